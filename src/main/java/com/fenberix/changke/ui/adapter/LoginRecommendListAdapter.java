/*
 * Shows recommended users in a RecyclerView, one item_search_person_list row per Recommend, and
 * passes taps to an ItemActionListener. The list starts empty; setRecommends replaces it and
 * addRecommends appends to it, and both ignore null or empty input. Follow-state changes come back
 * through updateFollow, which finds the row by user id with findPosition and copies only the
 * follow flag before redrawing. Taps on the name and description go through the adapter's own
 * onClick, which reads the Recommend stored in the view tag, while the follow button and the
 * avatar get listeners created for each row.
 */
package com.fenberix.changke.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenberix.changke.R;
import com.fenberix.changke.net.protocol.bean.Recommend;
import com.fenberix.changke.ui.holder.RecommendViewHolder;
import com.fenberix.changke.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class LoginRecommendListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Backing list. setRecommends keeps the caller's list by reference, so later addRecommends
     * calls append to that same list.
     */
    private List<Recommend> recommends;
    Context context;
    private ItemActionListener listener;


    /**
     * Linear scan for the first row whose user id matches. It returns -1 when nothing matches or
     * the list is empty, and updateFollow treats -1 as not found.
     */
    public int findPosition(long userId){
        if(CollectionUtils.isNotEmpty(recommends)){
            for(int i = 0 ; i <recommends.size();i++){
                if(recommends.get(i).getUserId() == userId){
                    return i ;
                }
            }
        }
        return -1;
    }


    public LoginRecommendListAdapter(Context context){
        this.context=context;
        recommends = new ArrayList<>();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    /**
     * Inflates the row without attaching it, because the RecyclerView attaches it itself; passing
     * parent still lets the parent's layout params apply.
     */
    public RecommendViewHolder createHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_person_list, parent,false);
        return new RecommendViewHolder(view);
    }

    /**
     * Only the isFollow flag is copied onto the row already held, so the other fields of the
     * passed Recommend are ignored. A null argument or an unknown user id leaves the list
     * untouched and triggers no redraw.
     */
    public void updateFollow(Recommend recommend){
        if(recommend != null){
            int position = findPosition(recommend.getUserId());
            if(position != -1){
                recommends.get(position).setIsFollow(recommend.getIsFollow());
                notifyDataSetChanged();
            }
        }
    }

    public void setItemActionListener(ItemActionListener listener){
        this.listener = listener;
    }

    /**
     * Tags each clickable view with this row's Recommend so the shared onClick can get it back.
     * Listeners are set again on every bind because holders are recycled for other rows.
     */
    public void bindHolder(RecommendViewHolder holder, final int position) {
        final Recommend recommend=recommends.get(position);
        holder.bind(recommend);
        holder.focus.setTag(recommend);
        holder.description.setTag(recommend);
        holder.name.setTag(recommend);
        holder.focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time. Every list change in this adapter
                // calls notifyDataSetChanged, which rebinds the rows and refreshes the position.
                listener.onFollow(recommend, position);
            }
        });
        holder.name.setOnClickListener(this);
        holder.description.setOnClickListener(this);
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onItemClick(recommend);
                }

            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RecommendViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return recommends.size();
    }

    @Override
    public void onClick(View view) {

        // Only the name and description ids are handled; for any other id this method does
        // nothing.
        switch (view.getId()){
            case R.id.tv_item_person_list_name:
            case R.id.tv_item_person_list_des:
                Recommend recommend = (Recommend) view.getTag();
                 if(null!=listener){
                     listener.onItemClick(recommend);
                }
                break;
        }
    }

    public interface ItemActionListener{
        void onFollow(Recommend recommend, int position);
        void onItemClick(Recommend recommend);
    }

    public void setRecommends(List<Recommend> recommends){
        // A null or empty list is ignored, so this method cannot clear the adapter. The given list
        // is kept by reference, not copied.
        if(CollectionUtils.isNotEmpty(recommends)){
            this.recommends = recommends;
            notifyDataSetChanged();
        }
    }

    public void addRecommends(List<Recommend> recommends){
        if(CollectionUtils.isNotEmpty(recommends)){
            this.recommends.addAll(recommends);
            notifyDataSetChanged();
        }
    }
}
