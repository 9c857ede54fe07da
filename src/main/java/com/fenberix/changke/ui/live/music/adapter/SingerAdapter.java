/*
 * Lists singers with name and picture, and opens ClassifyActivity for a singer when its row is
 * tapped. In category mode each row can show an index label, which is displayed only where the
 * index differs from the row above, so the label heads each run of equal indexes. Outside category
 * mode the label is always hidden.
 */
package com.fenberix.changke.ui.live.music.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.song.model.QuerySingerInfo;
import com.fenberix.changke.ui.live.music.ClassifyActivity;
import com.fenberix.changke.util.ImageLoader;

import java.util.List;

public class SingerAdapter extends RecyclerView.Adapter<SingerAdapter.ViewHolder> {

    final List<QuerySingerInfo> mValues;
    Context mContext;
    /**
     * Set once in the constructor; it decides whether index labels can appear.
     */
    private boolean isCategory=false;

    public SingerAdapter(List<QuerySingerInfo> items,boolean isCategory) {
        mValues = items;
        this.isCategory=isCategory;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_singer_item, parent, false);
        // The context is taken from the parent when a holder is created and is used later to start
        // the activity on click.
        mContext=parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);
        holder.name.setText(mValues.get(position).getName());
        ImageLoader.display(null, mValues.get(position).getPic(), holder.icon);

        // In category mode, show the index letter only on the first item of each group
        if (isCategory){
            // Position 0 always shows its label, and every later row compares its index with the
            // row above. For example, indexes A, A, B give visible, gone, visible.
            if (position==0){
                holder.index.setVisibility(View.VISIBLE);
            }else if (mValues.get(position).getIndex().equals(mValues.get(position-1).getIndex())) holder.index.setVisibility(View.GONE);
            else holder.index.setVisibility(View.VISIBLE);
        }else{
            holder.index.setVisibility(View.GONE);
        }
        // The text is set even when the label is hidden, so a recycled row that becomes visible
        // later already carries its own index.
        holder.index.setText(mValues.get(position).getIndex());



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras tell ClassifyActivity to run a singer query, and give it the singer's
                // name as the title and the singer's id.
                Intent intent=new Intent(mContext, ClassifyActivity.class);
                intent.putExtra("type","singer_query");
                intent.putExtra("title",mValues.get(position).getName());
                intent.putExtra("singerId",mValues.get(position).getSingerId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;
        TextView index;
        QuerySingerInfo mItem;

        public ViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_icon);
            name = (TextView) view.findViewById(R.id.tv_name);
            index=(TextView)view.findViewById(R.id.index);
        }

    }
}
