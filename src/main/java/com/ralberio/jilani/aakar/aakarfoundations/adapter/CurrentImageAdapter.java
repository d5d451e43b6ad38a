/*
 * Binds a list of image records to rows that each show one image under a loading spinner. For each
 * row the adapter takes the last path segment of the record's thumbnail URL as a file name and
 * looks for that file in a folder on external storage. If the file exists it is decoded and shown
 * directly; otherwise Picasso downloads the URL into the row. A tap on an image goes to the
 * supplied OnButtonClickListener with code 111 and the row position, and the listener decides what
 * the tap does.
 */
package com.ralberio.jilani.aakar.aakarfoundations.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ralberio.jilani.aakar.aakarfoundations.R;
import com.ralberio.jilani.aakar.aakarfoundations.interfacess.OnButtonClickListener;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.CurrentImageBean;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class CurrentImageAdapter extends RecyclerView.Adapter<CurrentImageAdapter.ViewHolder> {
   Context mContext;
    ArrayList<CurrentImageBean.CurrentImage> arrayList;
    /**
     * Folder searched for local copies, built once per adapter from the external storage root.
     */
    public String OFFLINE_MODE_VIDEO_PATH = Environment.getExternalStorageDirectory().toString() + "/Aakar";
    OnButtonClickListener listener;
    public CurrentImageAdapter(Context mContext, ArrayList<CurrentImageBean.CurrentImage> arrayList, OnButtonClickListener listener) {
        this.mContext = mContext;
        this.arrayList = arrayList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.imagepath_row, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The thumbnail path must not be null, because it is split below.
        String imageUrl = arrayList.get(position).getThumPath();

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 111 lets a listener shared by several adapters tell these taps apart; the
                // string argument is always empty here.
                listener.OnButtonClick(111, v, "", position);
            }
        });

        // The file name is the text after the last slash: a/b/pic.jpg gives pic.jpg, and a/b/
        // gives b because split drops trailing empty strings.
        String[] arrpath = imageUrl.split("/");
        int lenght = arrpath.length;
        String ImageName = arrpath[lenght - 1];

        // Prefer a locally saved copy of the image, otherwise load it from the URL
        File data = new File(OFFLINE_MODE_VIDEO_PATH + "/" + ImageName);

        if (data.exists()) {
            // The local copy is decoded at full size on the main thread.
            Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(data));
            holder.image.setImageBitmap(myBitmap);
            // No load is pending here, so the spinner is hidden at once.
            holder.progressBar.setVisibility(View.GONE);

        } else {
            // Picasso loads in the background and runs the callback on the main thread, so the
            // spinner can be hidden from either method.
            Picasso.with(mContext)
                    .load(imageUrl)
                    .into(holder.image, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The spinner is hidden once the load ends, whether or not it succeeded.
                            holder.progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            holder.progressBar.setVisibility(View.GONE);
                        }
                    });
        }

    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Caches the row's views so that binding does no repeated lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ProgressBar progressBar;
        LinearLayout mainlist;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imagePath);
            progressBar = itemView.findViewById(R.id.pro_bar);
            mainlist = itemView.findViewById(R.id.mainlist);
        }
    }
}
