/*
 * Supplies one row per magazine entry using the implink_row layout, with the label set in Roboto
 * Regular. The row count follows the entry list, and binding makes each row's label visible. The
 * font is loaded once for each holder created, not on every bind.
 */
package com.ralberio.jilani.aakar.aakarfoundations.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralberio.jilani.aakar.aakarfoundations.R;
import com.ralberio.jilani.aakar.aakarfoundations.interfacess.OnButtonClickListener;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.MagazineMainBean;

import java.util.ArrayList;

public class MagazineAdapter extends RecyclerView.Adapter<MagazineAdapter.MagazineViewHolder> {

    Context mContext;
    ArrayList<MagazineMainBean.MagazineDataBean> magazineDataBeen;
    OnButtonClickListener buttonClickListener;
    public MagazineAdapter(Context mContext, ArrayList<MagazineMainBean.MagazineDataBean> magazineDataBeen, OnButtonClickListener buttonClickListener) {
        this.mContext = mContext;
        this.magazineDataBeen = magazineDataBeen;
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public MagazineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.implink_row, parent, false);
        MagazineAdapter.MagazineViewHolder holder = new MagazineAdapter.MagazineViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MagazineViewHolder holder, int position) {

        // Visibility is set on every bind, so a recycled row's label is shown whatever state it
        // was left in.
        holder.textView.setVisibility(View.VISIBLE);

    }

    @Override
    public int getItemCount() {
        // The row count equals the entry count; the list passed to the constructor must not be
        // null.
        return magazineDataBeen.size();
    }

    public class MagazineViewHolder extends RecyclerView.ViewHolder{
        TextView textView;

        Typeface tf;
        public MagazineViewHolder(View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.txt_links);
            // Reads the font through the adapter's mContext; a missing asset makes createFromAsset
            // throw.
            tf = Typeface.createFromAsset(mContext.getAssets(), "font/Roboto-Regular.ttf");
            textView.setTypeface(tf);
        }
    }

}
