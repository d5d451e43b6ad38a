/*
 * Binds YashPostBean items to yashwant_layout rows, filling one text view with the item's name and
 * another with its type. Binding registers no click handlers, so rows here send no events to the
 * OnButtonClickListener passed in the constructor. The item list is kept by reference.
 */
package com.ralberio.jilani.aakar.aakarfoundations.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralberio.jilani.aakar.aakarfoundations.R;
import com.ralberio.jilani.aakar.aakarfoundations.interfacess.OnButtonClickListener;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.YashPostMainBean;

import java.util.ArrayList;

public class YashSubAdapter extends RecyclerView.Adapter<YashSubAdapter.YashSubViewHolder> {
    Context mContext;
    ArrayList<YashPostMainBean.YashPostBean>postBeen;
    OnButtonClickListener btListener;

    public YashSubAdapter(Context mContext, ArrayList<YashPostMainBean.YashPostBean> postBeen, OnButtonClickListener btListener) {
        this.mContext = mContext;
        this.postBeen = postBeen;
        this.btListener = btListener;
    }

    @Override
    public YashSubViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.yashwant_layout, parent, false);
        return new YashSubViewHolder(view);
    }

    @Override
    public void onBindViewHolder(YashSubViewHolder holder, final int position) {
           holder.name.setText(postBeen.get(position).getName());
           // The post view shows getType, so what it displays depends on the type value of each
           // item.
           holder.post.setText(postBeen.get(position).getType());
    }

    @Override
    public int getItemCount() {
        // Follows the list passed in the constructor; changes to it need an adapter notify to
        // show.
        return postBeen.size();
    }

    public class YashSubViewHolder extends RecyclerView.ViewHolder{
        TextView name,post;
        ImageView yashImage;
        public YashSubViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per inflated row and reused on every bind of this holder.
            name=itemView.findViewById(R.id.txt_yash);
            post=itemView.findViewById(R.id.txt_yashpost);

        }
    }
}
