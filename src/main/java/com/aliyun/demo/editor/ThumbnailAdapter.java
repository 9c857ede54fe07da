package com.aliyun.demo.editor;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;
import com.aliyun.struct.common.ScaleMode;

/**
 * 时间轴缩略图: count 张等宽方图铺满屏宽, 第 i 张取 i/count 处的画面
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {
    private final int mCount;
    private final AliyunIThumbnailFetcher mFetcher;
    private final int mItemWidth;

    public ThumbnailAdapter(int count, AliyunIThumbnailFetcher fetcher, int screenWidth) {
        mCount = count;
        mFetcher = fetcher;
        mItemWidth = screenWidth / count;
        mFetcher.setParameters(mItemWidth, mItemWidth, AliyunIThumbnailFetcher.CropMode.Mediate, ScaleMode.PS, count);
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(mItemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ThumbnailHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final ThumbnailHolder holder, final int position) {
        holder.thumbnail.setImageBitmap(null);
        long time = mFetcher.getTotalDuration() * position / mCount;
        mFetcher.requestThumbnailImage(new long[]{time}, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
            @Override
            public void onThumbnailReady(ShareableBitmap bitmap, long time) {
                // 取图期间该项可能已被复用到别的位置
                if (holder.getAdapterPosition() == position) {
                    holder.thumbnail.setImageBitmap(bitmap.getData());
                }
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    static class ThumbnailHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;

        ThumbnailHolder(ImageView itemView) {
            super(itemView);
            thumbnail = itemView;
        }
    }
}
