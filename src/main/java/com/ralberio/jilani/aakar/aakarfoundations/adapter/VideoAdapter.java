/*
 * Lists VideoDataBean items in implink_row rows, showing each item's subject name next to a fixed
 * video drawable. Binding resets the text, icon and circle-letter visibility so recycled rows look
 * the same. A tap anywhere on the lay_links row sends code 201 with the row position to the
 * OnButtonClickListener from the constructor. That code is the same second code NotesSubAdapter
 * sends, so a listener shared by both cannot tell them apart by code alone.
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
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.VideoMainBean;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    Context mContext;
    ArrayList<VideoMainBean.VideoDataBean>videoDataBeen;
    OnButtonClickListener buttonClickListener;
    String text = "";

    public VideoAdapter(Context mContext, ArrayList<VideoMainBean.VideoDataBean> videoDataBeen, OnButtonClickListener buttonClickListener) {
        this.mContext = mContext;
        this.videoDataBeen = videoDataBeen;
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.implink_row, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, final int position) {
        holder.links.setText(videoDataBeen.get(position).getSubjectName());
        // Visibility is set on each bind because holders are recycled and the layout is shared
        // with other adapters that may set it differently.
        holder.links.setVisibility(View.VISIBLE);
        holder.img_link.setVisibility(View.VISIBLE);
        // GONE hides the circle-letter view and frees its space, so the text and icon take up the
        // row.
        holder.fistLetter.setVisibility(View.GONE);

        // The whole row takes the tap, unlike SubPDFAdapter, which only listens on the icon.
        holder.layImpLinks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed at bind time, so it can be stale if the list changes
                // without a rebind.
                buttonClickListener.OnButtonClick(201,v,"",position);
            }
        });
        holder.img_link.setImageResource(R.drawable.video);
    }

    @Override
    public int getItemCount() {
        return videoDataBeen.size();
    }

    public  class VideoViewHolder extends RecyclerView.ViewHolder{

        TextView links;
        ImageView img_link;
        LinearLayout layImpLinks;
        Typeface tf;
        TextView fistLetter;

        public VideoViewHolder(View itemView) {
            super(itemView);

            links=itemView.findViewById(R.id.txt_links);
            fistLetter=itemView.findViewById(R.id.txt_circle);
            img_link=itemView.findViewById(R.id.img_link);
            layImpLinks=itemView.findViewById(R.id.lay_links);

            // Created once per holder from the Roboto-Regular asset, so its cost scales with
            // inflated rows, not with scrolling.
            tf= Typeface.createFromAsset(mContext.getAssets(), "font/Roboto-Regular.ttf");
            links.setTypeface(tf);

        }
    }
}
