/*
 * Lists singer categories by name and opens ClassifyActivity with the category id when a row is
 * tapped. Each row also chooses between two divider views by comparing its category type with the
 * next row's type. A short divider separates rows of the same type, a long one separates type
 * groups, and the last row shows neither.
 */
package com.fenberix.changke.ui.live.music.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.song.model.QuerySingerCategory;
import com.fenberix.changke.ui.live.music.ClassifyActivity;

import java.util.List;

public class SingerCategoryAdapter extends RecyclerView.Adapter<SingerCategoryAdapter.ViewHolder> {

    List<QuerySingerCategory> mItems;
    Context mContext;

    public SingerCategoryAdapter(List<QuerySingerCategory> items) {
        mItems = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_singer_list_item, parent, false);
        // This context is kept for the click handler, which starts ClassifyActivity from it.
        mContext=parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mItems.get(position);
        holder.name.setText(holder.mItem.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras pass the category name as the title, a fixed singer_category type,
                // and the category id.
                Intent intent=new Intent(mContext, ClassifyActivity.class);
                intent.putExtra("title",mItems.get(position).getName());
                intent.putExtra("type","singer_category");
                intent.putExtra("categoryId",mItems.get(position).getCategoryId());
                mContext.startActivity(intent);
            }
        });

        // Short divider between items of the same type, long divider between type groups
        if (position+1>=mItems.size()){
            holder.splint.setVisibility(View.GONE);
            holder.splint2.setVisibility(View.GONE);
        }else if (mItems.get(position+1).getType().equals(mItems.get(position).getType())){
            holder.splint.setVisibility(View.VISIBLE);
            holder.splint2.setVisibility(View.GONE);
        }else{
            holder.splint.setVisibility(View.GONE);
            holder.splint2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        View splint;
        View splint2;
        QuerySingerCategory mItem;

        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
            splint=view.findViewById(R.id.splint);
            splint2=view.findViewById(R.id.splint2);
        }

    }
}
