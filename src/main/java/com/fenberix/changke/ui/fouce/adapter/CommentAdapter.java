package com.fenberix.changke.ui.fouce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.mv.model.QueryMVReply;
import com.fenberix.changke.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * MV评论列表: each row shows the author's avatar and name and the comment; its reply button tells
 * the listener which comment to answer.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {

    public interface OnItemClickListener {
        void onReplyClick(View view, int position);
    }

    private final Context context;
    private final List<QueryMVReply> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<QueryMVReply> getAdapterItems() {
        return items;
    }

    public void setDataList(List<QueryMVReply> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void append(List<QueryMVReply> list) {
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void insert(QueryMVReply item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_mv_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        final QueryMVReply reply = items.get(position);
        ImageLoader.display(context, reply.getFenberixIconUrl(), holder.ivIcon, R.mipmap.default_head_icon, -1);
        holder.tvName.setText(reply.getFenberixName());
        holder.tvContent.setText(reply.getReplyContent());
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onReplyClick(v, items.indexOf(reply));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;
        final TextView tvContent;
        final TextView tvReply;

        CommentHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_comment_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_comment_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_comment_content);
            tvReply = (TextView) itemView.findViewById(R.id.tv_comment_reply);
        }
    }
}
