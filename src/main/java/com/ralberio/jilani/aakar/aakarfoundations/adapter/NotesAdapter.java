/*
 * Lists note subjects as rows in the implink_row layout, showing each subject name next to a note
 * icon. Every bind writes the name and makes the label and the icon visible. A tap on the whole
 * row goes to the listener with code 200 and the row position, which indexes notesDataBeen. Each
 * holder also looks up a txt_circle view and loads Roboto Regular for the label once.
 */
package com.ralberio.jilani.aakar.aakarfoundations.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralberio.jilani.aakar.aakarfoundations.R;
import com.ralberio.jilani.aakar.aakarfoundations.interfacess.OnButtonClickListener;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.NotesMainBean;

import java.util.ArrayList;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NotesViewHolder> {

    Context mContext;
    ArrayList<NotesMainBean.NotesDataBean> notesDataBeen;
    OnButtonClickListener buttonClickListener;
    public NotesAdapter(Context mContext, ArrayList<NotesMainBean.NotesDataBean> notesDataBeen, OnButtonClickListener buttonClickListener) {
        this.mContext = mContext;
        this.notesDataBeen = notesDataBeen;
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public NotesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.implink_row, parent, false);
        NotesAdapter.NotesViewHolder holder = new NotesAdapter.NotesViewHolder(view);
        return holder;
    }

    String text="";

    @Override
    public void onBindViewHolder(NotesViewHolder holder, final int position) {

        // The subject name is the only field of the entry shown in the row.
        holder.links.setText(notesDataBeen.get(position).getSubjectName());

        holder.links.setVisibility(View.VISIBLE);
        holder.img_link.setVisibility(View.VISIBLE);
        // Same layout as ImpLinkAdapter, but with the note drawable in place of the link icon.
        holder.img_link.setImageResource(R.drawable.note);

        holder.layImpLinks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ImpLinkAdapter sends the same code 200, so a listener serving both must rely on
                // the list it is attached to.
                buttonClickListener.OnButtonClick(200,v,"",position);

            }
        });

    }


    @Override
    public int getItemCount() {
        // The row count follows notesDataBeen, which is held by reference, so changes show only
        // after the adapter is notified.
        return notesDataBeen.size();
    }

    public class NotesViewHolder extends RecyclerView.ViewHolder{

        TextView links,fistLetter;
        ImageView img_link;
        LinearLayout layImpLinks;
        Typeface tf;
        public NotesViewHolder(View itemView) {
            super(itemView);

            links=itemView.findViewById(R.id.txt_links);
            fistLetter=itemView.findViewById(R.id.txt_circle);
            img_link=itemView.findViewById(R.id.img_link);
            layImpLinks=itemView.findViewById(R.id.lay_links);
            // The font is loaded once for each holder created, through the adapter's mContext; a
            // missing asset makes createFromAsset throw.
            tf = Typeface.createFromAsset(mContext.getAssets(), "font/Roboto-Regular.ttf");
            links.setTypeface(tf);
        }
    }
}
