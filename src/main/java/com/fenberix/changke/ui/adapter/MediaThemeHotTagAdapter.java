/*
 * Shows a list of tag strings as rows, each wrapped in # marks, and reports the text of a tapped
 * row to a TagClickListener. The list is held by reference and never changed here, and a null list
 * gives zero rows.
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

import java.util.List;

public class MediaThemeHotTagAdapter extends RecyclerView.Adapter {

    private final Context context;

    private final List<String> tags;
    private final LayoutInflater inflater;
    /**
     * Public, and can also be set with setListener. It is read at tap time, not at bind time.
     */
    public  TagClickListener listener;

    public void setListener(TagClickListener listener) {
        this.listener = listener;
    }

    public MediaThemeHotTagAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of failing.
        return tags != null ? tags.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        ThemeViewHolder themeViewHolder = (ThemeViewHolder) vh;
        // The listener receives the decorated text. For example, the tag "travel" is shown and
        // reported as "#travel#".
        final String text = "#" + tags.get(position) + "#";
        themeViewHolder.tvItemTheme.setText(text);
        themeViewHolder.tvItemTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClickLisener(text);

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.media_tag_item, parent, false);
        ThemeViewHolder holder = new ThemeViewHolder(view);
        return holder;
    }


    static class ThemeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_theme)
        TextView tvItemTheme;

        ThemeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }
    public interface TagClickListener{
        void onItemClickLisener(String tag);
    }
}
