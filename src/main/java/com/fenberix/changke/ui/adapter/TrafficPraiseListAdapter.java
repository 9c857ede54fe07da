/*
 * RecyclerView adapter that shows one row per GoodsRecordInfo: a Glide-loaded avatar, the record's
 * time as month-day hour:minute, the nickname and the goods name. onCreateViewHolder inflates
 * traffic_item_praise, and the nested ViewHolder binds its fields through ButterKnife.
 * onBindViewHolder then fills those fields from the list entry at that position.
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

import com.bumptech.glide.Glide;
import com.fenberix.changke.R;
import com.fenberix.changke.net.protocol.bean.GoodsRecordInfo;
import com.fenberix.changke.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.List;

public class TrafficPraiseListAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final List<GoodsRecordInfo> goodsList;


    public TrafficPraiseListAdapter(Context context, List<GoodsRecordInfo> goodsList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.goodsList = goodsList;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the view shows no rows instead of failing.
        return goodsList != null ? goodsList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder vh = (ViewHolder) holder;
        GoodsRecordInfo goodsRecordInfo = goodsList.get(position);
        Glide.with(context)
                .load(goodsRecordInfo.getIconUrl())
                .skipMemoryCache(false)
                .placeholder(R.drawable.me_img_avatar)
                .centerCrop()
                .into(vh.ivHeaderImg);
        try {
            // getCreateTime is taken as seconds and scaled to milliseconds, e.g. 1500000000
            // becomes 1500000000000. The long literal makes the product long even if the getter
            // returns an int.
            vh.tvTrafficTime.setText(DateUtils.formatTimestamp(goodsRecordInfo.getCreateTime() * 1000L, "MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        vh.tvTrafficName.setText(goodsRecordInfo.getNickname());
        vh.tvTrafficAmount.setText(goodsRecordInfo.getGoodsName());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.traffic_item_praise, parent, false);
        return new ViewHolder(convertView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header_img)
        CircleImageView ivHeaderImg;
        @BindView(R.id.tv_traffic_time)
        TextView tvTrafficTime;
        @BindView(R.id.tv_traffic_name)
        TextView tvTrafficName;
        @BindView(R.id.tv_traffic_amount)
        TextView tvTrafficAmount;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from views inside this row; the lookups are done by
            // TrafficPraiseListAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this,view);
        }
    }
}
