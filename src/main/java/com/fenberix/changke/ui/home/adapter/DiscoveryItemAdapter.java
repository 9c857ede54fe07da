/*
 * Shows a list of themes, one row per theme. Each row has a "#name#" title and up to five cover
 * images from that theme's data list. onBindViewHolder tags the title and each filled image with
 * the row's position and sends their clicks to this adapter. onClick reads that tag back to find
 * the theme, then tells the DiscoverClickListener which element was tapped. The listener must be
 * set through setClickListener before the first tap.
 */
package com.fenberix.changke.ui.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenberix.changke.R;
import com.fenberix.changke.net.protocol.bean.RankIngFindInfo;
import com.fenberix.changke.net.protocol.bean.ThemeFind;
import com.fenberix.changke.utils.CollectionUtils;
import com.fenberix.changke.utils.DensityUtil2;
import com.fenberix.changke.utils.Logger;

import java.util.List;

public class DiscoveryItemAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private final Activity activity;
    private final LayoutInflater inflater;
    private final List<ThemeFind> themes;
    /**
     * This is half the value DensityUtil2.getScreenWidth returns, worked out once in the
     * constructor. A width of 1080 gives 540. Every row's image area is then given this height.
     */
    private final int imageWidth;
    private final String tag = DiscoveryItemAdapter.class.getSimpleName();
    private DiscoverClickListener listener;


    public DiscoveryItemAdapter(Activity activity, List<ThemeFind> themes) {
        this.activity = activity;
        this.themes = themes;
        imageWidth = DensityUtil2.getScreenWidth(activity) / 2;
        Logger.logInfo(tag, "   width：   " + imageWidth);
        inflater = LayoutInflater.from(activity);
    }

    public void setClickListener(DiscoverClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // If CollectionUtils reports the themes list as empty, the adapter shows zero rows instead
        // of calling size.
        return CollectionUtils.isNotEmpty(this.themes) ? themes.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving RecyclerView to attach the view itself.
        View inflate = this.inflater.inflate(R.layout.discovery_item_view, parent, false);
        return new DiscoverHolder(inflate);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderItem, int position) {
        DiscoverHolder holder = (DiscoverHolder) holderItem;
        ThemeFind themeFind = themes.get(position);
        holder.tvTopicName.setText("#" + themeFind.getThemeName() + "#");
        // The height is set again on every bind, so fresh and recycled rows both get the same
        // imageWidth height.
        ViewGroup.LayoutParams layoutParams = holder.llItemTopDiscover.getLayoutParams();
        layoutParams.height = imageWidth;
        holder.llItemTopDiscover.setLayoutParams(layoutParams);
        List<RankIngFindInfo> datas = themeFind.getDatas();
        // getDatas is used without a null check, so every theme must have a non-null list.
        int dataSize = datas.size();
        // Slots 2 to 5 are hidden first because a recycled holder may still show a previous
        // theme's covers. The loop shows again only the slots it fills. Slot 1 is never hidden.
        holder.imag2.setVisibility(View.GONE);
        holder.imag3.setVisibility(View.GONE);
        holder.imag4.setVisibility(View.GONE);
        holder.imag5.setVisibility(View.GONE);
        if (dataSize == 0) {
            // Slot 1 stays visible, so it is reset to the placeholder and tagged with this row.
            Glide.clear(holder.imag1);
            holder.imag1.setImageResource(R.drawable.home_img_cover);
            holder.imag1.setTag(R.id.imageloader_uri, position);
        }
        holder.tvTopicName.setOnClickListener(this);
        // The position tag lets onClick map a tapped title back to its theme. It is refreshed on
        // every bind because holders move between positions.
        holder.tvTopicName.setTag(R.id.imageloader_uri, position);

        // Covers fill the slots imag1..imag5 in order; every item past the fourth goes to imag5
        for (int index = 0; index < dataSize; index++) {
            if (index == 0) {
                // The tag records this row's position for onClick.
                holder.imag1.setTag(R.id.imageloader_uri, position);
                // Glide.with(activity) ties the request to the activity. Glide shows the
                // placeholder until the cover loads.
                Glide.with(activity)
                        .load(datas.get(0).getCoverUrl())
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.home_img_cover)
                        .centerCrop()
                        .into(holder.imag1);


                holder.imag1.setOnClickListener(this);

            } else if (index == 1) {
                holder.imag2.setTag(R.id.imageloader_uri, position);
                Glide.with(activity)
                        .load(datas.get(1).getCoverUrl())
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.home_img_cover)
                        .centerCrop()
                        .into(holder.imag2);


                holder.imag2.setOnClickListener(this);
                // The slot is shown only once it has a cover. With two items, imag1 and imag2 are
                // shown and imag3 to imag5 stay hidden.
                holder.imag2.setVisibility(View.VISIBLE);
            } else if (index == 2) {
                holder.imag3.setTag(R.id.imageloader_uri, position);
                Glide.with(activity)
                        .load(datas.get(2).getCoverUrl())
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.home_img_cover)
                        .centerCrop()
                        .into(holder.imag3);


                holder.imag3.setOnClickListener(this);
                holder.imag3.setVisibility(View.VISIBLE);
            } else if (index == 3) {
                holder.imag4.setTag(R.id.imageloader_uri, position);
                Glide.with(activity)
                        .load(datas.get(3).getCoverUrl())
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.home_img_cover)
                        .centerCrop()
                        .into(holder.imag4);


                holder.imag4.setOnClickListener(this);
                holder.imag4.setVisibility(View.VISIBLE);
            } else {
                // The else branch runs for every index of 4 or more and always loads datas.get(4).
                // With seven items, indexes 4, 5 and 6 each load the fifth cover into imag5.
                holder.imag5.setTag(R.id.imageloader_uri, position);
                Glide.with(activity)
                        .load(datas.get(4).getCoverUrl())
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.home_img_cover)
                        .centerCrop()
                        .into(holder.imag5);


                holder.imag5.setOnClickListener(this);
                holder.imag5.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // The tag set in onBindViewHolder gives the row position. The cast assumes that every view
        // routed here was tagged during bind.
        int position = (Integer) view.getTag(R.id.imageloader_uri);
        ThemeFind themeFind = themes.get(position);
        Long themeId = themeFind.getThemeId();
        List<RankIngFindInfo> datas = themeFind.getDatas();
        // The title reports index 0, and imag1 to imag5 report 1 to 5. Tapping the third image
        // sends 3 with the theme's id and name. themeId is unboxed to long for the call, so it
        // must not be null.
        switch (view.getId()) {
            case R.id.tv_topic_name:
                listener.onClick(0, themeId,themeFind.getThemeName());
                break;
            case R.id.imag1:
                listener.onClick(1, themeId,themeFind.getThemeName());
                break;

            case R.id.imag2:
                listener.onClick(2, themeId,themeFind.getThemeName());
                break;
            case R.id.imag3:
                listener.onClick(3, themeId,themeFind.getThemeName());
                break;
            case R.id.imag4:
                listener.onClick(4, themeId,themeFind.getThemeName());
                break;
            case R.id.imag5:
                listener.onClick(5,  themeId,themeFind.getThemeName());
                break;
        }

    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields, which are not private so
     * the binding class can assign them.
     */
    static class DiscoverHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_topic_name)
        TextView tvTopicName;
        @BindView(R.id.imag1)
        ImageView imag1;
        @BindView(R.id.imag2)
        ImageView imag2;
        @BindView(R.id.imag3)
        ImageView imag3;
        @BindView(R.id.imag4)
        ImageView imag4;
        @BindView(R.id.imag5)
        ImageView imag5;
        @BindView(R.id.ll_item_top_discover)
        LinearLayout llItemTopDiscover;


        DiscoverHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * Receives taps. index is 0 for the title and 1 to 5 for the image slots.
     */
    public interface DiscoverClickListener {
        void onClick(int index, long themeId,String themeName);
    }
}
