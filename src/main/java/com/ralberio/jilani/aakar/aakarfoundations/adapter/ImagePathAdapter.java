/*
 * Shows a list of local image file paths as tappable image rows, decoding each file from disk when
 * its row is bound. A tap goes to the supplied listener with code 300 and the row position, which
 * indexes pathBeen.
 */
package com.ralberio.jilani.aakar.aakarfoundations.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralberio.jilani.aakar.aakarfoundations.R;
import com.ralberio.jilani.aakar.aakarfoundations.interfacess.OnButtonClickListener;

import java.util.ArrayList;

public class ImagePathAdapter extends RecyclerView.Adapter<ImagePathAdapter.PathHolder> {

    private Context mContext;
    private ArrayList<String> pathBeen;
    private OnButtonClickListener buttonClickListener;

    public ImagePathAdapter(Context mContext, ArrayList<String> pathBeen, OnButtonClickListener buttonClickListener) {
        this.mContext = mContext;
        this.pathBeen = pathBeen;
        this.buttonClickListener = buttonClickListener;
    }
    @Override
    public ImagePathAdapter.PathHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.imagepath_row, parent, false);
        ImagePathAdapter.PathHolder holder = new ImagePathAdapter.PathHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ImagePathAdapter.PathHolder holder, final int position) {

        // The file is decoded at full size on the main thread on every bind; decodeFile returns
        // null for a missing or unreadable file, which clears the ImageView.
        Bitmap myBitmap = BitmapFactory.decodeFile(pathBeen.get(position));
        holder.imgPath.setImageBitmap(myBitmap);

        holder.imgPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 300 marks taps from this adapter for a listener that other adapters also
                // call.
                buttonClickListener.OnButtonClick(300,v,"",position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows pathBeen, which is held by reference, so changes show only after
        // the adapter is notified.
        return pathBeen.size();
    }

    public class PathHolder extends RecyclerView.ViewHolder {

        ImageView imgPath;

        public PathHolder(View itemView) {
            super(itemView);

            imgPath = itemView.findViewById(R.id.imagePath);
        }
    }
}
