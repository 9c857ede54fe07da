/*
 * Shows a list of Tag entries as tappable theme labels in a RecyclerView. onCreateViewHolder
 * inflates one media_tag_item per holder. onBindViewHolder writes the row's tag name, wrapped in #
 * marks, into tvItemTheme and hooks a click that passes that same text to the listener set by
 * setItemClickListener.
 */
package com.fenberix.changke.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;
import com.fenberix.changke.net.protocol.bean.Tag;

import java.util.List;

public class MediaThemeTagAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<Tag> tags;

    public MediaThemeTagAdapter(Context context, List<Tag> tags) {
        this.context = context;
        this.tags = tags;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null tag list shows as an empty list instead of failing.
        return tags != null ? tags.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
        // Wraps the name in # marks, so a tag named "travel" is both shown and reported as
        // "#travel#".
        final String tagText = "#" + tags.get(position).getTagName() + "#";
        viewHolder.tvItemTheme.setText(tagText);
        viewHolder.tvItemTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setItemClickListener must run
                // before any label is tapped.
                listener.onItemClickLisener(tagText);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = inflater.inflate(R.layout.media_tag_item, parent, false);
        return new ThemeViewHolder(view);
    }

    static class ThemeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_theme)
        TextView tvItemTheme;

        ThemeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ItemClickListener listener;

    public interface ItemClickListener {
        // text 标签正文
        void onItemClickLisener(String text);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

}
