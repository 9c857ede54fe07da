/*
 * Lists song tags by name, reusing the singer-category row layout. Tapping a row opens
 * ClassifyActivity with a fixed singer_category_tag type and the tag's id.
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
import com.fenberix.changke.network.http.song.model.QuerySongTag;
import com.fenberix.changke.ui.live.music.ClassifyActivity;

import java.util.List;

public class SongTagAdapter extends RecyclerView.Adapter<SongTagAdapter.ViewHolder> {

    List<QuerySongTag> mItems;
    Context context;

    public SongTagAdapter(List<QuerySongTag> items) {
        mItems = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_singer_list_item, parent, false);
        // The parent's context is kept for the click handler, which starts ClassifyActivity from
        // it.
        context=parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mItems.get(position);
        holder.name.setText(holder.mItem.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the singer-category rows, no title extra is passed here, only the type
                // and the tag id.
                Intent intent=new Intent(context, ClassifyActivity.class);
                intent.putExtra("type","singer_category_tag");
                intent.putExtra("tagId",mItems.get(position).getTagId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        QuerySongTag mItem;

        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
        }

    }
}
