/*
 * Shows a list of items, each with a drawable icon and a title in Roboto Thin, using the row_item
 * layout. Each ItemBean supplies its image as a drawable resource id, so nothing is loaded from
 * disk or the network. A tap anywhere on a row's layout sends code 101 and the row position to the
 * listener.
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
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.ItemBean;

import java.util.ArrayList;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MainVIewHolder> {

    Context mContext;
    ArrayList<ItemBean> itemBeen;
    OnButtonClickListener buttonClickListener;
    public MainAdapter(Context context, ArrayList<ItemBean> itemBeen, OnButtonClickListener buttonClickListener) {
       this.mContext=context;
        this.itemBeen=itemBeen;
        this.buttonClickListener=buttonClickListener;
    }

    @Override
    public MainAdapter.MainVIewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item, parent, false);
        MainAdapter.MainVIewHolder holder = new MainAdapter.MainVIewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MainAdapter.MainVIewHolder holder, final int position) {

        holder.name.setText(itemBeen.get(position).getName());
        // getImage must return a drawable resource id, which setImageResource resolves at once on
        // the main thread.
        holder.image.setImageResource(itemBeen.get(position).getImage());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 101 marks taps from this list for a listener that is shared with other
                // adapters.
                buttonClickListener.OnButtonClick(101,v,"",position);

            }
        });

    }


    @Override
    public int getItemCount() {
        // The row count follows itemBeen, which is held by reference from the constructor.
        return itemBeen.size();
    }

    public class MainVIewHolder extends RecyclerView.ViewHolder{

        ImageView image;
        TextView name;
        LinearLayout layout;

        Typeface tf;
        public MainVIewHolder(View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.mainImage);
            name=itemView.findViewById(R.id.txt_title);
            layout=itemView.findViewById(R.id.lay_mainItem);
            // The thin font is read from assets each time a holder is created; a missing asset
            // makes createFromAsset throw.
            tf = Typeface.createFromAsset(mContext.getAssets(), "font/Roboto-Thin.ttf");
            name.setTypeface(tf);
        }
    }
}
