/*
 * Shows a list of SimpleUser rows with the item_person_list layout and reports taps through a
 * PersonSearchListener. Binding tags the focus, name and description views with the row's user and
 * sends their clicks to onClick. onClick calls onFoucus for the focus view and onItemClick for the
 * others, while the avatar has its own listener. The focus view is hidden on the row of the user
 * id read at construction. updateFollow copies a changed follow flag onto the row with the same
 * user id.
 */
package com.fenberix.changke.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.net.protocol.bean.SimpleUser;
import com.fenberix.changke.ui.holder.SimpleUserViewHolder;
import com.fenberix.changke.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonSearchListAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    public interface PersonSearchListener {
        void onItemClick(SimpleUser info);

        void onFoucus(SimpleUser info);
    }

    Context context;
    private List<SimpleUser> items;
    private PersonSearchListener listener;
    /**
     * Read once from AccountManager when the adapter is built, so rows are compared against that
     * id for the adapter's whole life.
     */
    private final Long userId;

    public PersonSearchListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        userId = AccountManager.getInstance().getUserId();
    }

    /**
     * Linear scan by user id that returns the first matching row's index, or -1 for an empty list
     * or no match.
     */
    public int indexOfUserId(long userId) {
        if (CollectionUtils.isNotEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                SimpleUser info = items.get(i);
                if (info.getUserId() == userId) {
                    return i;
                }
            }
        }
        return -1;
    }

    public SimpleUserViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_person_list, parent, false);
        SimpleUserViewHolder viewHolder = new SimpleUserViewHolder(view);
        return viewHolder;
    }

    /**
     * Copies only the follow flag onto the matching row. For example, an info with user id 7 sets
     * the flag on row 3 if that row has id 7, and nothing happens when no row matches. The whole
     * list is then redrawn.
     */
    public void updateFollow(SimpleUser info) {
        if (info != null) {
            int index = indexOfUserId(info.getUserId());
            if (index != -1) {
                items.get(index).setIsFollow(info.getIsFollow());
                notifyDataSetChanged();
            }
        }
    }

    public void setListener(PersonSearchListener listener) {
        this.listener = listener;
    }

    public void bindHolder(SimpleUserViewHolder holder, int position) {
        final SimpleUser info = items.get(position);
        holder.bind(info);
        holder.focus.setTag(info);
        holder.description.setTag(info);
        holder.name.setTag(info);
        // 自己不显示关注按钮
        if (userId.equals(info.getUserId())) {
            holder.focus.setVisibility(View.GONE);
        } else {
            holder.focus.setVisibility(View.VISIBLE);
        }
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
     * Keeps the caller's list itself. Null or empty input leaves the current rows unchanged.
     */
    public void setItems(List<SimpleUser> values) {
        if (CollectionUtils.isNotEmpty(values)) {
            items = values;
            notifyDataSetChanged();
        }
    }

    public void appendItems(List<SimpleUser> values) {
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
        bindHolder((SimpleUserViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        switch (v.getId()) {
            case R.id.tv_item_person_list_name:
            case R.id.tv_item_person_list_des:
                SimpleUser info = (SimpleUser) tag;
                if (listener != null) {
                    listener.onItemClick(info);
                }
                break;
            case R.id.tv_item_person_list_foucus:
                SimpleUser infoFocus = (SimpleUser) tag;
                if (listener != null) {
                    listener.onFoucus(infoFocus);
                }
                break;
            default:
                break;
        }
    }
}
