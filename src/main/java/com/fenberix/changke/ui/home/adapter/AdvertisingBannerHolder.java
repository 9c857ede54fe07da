/*
 * Supplies the pages of a rotating advertising banner. createView builds one ImageView that
 * stretches to fill its page, and bindView loads the ad's image URL into that same view through
 * Glide. createView must run before bindView, because bindView draws into the view that createView
 * stored.
 */
package com.fenberix.changke.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenberix.changke.R;
import com.fenberix.changke.net.protocol.bean.AdvertisingInfo;
import com.fenberix.changke.ui.view.convenientbanner.holder.ItemHolder;

/**
 * 轮播广告条
 */

public class AdvertisingBannerHolder implements ItemHolder<AdvertisingInfo> {

    /**
     * Holds the view that createView made. bindView draws into this view.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void bindView(Context context, int position, AdvertisingInfo data) {
        // Glide shows home_img_cover until the image arrives. centerCrop on the request decides
        // how the loaded image is fitted, whatever scale type the view was given.
        Glide.with(context)
                .load(data.getImageUrl())
                .skipMemoryCache(false)
                .placeholder(R.drawable.home_img_cover)
                .centerCrop()
                .into(imageView);
    }
}
