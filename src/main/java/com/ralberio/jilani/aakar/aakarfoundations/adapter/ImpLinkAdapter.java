/*
 * Lists link entries as text rows with a fixed link icon, using the implink_row layout. Each bind
 * writes the entry's TEXT into the label, makes both the label and the icon visible, and sends a
 * tap on the whole row to the listener with code 200 and the row position. The label font is
 * loaded from assets once for each holder created.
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
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.ImpMainBean;

import java.util.ArrayList;

public class ImpLinkAdapter extends RecyclerView.Adapter<ImpLinkAdapter.ImpVIewHolder> {
    Context mContext;
    ArrayList<ImpMainBean.ImpDataBean> impDataBeen;
    OnButtonClickListener buttonClickListener;
    public ImpLinkAdapter(Context mContext, ArrayList<ImpMainBean.ImpDataBean> impDataBeen, OnButtonClickListener buttonClickListener) {
        this.mContext = mContext;
        this.impDataBeen = impDataBeen;
        this.buttonClickListener = buttonClickListener;
    }
    @Override
    public ImpVIewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.implink_row, parent, false);
        ImpLinkAdapter.ImpVIewHolder holder = new ImpLinkAdapter.ImpVIewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ImpVIewHolder holder, final int position) {
        holder.links.setText(impDataBeen.get(position).getTEXT());
        // Both views are made visible on every bind, so a recycled row shows them whatever state
        // it was left in.
        holder.links.setVisibility(View.VISIBLE);
        holder.img_link.setVisibility(View.VISIBLE);
        holder.img_link.setImageResource(R.drawable.implinks);
        holder.layImpLinks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NotesAdapter sends the same code 200, so a listener serving both must tell them
                // apart by the list it is attached to.
                buttonClickListener.OnButtonClick(200,v,"",position);

            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the entry count, and the list is held by reference from the
        // constructor.
        return impDataBeen.size();
    }

    public class ImpVIewHolder extends RecyclerView.ViewHolder{

        TextView links;
        ImageView img_link;
        LinearLayout layImpLinks;
        Typeface tf;

        public ImpVIewHolder(View itemView) {
            super(itemView);

            links=itemView.findViewById(R.id.txt_links);
            img_link=itemView.findViewById(R.id.img_link);
            layImpLinks=itemView.findViewById(R.id.lay_links);
            // Uses the adapter's mContext, which only works because the holder is an inner class;
            // createFromAsset throws if the font asset is missing.
            tf = Typeface.createFromAsset(mContext.getAssets(), "font/Roboto-Regular.ttf");
            links.setTypeface(tf);
        }
    }
}
