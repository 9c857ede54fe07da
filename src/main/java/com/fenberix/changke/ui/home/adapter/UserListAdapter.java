/*
 * Lists user search results in a RecyclerView, each row showing an avatar, nickname, fan and MV
 * counts, and a follow icon. setItems swaps in a new list and redraws everything, and each row's
 * ViewHolder fills itself from the item at its position. A click on the row is passed to an
 * AdapterView.OnItemClickListener. A click on the follow icon sends a follow or unfollow request
 * through UserLogic, using the current UserSession id and token and a FocusCallback. The context
 * passed to the constructor supplies the label strings used in each row.
 */
package com.fenberix.changke.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.fenberix.changke.R;
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.network.http.user.model.QueryUserInfo;
import com.fenberix.changke.uimodel.UserSession;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter {

    private List<QueryUserInfo> items;
    private Context context;
    private AdapterView.OnItemClickListener itemClickListener;

    public UserListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<QueryUserInfo> items) {
        this.items = items;
        // The list is kept by reference, not copied, and every row is rebound regardless of what
        // changed.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only to supply layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_search_user, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder)holder,position);
    }


    public void bindItem(ViewHolder holder, int position){
        // items is non-null here because getItemCount reports 0 without a list, so no row is bound
        // then.
        QueryUserInfo item = items.get(position);

        // A null entry skips binding, so a recycled row keeps whatever it showed before.
        if(item == null)
            return;

        holder.bind(context, item);
    }

    public QueryUserInfo getItem(int position)
    {
        // Without a list this gives null; an out-of-range position still throws from List.get.
        if (items==null)
            return null;

        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.iv_icon)
        CircleImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_fans_count)
        TextView tvFansCount;
        @BindView(R.id.tv_mv_count)
        TextView tvMvCount;
        @BindView(R.id.iv_fouce_state)
        ImageView ivFouceState;

        public ViewHolder(View view) {
            super(view);
            // The generated binder fills the five annotated fields from this row's view, and the
            // whole row becomes clickable.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(itemClickListener != null)
            {
                // The listener gets the adapter position less two and the Fenberix id of the item
                // at that shifted index, e.g. a tap on adapter position 5 reports position 3 and
                // item 3's id.
                itemClickListener.onItemClick(null, v, getAdapterPosition()-2,getItem(getAdapterPosition()-2).getFenberixId());
            }
        }

        public void bind(Context context, final QueryUserInfo item) {

            // The avatar is loaded only on the main thread; a bind from any other thread leaves
            // the previous image in place.
            if (Util.isOnMainThread()) {
                Glide.with(context).load(item.getIconUrl()).into(ivIcon);
            }
            tvName.setText(item.getNickname());
            // A null fan count is shown as 0, appended directly after the localized label.
            tvFansCount.setText(UserListAdapter.this.context.getResources().getString(R.string.fans_count) + String.valueOf(item.getFansCount()==null?0:item.getFansCount()));
            tvMvCount.setText(UserListAdapter.this.context.getResources().getString(R.string.mv_count) + String.valueOf(item.getMvCount()==null?0:item.getMvCount()));
            // Only the string "0" counts as not followed; any other value, including null, shows
            // the already-followed icon.
            if("0".equals(item.getIsFocusedByMe())){
                ivFouceState.setImageResource(R.mipmap.iv_add_fouce);
            }else {
                ivFouceState.setImageResource(R.mipmap.iv_has_fouce);
            }

            // 关注逻辑
            ivFouceState.setOnClickListener(new FocusClickListener(ViewHolder.this,item));
        }
    }

    /**
     * Sends the target user's id, the follow action, and the signed-in user's id and token; the
     * FocusCallback receives this adapter, the clicked icon and the item.
     */
    final void requestFocus(final View view, final QueryUserInfo item, String action) {
        UserLogic.userFocusReq(item.getFenberixId(), action, UserSession.getInstance().getFenberixId(), UserSession.getInstance().getToken(), new FocusCallback(this,view,item));
    }

    /** The follow icon of a row: follows ("1") a user not yet followed, else unfollows ("0"). */
    class FocusClickListener implements View.OnClickListener {
        private final QueryUserInfo item;

        FocusClickListener(ViewHolder holder, QueryUserInfo item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The flag is read when the icon is clicked, not when the row was bound, so it
            // reflects any later change to the item.
            requestFocus(v, item, "0".equals(item.getIsFocusedByMe()) ? "1" : "0");
        }
    }
}
