/*
 * Shows a horizontal row of user avatars, newest first, each opening that user's live screen when
 * tapped. addItem wraps an id and icon URL in a QueryUserInfo and checks for a duplicate against a
 * set rebuilt from the list. It then pushes the entry to the front and refreshes the adapter. The
 * inner adapter reads the same items list directly, so every change to items is followed by
 * notifyDataSetChanged. Only the two-argument constructor inflates the layout and creates the
 * RecyclerView and adapter.
 */
package com.fenberix.changke.ui.live.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.user.model.QueryUserInfo;
import com.fenberix.changke.ui.live.UserLiveActivity;
import com.fenberix.changke.utils.CollectionUtils;
import com.fenberix.changke.util.ImageLoader;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class UserListView extends FrameLayout {
    Context mContext;

    private RecyclerView mRecyclerView;

    /**
     * Backing list for the adapter; index 0 is the most recently added user.
     */
    private LinkedList<QueryUserInfo> items = new LinkedList<>();
    /**
     * Scratch set, rebuilt from items on every add. Duplicates are judged by QueryUserInfo's
     * equals/hashCode, not by fenberixId alone.
     */
    private Set<QueryUserInfo> tmpSet = new LinkedHashSet<>();
    private UserAdapter mAdapter;

    public UserListView(Context context) {
        super(context);
    }

    public UserListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_chat, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false));
        mAdapter = new UserAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    public boolean addItem(Long fenberixId, String icon) {
        QueryUserInfo info = new QueryUserInfo();
        info.setFenberixId(fenberixId);
        info.setIconUrl(icon);
        tmpSet.clear();
        // Refilled on each call, so the set always mirrors the current list before the duplicate
        // check.
        tmpSet.addAll(new LinkedList(items));
        // Set.add returns false when an equal entry is already present, which makes this call a
        // no-op that reports false.
        if (tmpSet.add(info)) {
            // The size check runs before inserting, so the list tops out at 41 entries. With 41
            // entries, 41 > 40 removes the oldest, leaving 40, then the new one makes 41. With
            // exactly 40, nothing is removed and the list grows to 41.
            if (items.size() > 40) {
                items.removeLast();
            }
            items.addFirst(info);
            mAdapter.notifyDataSetChanged();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns how many entries were actually added, skipping duplicates; a null list yields 0. The
     * parameter shadows the field, so the loop walks the caller's list while addItem works on the
     * field.
     */
    public int addItems(List<QueryUserInfo> items) {
        int count = 0;
        if (items != null) {
            for (QueryUserInfo user : items) {
                if(addItem(user.getFenberixId(), user.getIconUrl())) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Removes only the first match. Each stored entry must have a non-null fenberixId, or equals()
     * throws here.
     */
    public boolean removeItem(Long fenberixId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getFenberixId().equals(fenberixId)) {
                items.remove(i);
                mAdapter.notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    /**
     * Refreshes the adapter only when there was something to remove, and also empties the scratch
     * set.
     */
    public void clear() {
        if (!CollectionUtils.isEmpty(items)) {
            items.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (tmpSet != null && !tmpSet.isEmpty()) {
            tmpSet.clear();
        }
    }

    class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {

        public class UserViewHolder extends RecyclerView.ViewHolder{
            ImageView icon;
            public UserViewHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.iv_icon);

            }
        }

        @Override
        public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UserViewHolder(LayoutInflater.from(mContext).inflate(R.layout.user_view_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final UserViewHolder holder, int position) {
            // Positions map straight onto items, so position 0 is the newest user.
            final QueryUserInfo info = items.get(position);
            ImageLoader.loadImage(mContext , info.getIconUrl(), holder.icon);
            holder.icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bound QueryUserInfo itself as the "userInfo" extra for the live
                    // screen.
                    Intent i = new Intent(mContext, UserLiveActivity.class);
                    i.putExtra("userInfo", info);
                    mContext.startActivity(i);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }
}
