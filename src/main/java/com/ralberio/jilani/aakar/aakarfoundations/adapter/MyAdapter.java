/*
 * Binds daily records to gallery rows that show each record's ID as text and its thumbnail, which
 * Picasso fetches while a progress spinner is shown. A tap on the photo sends code 100 and the row
 * position to the listener. The spinner is hidden only in Picasso's success callback.
 */
package com.ralberio.jilani.aakar.aakarfoundations.adapter;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralberio.jilani.aakar.aakarfoundations.NewDaomloadImage;
import com.ralberio.jilani.aakar.aakarfoundations.R;
import com.ralberio.jilani.aakar.aakarfoundations.interfacess.OnButtonClickListener;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.DailyCurrentMainBean;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder>  {
    Context context;
    ArrayList<DailyCurrentMainBean.DailyCurrentBean> arrayList;
    public String OFFLINE_MODE_VIDEO_PATH = Environment.getExternalStorageDirectory().toString() + "/Aakas";
    String path="https://canvasjs.com/wp-content/themes/canvasjs-theme/assets/images/customer-logo/our-customers.png";
    String nameka="";
    String ImageURL;
    String namePath;
    private OnButtonClickListener buttonClickListener;
    NewDaomloadImage newDaomloadImage=new NewDaomloadImage();

    public MyAdapter(Context context, ArrayList<DailyCurrentMainBean.DailyCurrentBean> arrayList, OnButtonClickListener buttonClickListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.buttonClickListener = buttonClickListener;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gellary_download, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.id.setText(arrayList.get(position).getID());

        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Code 100 identifies photo taps from this list to a shared listener.
                buttonClickListener.OnButtonClick(100,v,"",position);
            }
        });

        // ImageURL is one field shared by all rows and overwritten on every bind; the load below
        // reads it at once, so each request uses the URL from its own bind.
        ImageURL=arrayList.get(position).getThumPath();

    // Picasso loads in the background and calls back on the main thread; on success the spinner is
    // hidden, and on error the callback changes nothing.
    Picasso.with(context)
            .load(ImageURL)
            .into(holder.photo, new Callback() {
                @Override
                public void onSuccess() {

                    holder.mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {

                }
            });

}

    @Override
    public int getItemCount() {
        // The row count follows arrayList, which must not be null.
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView photo;
        TextView id;
        ProgressBar mProgressBar;
        public MyViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.gallery);
            id = itemView.findViewById(R.id.txt_newText);
            mProgressBar = itemView.findViewById(R.id.progressBarImage);
        }
    }
}
