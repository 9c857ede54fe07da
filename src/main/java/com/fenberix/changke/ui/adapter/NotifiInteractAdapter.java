/*
 * Lists interaction notifications in a RecyclerView and turns taps on a row into calls on an
 * InteractListener. onCreateViewHolder inflates item_notifi_inter, and onBindViewHolder fills the
 * holder from the row's InteractionInfo. Binding stores that info as the tag of the root, name,
 * content and title views and points them at the adapter's own onClick. onClick reads the tag back
 * and, by view id, calls onItemClick or onPerson. The avatar and cover get their own listeners,
 * which capture the info directly.
 */
package com.fenberix.changke.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenberix.changke.R;
import com.fenberix.changke.net.protocol.bean.InteractionInfo;
import com.fenberix.changke.ui.holder.InteractionViewHolder;
import com.fenberix.changke.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class NotifiInteractAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    /**
     * onItemClick comes from the root, cover, content and title views, and onPerson comes from the
     * avatar and name views.
     */
    public interface InteractListener {
        void onItemClick(InteractionInfo info);

        void onPerson(InteractionInfo info);
    }


    private Context context;
    private List<InteractionInfo> items;
    private InteractListener listener;

    public NotifiInteractAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public InteractionViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notifi_inter, parent, false);
        InteractionViewHolder viewHolder = new InteractionViewHolder(view);
        return viewHolder;
    }

    public void setInteractListener(InteractListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on every bind, including for recycled holders, so the tags and listeners are reset to
     * the current row's info each time.
     */
    public void bindHolder(InteractionViewHolder holder, int position) {
        final InteractionInfo info = items.get(position);
        holder.bind(info);
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPerson(info);
                }
            }
        });
        holder.name.setTag(info);
        holder.root.setTag(info);
        // The shared listener finds the row only through the tag set above, so each tag is set
        // here together with its listener.
        holder.root.setOnClickListener(this);
        holder.name.setOnClickListener(this);

        holder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(info);
                }
            }
        });
        holder.content.setTag(info);
        holder.content.setOnClickListener(this);

        holder.title.setTag(info);
        holder.title.setOnClickListener(this);
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPerson(info);
                }
            }
        });
    }

    /**
     * Keeps the given list itself rather than copying it, so later appendItems calls add into the
     * caller's list. A null or empty list leaves the current rows unchanged, so this method never
     * empties the adapter.
     */
    public void setItems(List<InteractionInfo> values) {
        if (CollectionUtils.isNotEmpty(values)) {
            items = values;
            notifyDataSetChanged();
        }
    }

    public void appendItems(List<InteractionInfo> values) {
        if (CollectionUtils.isNotEmpty(values)) {
            items.addAll(values);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((InteractionViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Ids not listed here, such as the avatar and cover, fall to the default branch, because those
     * views use their own listeners.
     */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        switch (v.getId()) {
            case R.id.ll_item_inter_root:
            case R.id.iv_item_inter_content:
            case R.id.iv_item_inter_title:
                if (listener != null) {
                    InteractionInfo info = (InteractionInfo) tag;
                    listener.onItemClick(info);
                }
                break;
            case R.id.iv_item_inter_name:
                if (listener != null) {
                    InteractionInfo info = (InteractionInfo) tag;
                    listener.onPerson(info);
                }
                break;
            default:
                break;
        }
    }
}
