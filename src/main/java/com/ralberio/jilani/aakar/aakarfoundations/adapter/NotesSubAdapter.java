/*
 * Shows a list of NSDataBean items as rows inflated from thumbnail_image, each with the item's
 * link text and a YouTube thumbnail loaded by Picasso. The thumbnail id comes from the last "/"
 * segment of the item's text. That segment is wrapped into a watch URL and read back through
 * extractYoutubeId, so only the value of its "v" parameter reaches the image URL. Row taps go to
 * the OnButtonClickListener given at construction, together with the row position. The list is
 * kept by reference, so getItemCount follows the caller's list.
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
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class NotesSubAdapter extends RecyclerView.Adapter<NotesSubAdapter.NotSubViewHolder>{

    ArrayList<NotesSubjectMainBean.NSDataBean> nsDatatBeen;
    Context context;
    OnButtonClickListener buttonClickListener;
    String VideoURl;
    String videoId;
    String YouTube="";
    ThumbNail thumbNail;
    public NotesSubAdapter(Context context, ArrayList<NotesSubjectMainBean.NSDataBean> nsDatatBeen, OnButtonClickListener buttonClickListener) {
        this.context = context;
        this.nsDatatBeen = nsDatatBeen;
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public NotSubViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.thumbnail_image, parent, false);
        return new NotSubViewHolder(view);

    }


    @Override
    public void onBindViewHolder(NotSubViewHolder holder, final int position) {
        thumbNail=new ThumbNail();
        holder.links.setText(nsDatatBeen.get(position).getLink());

        holder.layImpLinks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One tap sends two events in order, code 200 and then code 201, both with the
                // same position, so the listener sees both codes for this row.
                buttonClickListener.OnButtonClick(200,v,"",position);
                buttonClickListener.OnButtonClick(201,v,"",position);
            }
        });

        try {
            // the last path segment of the item text is used as the YouTube video id for the thumbnail
            videoId=nsDatatBeen.get(position).getText();
            String[] arrpath=videoId.split("/");
            int lenght=arrpath.length;
            YouTube=arrpath[lenght-1];
            VideoURl = extractYoutubeId("http://www.youtube.com/watch?v="+YouTube);
            String img_url = "http://img.youtube.com/vi/" + VideoURl + "/0.jpg";
            // Picasso loads the image off the main thread and sets it on the holder's ImageView
            // when done; binding into a recycled holder replaces that view's earlier request.
            Picasso.with(context).load(img_url).into(holder.img_link);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the value of the last "v" query parameter that has one, or null when there is none.
     */
    public String extractYoutubeId(String url) throws MalformedURLException {
        // For URLs built in onBindViewHolder the query always begins with "v=", so it is present
        // and holds the id as its first parameter.
        String query = new URL(url).getQuery();
        String[] param = query.split("&");
        String id = null;
        for (String row : param) {
            // split("=") breaks on every "=", so a row "v=a=b" gives param1 = ["v","a","b"] and
            // only "a" is kept.
            String[] param1 = row.split("=");
            // A later "v" overwrites an earlier one; a "v" with no value after "=" is skipped.
            if (param1[0].equals("v") && param1.length > 1) {
                id = param1[1];
            }
        }
        return id;
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, so adding to that list changes the row count
        // only after the adapter is notified.
        return nsDatatBeen.size();
    }

    public class NotSubViewHolder extends RecyclerView.ViewHolder{

        TextView links;
        ImageView img_link;
        LinearLayout layImpLinks;
        Typeface tf;

        public NotSubViewHolder(View itemView) {
            super(itemView);

            links=itemView.findViewById(R.id.txt_links);
            img_link=itemView.findViewById(R.id.img_link);
            layImpLinks=itemView.findViewById(R.id.lay_links);

            // Runs once per inflated row, not per bind, so recycled holders reuse the typeface
            // they already have.
            tf= Typeface.createFromAsset(context.getAssets(), "font/Roboto-Regular.ttf");
            links.setTypeface(tf);

        }
    }
}
