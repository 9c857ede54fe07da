/*
 * Shows a strip of count video thumbnails in a RecyclerView, fetched asynchronously from
 * thumbnailFetcher at evenly spaced times, for choosing a cover. Each row's adapter position p
 * becomes loader position p + 1, and the frame requested is (loaderPosition - 1) *
 * thumbnailDuration, so row p shows time p * thumbnailDuration. A tap hides the previously chosen
 * rim, shows this row's rim, stores the position in choosePosition and hands the bitmap to the
 * listener. Recycled rows release their ShareableBitmap.
 */
package com.fenberix.changke.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;
import com.aliyun.struct.common.ScaleMode;
import com.fenberix.changke.R;
import com.fenberix.changke.utils.Logger;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {
    private final String tag = ThumbnailAdapter.class.getSimpleName();
    private final Context context;
    private AliyunIThumbnailFetcher thumbnailFetcher;
    private AliyunIThumbnailFetcher secondaryFetcher;
    private int width;
    private int height;
    private int count;

    private final int screenWidth;
    private final int itemWidth;
    private long thumbnailDuration = 0l;
    public OnThumbnailClickListener listener;
    private final RecyclerView recyclerView;
    private int choosePosition = 0;

    public interface OnThumbnailClickListener {
        void onClick(int position, Bitmap bitmap);
    }

    public ThumbnailAdapter(Context context,RecyclerView recyclerView, int width, int height, int count,
                            AliyunIThumbnailFetcher thumbnailFetcher, AliyunIThumbnailFetcher secondaryFetcher, int screenWidth) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.thumbnailFetcher = thumbnailFetcher;
        this.secondaryFetcher = secondaryFetcher;
        this.count = count;
        this.screenWidth = screenWidth;
        // Ten items fit across the screen; for example, a 1080 px screen gives 108 px per item.
        itemWidth = screenWidth / 10;
        this.width = width;
        this.height = height;
        Logger.logInfo(tag, "   width : " + width + "   height : " + height);
        // Fetcher parameters are set once here, before any bind requests a frame.
        thumbnailFetcher.setParameters(width, height,
                AliyunIThumbnailFetcher.CropMode.Mediate, ScaleMode.PS, 10);
    }

    private void loadThumbnail(final ThumbnailHolder holder, final int position) {
        loadThumbnail(holder, position, 1);
    }

    private void loadThumbnail(final ThumbnailHolder holder, final int position, final int startDirection) {
        thumbnailFetcher.requestThumbnailImage(new long[]{(position - 1) * thumbnailDuration}, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
            // Every retry builds a new callback, so direction is carried over from the previous attempt.
            private int direction = startDirection;

            @Override
            public void onThumbnailReady(final ShareableBitmap bitmap, long l) {
                if (bitmap != null) {
                    holder.thumbnail.setImageBitmap(bitmap.getData());
                    holder.thumbnail.setTag(bitmap);
                    holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rims are tagged with Integer loader positions and thumbnails with
                            // ShareableBitmaps, so a lookup by choosePosition finds the previously
                            // chosen rim, or null if that row is not in the view tree.
                            ImageView imageView = ((ImageView) recyclerView.findViewWithTag(choosePosition));
                            Logger.logInfo(tag, "   imageView: " + imageView + "--choosePosition-- " + choosePosition + "--position--" + position);
                            if (imageView != null) {
                                imageView.setVisibility(View.GONE);
                            }

                            choosePosition = position;
                            holder.chooseRim.setVisibility(View.VISIBLE);
                            listener.onClick(position, bitmap.getData());
                        }
                    });
                } else {
                    // 获取失败时改取相邻位置的截图重试
                    if (position == 0) {
                        direction = 1;
                    } else if (position == count + 1) {
                        direction = -1;
                    }
                    // At position 0 the retry moves forward and at count + 1 it moves back;
                    // elsewhere it keeps the current direction. Example: with count 10, a failed
                    // request at 11 retries 10, then 9 and so on while frames keep failing.
                    int nextPosition = position + direction;
                    loadThumbnail(holder, nextPosition, direction);
                }
            }

            @Override
            public void onError(int i) {
            }
        });
    }

    public ThumbnailHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thumbnail_cover_item, parent, false);
        ThumbnailHolder holder = new ThumbnailHolder(view);
        holder.thumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);
        holder.chooseRim = (ImageView) view.findViewById(R.id.iv_choose_rim);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = itemWidth;
        view.setLayoutParams(layoutParams);
        return holder;
    }

    public void setListener(OnThumbnailClickListener listener) {
        this.listener = listener;
    }

    public void bindHolder(ThumbnailHolder holder, final int position) {
        // The spacing is computed from the fetcher's total duration divided by count, e.g. 20000
        // over 10 gives 2000. It is recomputed on later binds only while it is still 0.
        if (thumbnailDuration == 0) {
            thumbnailDuration = thumbnailFetcher.getTotalDuration() / count;
        }
        // The rim's tag uses the same +1 position that choosePosition stores, so the click handler
        // can find this rim again.
        holder.chooseRim.setTag(position + 1);
        loadThumbnail(holder, position + 1);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewDetachedFromWindow(ThumbnailHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(ThumbnailHolder holder) {
        super.onViewRecycled(holder);
        // Releases the bitmap held in the tag and clears the image so a reused row shows nothing
        // stale until its new frame arrives.
        if (holder.thumbnail != null) {
            Object tag = holder.thumbnail.getTag();
            if (tag instanceof ShareableBitmap) {
                ((ShareableBitmap) tag).release();
                holder.thumbnail.setTag(null);
            }
            holder.thumbnail.setImageBitmap(null);
        }
    }

    public class ThumbnailHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageView chooseRim;

        public ThumbnailHolder(View itemView) {
            super(itemView);
        }
    }
}
