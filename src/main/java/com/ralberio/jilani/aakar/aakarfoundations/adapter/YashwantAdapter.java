/*
 * Lists YaswantBean items in implink_row rows, each showing the item's type name next to a fixed
 * yashwant drawable. A tap on the lay_links row sends code 140 with the row position to the
 * OnButtonClickListener from the constructor. The code lets a listener shared with other adapters
 * tell these rows apart, since those use 200 and 201. Unlike VideoAdapter, binding does not change
 * the text or circle-letter visibility.
 */
package com.ralberio.jilani.aakar.aakarfoundations.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralberio.jilani.aakar.aakarfoundations.R;
import com.ralberio.jilani.aakar.aakarfoundations.interfacess.OnButtonClickListener;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.YaswantMainBean;

import java.util.ArrayList;

public class YashwantAdapter extends RecyclerView. Adapter<YashwantAdapter.YashwantViewHolder> {

    Context context;
    ArrayList<YaswantMainBean.YaswantBean>yaswantBeen;
    OnButtonClickListener btClick;

    public YashwantAdapter(Context context, ArrayList<YaswantMainBean.YaswantBean> yaswantBeen, OnButtonClickListener btClick) {
        this.context = context;
        this.yaswantBeen = yaswantBeen;
        this.btClick = btClick;
    }

    @Override
    public YashwantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.implink_row, parent, false);
        return new YashwantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(YashwantViewHolder holder, final int position) {

        holder.Tv.setText(yaswantBeen.get(position).getTypeName());
        // Shown on every bind so a recycled holder displays the icon whatever its earlier state.
        holder.iv.setVisibility(View.VISIBLE);
        holder.iv.setImageResource(R.drawable.yashwant);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the row is bound, so it can point to another item if
                // the list changes without a rebind.
                btClick.OnButtonClick(140,v,"",position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return yaswantBeen.size();
    }

    public class YashwantViewHolder extends RecyclerView.ViewHolder{

        ImageView iv;
        TextView Tv;
        LinearLayout layout;

        public YashwantViewHolder(View itemView) {
            super(itemView);
            // The ids match those used by the other implink_row adapters, but this holder sets no
            // custom typeface, so the text keeps the layout's font.
            iv=itemView.findViewById(R.id.img_link);
            Tv=itemView.findViewById(R.id.txt_links);
            layout=itemView.findViewById(R.id.lay_links);

        }
    }
}
