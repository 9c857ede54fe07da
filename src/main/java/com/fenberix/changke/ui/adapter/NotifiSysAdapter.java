/*
 * Lists system messages in a RecyclerView and reports taps through a SysListener. Each bind fills
 * the holder from the row's SystemMsgInfo. It tags the name, description and root views with that
 * info and routes their clicks to the adapter's onClick, which reads the tag back and calls
 * onItemClick. The cover uses a separate listener that captures the info directly.
 */
package com.fenberix.changke.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenberix.changke.R;
import com.fenberix.changke.net.protocol.bean.SystemMsgInfo;
import com.fenberix.changke.ui.holder.SystemMsgViewHolder;
import com.fenberix.changke.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class NotifiSysAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    public interface SysListener {
        void onItemClick(SystemMsgInfo info);
    }


    private Context context;
    private List<SystemMsgInfo> items;
    private SysListener listener;

    public NotifiSysAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public SystemMsgViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notifi_sys, parent, false);
        SystemMsgViewHolder viewHolder = new SystemMsgViewHolder(view);
        return viewHolder;
    }

    public void setSysListener(SysListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on every bind, so a recycled holder always carries the current row's info in its tags.
     */
    public void bindHolder(SystemMsgViewHolder holder, int position) {
        final SystemMsgInfo info = items.get(position);
        holder.bind(info);
        holder.name.setTag(info);
        holder.name.setOnClickListener(this);
        holder.description.setTag(info);
        holder.root.setTag(info);
        holder.root.setOnClickListener(this);
        holder.description.setOnClickListener(this);

        holder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(info);
                }
            }
        });
    }

    /**
     * Clears the adapter's own list and copies the values into it, so the caller's list is not
     * kept. A null or empty list leaves the current rows in place.
     */
    public void setItems(List<SystemMsgInfo> values) {
        if (CollectionUtils.isNotEmpty(values)) {
            items.clear();
            items.addAll(values);
            notifyDataSetChanged();
        }
    }

    /**
     * Adds the values after the current rows and then redraws the whole list, not only the new
     * range.
     */
    public void appendItems(List<SystemMsgInfo> values) {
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
        bindHolder((SystemMsgViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * All three ids lead to the same onItemClick, so a tap on the row, its name or its description
     * acts alike.
     */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        switch (v.getId()) {
            case R.id.ll_item_inter_root:
            case R.id.iv_item_sys_name:
            case R.id.iv_item_sys_des:
                SystemMsgInfo info = (SystemMsgInfo) tag;
                if (listener != null) {
                    listener.onItemClick(info);
                }
                break;
            default:
                break;
        }
    }
}
