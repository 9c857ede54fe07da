/*
 * Adapter for a RecyclerView that shows one row per entry in users, each inflated from
 * item_search_simpleuser with a circular avatar. The view holder binds its avatar field through
 * ButterKnife, and onBindViewHolder fills it.
 */
package com.fenberix.changke.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.FullSpanAdapter;
import com.fenberix.changke.R;
import com.fenberix.changke.net.protocol.bean.SimpleUser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchSimplerUserAdapter extends RecyclerView.Adapter implements FullSpanAdapter {

    private LayoutInflater inflater;
    private List<SimpleUser> users;

    @Override
    public boolean isFullSpan(int position) {
        // Every position is reported as full span, whatever its index.
        return true;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return users != null ? users.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchUserViewHolder viewHolder = (SearchUserViewHolder) holder;
        // Each row gets the same default avatar drawable; the position and the user data are not
        // read.
        viewHolder.civSearchUserInterm.setImageResource(R.drawable.ic_avatar_default);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the layout params of the item root while
        // leaving attachment to the RecyclerView.
        View view = inflater.inflate(R.layout.item_search_simpleuser, parent, false);
        return new SearchUserViewHolder(view);
    }

    static class SearchUserViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.civ_search_user_interm)
        CircleImageView civSearchUserInterm;

        SearchUserViewHolder(View itemView) {
            super(itemView);
            // Assigns civSearchUserInterm from itemView, so the field is ready before any bind
            // call.
            ButterKnife.bind(this, itemView);
        }
    }

}
