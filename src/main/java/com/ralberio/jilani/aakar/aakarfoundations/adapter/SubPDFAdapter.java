/*
 * Shows NSDataBean items as implink_row rows, each with the item's link text and a fixed note
 * drawable instead of a loaded image. Only the icon takes taps, and it reports code 200 with the
 * row position to the OnButtonClickListener passed in the constructor. The same layout and view
 * ids are used by VideoAdapter and YashwantAdapter, and the item list is kept by reference.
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
import com.ralberio.jilani.aakar.aakarfoundations.ThumbNail;
import com.ralberio.jilani.aakar.aakarfoundations.interfacess.OnButtonClickListener;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.NotesSubjectMainBean;

import java.util.ArrayList;

public class SubPDFAdapter extends RecyclerView.Adapter<SubPDFAdapter.SubPdfHolder>{

    Context context;
    ArrayList<NotesSubjectMainBean.NSDataBean>nsDatatBeen;
    OnButtonClickListener buttonClickListener;
    String text;
    String main;
    String video ="";
    ThumbNail thumbNail;

    public SubPDFAdapter(Context context, ArrayList<NotesSubjectMainBean.NSDataBean> nsDatatBeen, OnButtonClickListener buttonClickListener) {
        this.context = context;
        this.nsDatatBeen = nsDatatBeen;
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public SubPDFAdapter.SubPdfHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.implink_row, parent, false);
        return new SubPDFAdapter.SubPdfHolder(view);
    }

    @Override
    public void onBindViewHolder(final SubPDFAdapter.SubPdfHolder holder, final int position) {

        holder.links.setText(nsDatatBeen.get(position).getLink());

        // The drawable is fixed, so every row shows the same icon whatever the item holds.
        holder.img_link.setImageResource(R.drawable.note);
        // Set on every bind so a recycled holder shows the icon whatever its earlier visibility.
        holder.img_link.setVisibility(View.VISIBLE);
        // The listener is set on the icon, not on the lay_links row, so taps on the text area send
        // no event here.
        holder.img_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound, so if items are inserted or removed
                // without a rebind the reported index can point to a different item.
                buttonClickListener.OnButtonClick(200,v,"",position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return nsDatatBeen.size();
    }

    public class SubPdfHolder extends RecyclerView.ViewHolder{

        TextView links;
        ImageView img_link;
        LinearLayout layImpLinks;
        Typeface tf;
        TextView fistLetter;

        public SubPdfHolder(View itemView) {
            super(itemView);

            links=itemView.findViewById(R.id.txt_links);
            fistLetter=itemView.findViewById(R.id.txt_circle);
            img_link=itemView.findViewById(R.id.img_link);
            layImpLinks=itemView.findViewById(R.id.lay_links);

            // Loaded from assets each time a holder is created, once per inflated row rather than
            // once per bind.
            tf= Typeface.createFromAsset(context.getAssets(), "font/Roboto-Regular.ttf");
            links.setTypeface(tf);

        }
    }
}
