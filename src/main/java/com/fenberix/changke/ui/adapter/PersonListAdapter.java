package com.fenberix.changke.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenberix.changke.R;
import com.fenberix.changke.net.protocol.bean.UserConcernInfo;
import com.fenberix.changke.ui.holder.UserConcernViewHolder;
import com.fenberix.changke.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of UserConcernInfo rows and reports taps through a PersonListListener. Each bind
 * tags the focus, name and description views with the row's info and sends their clicks to the
 * adapter's onClick. onClick calls onFoucus for the focus view and onItemClick for the other two,
 * while the avatar uses its own listener. updateState lets a caller push a changed state for one
 * row, found by getFenberixIds, without reloading the list.
 */
public class PersonListAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    public interface PersonListListener {
        void onItemClick(UserConcernInfo info);

        void onFoucus(UserConcernInfo info);
    }

    Context context;
    private List<UserConcernInfo> items;
    private PersonListListener listener;

    public PersonListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Linear scan that returns the first row whose getFenberixIds matches, or -1 when the list is
     * empty or has no match.
     */
    public int indexOfFenberixId(long ivnId) {
        if (CollectionUtils.isNotEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                UserConcernInfo info = items.get(i);
                if (info.getFenberixIds() == ivnId) {
                    return i;
                }
            }
        }
        return -1;
    }

    public UserConcernViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_person_list, parent, false);
        UserConcernViewHolder viewHolder = new UserConcernViewHolder(view);
        return viewHolder;
    }

    /**
     * Copies only the state from the given info onto the matching row, so the row's other fields
     * stay as they were. For example, an info whose getFenberixIds is 42 updates the row with id
     * 42 and is ignored if no row has that id. The whole list is redrawn rather than just that
     * row.
     */
    public void updateState(UserConcernInfo info) {
        if (info != null) {
            int index = indexOfFenberixId(info.getFenberixIds());
            if (index != -1) {
                items.get(index).setState(info.getState());
                notifyDataSetChanged();
            }
        }
    }

    public void setListener(PersonListListener listener) {
        this.listener = listener;
    }

    public void bindHolder(UserConcernViewHolder holder, int position) {
        final UserConcernInfo info = items.get(position);
        holder.bind(info);
        // These tags are read back in onClick to find the row that was tapped.
        holder.focus.setTag(info);
        holder.description.setTag(info);
        holder.name.setTag(info);
        holder.focus.setOnClickListener(this);
        holder.name.setOnClickListener(this);
        holder.description.setOnClickListener(this);

        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(info);
                }
            }
        });
    }

    /**
     * Keeps the caller's list itself, so later appendItems and updateState calls change that list.
     * Null or empty input is ignored.
     */
    public void setItems(List<UserConcernInfo> values) {
        if (CollectionUtils.isNotEmpty(values)) {
            items = values;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the current rows. Null or empty input is ignored.
     */
    public void appendItems(List<UserConcernInfo> values) {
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
        bindHolder((UserConcernViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The avatar is not handled here, because its click goes through the listener set in
     * bindHolder.
     */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        switch (v.getId()) {
            case R.id.tv_item_person_list_name:
            case R.id.tv_item_person_list_des:
                UserConcernInfo info = (UserConcernInfo) tag;
                if (listener != null) {
                    listener.onItemClick(info);
                }
                break;
            // The focus view is the only one routed to onFoucus.
            case R.id.tv_item_person_list_foucus:
                UserConcernInfo infoFocus = (UserConcernInfo) tag;
                if (listener != null) {
                    listener.onFoucus(infoFocus);
                }
                break;
            default:
                break;
        }
    }
}
