/*
 * Fills a RecyclerView grid with saved drafts, showing the list from its last element to its
 * first. Each item is sized from half the screen width; a landscape thumbnail is drawn twice, once
 * in front at a height matching its aspect ratio and once as a blurred background made by an
 * AsyncTask, while a portrait thumbnail fills a single image. The Glide bitmap callback tags the
 * item's frame with the bitmap, and the blur task finds the item again through that tag. setData
 * and removeItem keep count equal to the list size, which the reversed indexing needs, and taps go
 * to the DraftItemListener.
 */
package com.fenberix.changke.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.R;
import com.fenberix.changke.main.App;
import com.fenberix.changke.net.protocol.bean.MediaDraftBean;
import com.fenberix.changke.utils.BlurUtils;
import com.fenberix.changke.utils.CollectionUtils;
import com.fenberix.changke.utils.DensityUtil2;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.ToastUtil2;

import eightbitlab.com.blurview.BlurView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DraftListAdapter extends RecyclerView.Adapter implements com.jcodecraeer.xrecyclerview.FullSpanAdapter {
    private final String tag = DraftListAdapter.class.getSimpleName();
    /**
     * The same list object passed to the constructor; setData clears and refills it in place, so
     * the caller's list changes too.
     */
    private List<MediaDraftBean> drafts;
    private final LayoutInflater inflater;
    private DraftItemListener listener;
    private Activity activity;
    private final XRecyclerView recyclerView;

    /**
     * Half the screen width in pixels; a 1080-pixel screen gives 540.
     */
    private final int halfWidth;
    /**
     * halfWidth * 4 / 3, so 540 gives 720; every item background gets this height.
     */
    private int frameHeight;
    private final int iconSize;
    //模高斯图,兼容问题
    private boolean blurSupported = true;
    /**
     * Blur tasks still running; each task removes itself once its result has been handled.
     */
    private Set<BlurBitmapTask> blurTasks;
    /**
     * Keyed by the cover Bitmap object itself, so only the same bitmap instance finds an entry.
     */
    private LruCache<Bitmap, Bitmap> blurCache;
    /**
     * Front-image height per adapter position, computed the first time that position is bound in
     * landscape.
     */
    private HashMap<Integer, Integer> heightCache = new HashMap<>();
    /**
     * Number of drafts; onBindViewHolder maps position p to drafts index count - 1 - p.
     */
    private int count;
    private HashMap<Integer, Boolean> visibilityCache = new HashMap<>();
    private boolean pending = false;
    public int highlightIndex = 0;
    public int highlightCount = 0;
    private boolean isLandscape = false;


    public DraftListAdapter(Activity activity, List<MediaDraftBean> drafts, XRecyclerView recyclerview) {
        this.activity = activity;
        this.drafts = drafts;
        this.inflater = LayoutInflater.from(activity);
        this.recyclerView = recyclerview;
        halfWidth = DensityUtil2.getScreenWidth(this.activity) / 2;
        frameHeight = halfWidth * 4 / 3;
        iconSize = DensityUtil2.dpToPx(this.activity, 33);
        // API 19 and lower get blurSupported false.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            blurSupported = false;
        } else {
            blurSupported = true;
        }
        blurTasks = new HashSet<>();
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // An eighth of the maximum heap in bytes; a 256 MB heap gives a 32 MB budget.
        int cacheSize = maxMemory / 8;
        blurCache = new LruCache<Bitmap, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(Bitmap key, Bitmap value) {
                // Each entry counts as the blurred bitmap's byte size, so the budget above is
                // measured in bytes.
                return sizeOfBitmap(key, value);
            }

            protected int sizeOfBitmap(Bitmap oldBitmap, Bitmap newBitmap) {
                return newBitmap.getByteCount();
            }
        };
    }

    /**
     * Set by each landscape bind and read later in the same bind to size the front image.
     */
    private int currentHeight = 0;

    private Bitmap getCachedBlur(Bitmap coverBmp) {
        return blurCache.get(coverBmp);
    }

    /**
     * On a cache hit the blurred bitmap goes straight into imageView; on a miss a tracked
     * BlurBitmapTask is started and the view is filled later through the tag lookup in
     * showBlurred.
     */
    private void loadBlur(ImageView imageView, Bitmap coverBmp) {
        Bitmap blurCached = getCachedBlur(coverBmp);
        if (blurCached == null) {
            BlurBitmapTask blurTask = new BlurBitmapTask();
            blurTasks.add(blurTask);
            blurTask.execute(coverBmp);
        } else {
            if (imageView != null && blurCached != null) {
                imageView.setImageBitmap(blurCached);
            }
        }
    }

    /**
     * Blurs one cover bitmap off the main thread and puts the result into whichever item frame
     * still carries that bitmap as its tag.
     */
    private class BlurBitmapTask extends AsyncTask<Bitmap, Void, Bitmap> {

        private Bitmap source;

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            return blur(bitmaps);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBlurred(bitmap);
        }

        protected Bitmap blur(Bitmap... bitmaps) {
            // Remembered so showBlurred can find the item by tag.
            source = bitmaps[0];
            return BlurUtils.blurBitmap(activity, source, 0.125F, 30);
        }

        protected void showBlurred(Bitmap blurred) {

            // Each rebind clears the frame's tag, so a recycled item no longer matches and the
            // result is dropped; the blurred view is made visible only when both view and bitmap
            // exist.
            View view = recyclerView.findViewWithTag(source);

            if (view != null) {
                ImageView blurBg = (ImageView) view.findViewById(R.id.iv_blur_item_background);
                if (blurBg != null && blurred != null) {
                    blurBg.setImageBitmap(blurred);
                    blurBg.setVisibility(View.VISIBLE);
                }
            }
            // Runs whether or not an item was found.
            blurTasks.remove(this);
        }

    }

    public void setListener(DraftItemListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isFullSpan(int position) {
        return false;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.frame_image)
        RelativeLayout rlFrameImage;
        @BindView(R.id.iv_item_background)
        ImageView ivItemBackground;
        @BindView(R.id.iv_blur_item_background)
        ImageView ivBlurItemBackground;
        @BindView(R.id.bv_item_background)
        BlurView bvItemBackground;
        @BindView(R.id.iv_item_front_background)
        ImageView ivItemFrontBackground;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.iv_home_delete)
        ImageView ivHomeDelete;
        @BindView(R.id.tv_create_time)
        TextView tvCreateTime;
        /**
         * The draft last bound to this holder; the Glide callback compares against it to drop
         * results meant for an earlier draft.
         */
        MediaDraftBean boundDraft;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface DraftItemListener {
        void onDeleteClick(MediaDraftBean draftBean, int index);

        void onItemClick(MediaDraftBean mediaDraftBean);
    }

    /**
     * The old list is always cleared. count and the change notice are updated for every list,
     * empty or not.
     */
    public void setData(List mDataLst) {
        drafts.clear();
        count = 0;
        if (CollectionUtils.isNotEmpty(mDataLst)) {
            count = mDataLst.size();
            drafts.addAll(mDataLst);
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // count drops with the list so the reversed index in onBindViewHolder stays in range.
        count--;
        drafts.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isNotEmpty(drafts) ? drafts.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder itemHolder = (ViewHolder) holder;
        // 列表倒序显示
        final MediaDraftBean draft = drafts.get(count - 1 - position);
        itemHolder.boundDraft = draft;
        // Cleared before the new image loads so a pending blur for the previous draft cannot find
        // this item.
        itemHolder.rlFrameImage.setTag(null);
        Log.e(tag, "  mediaDraftBean.getWidth(): " + draft.getThumbnaiWidth() + "  mediaDraftBean.getLength() " + draft.getThumbnaiHeight());

        // Wider than tall counts as landscape; equal sides count as portrait.
        if (draft.getThumbnaiWidth() > draft.getThumbnaiHeight()) {
            isLandscape = true;
            if (!heightCache.containsKey(position)) {
                // A 1920x1080 thumbnail with halfWidth 540 gives 540 * 0.5625 = 303 after
                // truncation.
                currentHeight = (int) (halfWidth * ((float) draft.getThumbnaiHeight() / draft.getThumbnaiWidth()));
                heightCache.put(position, currentHeight);
            } else {
                currentHeight = heightCache.get(position);
            }
        } else {
            itemHolder.bvItemBackground.setVisibility(View.GONE);
            itemHolder.ivItemFrontBackground.setVisibility(View.GONE);
            isLandscape = false;
        }
        if (isLandscape) {
            itemHolder.ivItemBackground.setVisibility(View.GONE);
            itemHolder.ivBlurItemBackground.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = itemHolder.ivBlurItemBackground.getLayoutParams();
            params.height = frameHeight;
            itemHolder.ivBlurItemBackground.setLayoutParams(params);
        } else {
            itemHolder.ivItemBackground.setVisibility(View.VISIBLE);
            itemHolder.ivBlurItemBackground.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = itemHolder.ivItemBackground.getLayoutParams();
            params.height = frameHeight;
            itemHolder.ivItemBackground.setLayoutParams(params);
        }

        // Even positions get a 0.75 dp right margin and odd positions a 0.75 dp left margin,
        // leaving 1.5 dp between a neighbouring even and odd item.
        if (position % 2 == 0) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) itemHolder.itemView.getLayoutParams();
            lp.leftMargin = DensityUtil2.dpToPx(activity, 0);
            lp.rightMargin = DensityUtil2.dpToPx(activity, (float) 0.75);
            itemHolder.itemView.setLayoutParams(lp);
        } else {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) itemHolder.itemView.getLayoutParams();
            lp.leftMargin = DensityUtil2.dpToPx(activity, (float) 0.75);
            lp.rightMargin = DensityUtil2.dpToPx(activity, 0);
            itemHolder.itemView.setLayoutParams(lp);
        }
        if (!isLandscape) {
            Glide.with(activity)
                    .load(draft.getMediaThumbnai())
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.home_img_cover)
                    .centerCrop()
                    .into(itemHolder.ivItemBackground);
        } else {
            Glide.with(activity)
                    .load(draft.getMediaThumbnai())
                    .asBitmap()
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.home_img_cover)
                    .centerCrop()
                    .into(
                            new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                                    Logger.logInfo(tag, "   onResourceReady:    mediaDraftBean.getCoverUrl(): " + draft.getMediaThumbnai() + "   position :  " + position);
                                    // A holder rebound to another draft before this bitmap arrived
                                    // ignores it.
                                    if (itemHolder.boundDraft != draft) {
                                        return;
                                    }
                                    // This tag is the key showBlurred later uses to find the item.
                                    itemHolder.rlFrameImage.setTag(resource);
                                    loadBlur(itemHolder.ivBlurItemBackground, resource);
                                }
                            });

            itemHolder.ivItemFrontBackground.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = itemHolder.ivItemFrontBackground.getLayoutParams();
            // The front image gets the aspect-ratio height while the blurred background behind it
            // keeps frameHeight.
            params.height = currentHeight;
            itemHolder.ivItemFrontBackground.setLayoutParams(params);
            Glide.with(activity)
                    .load(draft.getMediaThumbnai())
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.home_img_cover)
                    .centerCrop()
                    .into(itemHolder.ivItemFrontBackground);
        }
        itemHolder.titleTv.setText(draft.getMediaDesc());
        itemHolder.tvCreateTime.setText(draft.getMediaSaveTime());
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When App.isPublishing is set, a tap only shows a toast. Otherwise listener must
                // already be set, or the call fails.
                if (App.isPublishing) {
                    ToastUtil2.showShortToast(activity.getString(R.string.upload_later_publishing), activity);
                } else {
                    listener.onItemClick(draft);
                }
            }
        });
        itemHolder.ivHomeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the adapter position, which counts from the other end of drafts; with 5
                // drafts, position 0 is drafts index 4.
                listener.onDeleteClick(draft, position);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int index) {
        // Inflated without attaching to the parent; the RecyclerView attaches it.
        return new ViewHolder(inflater.inflate(R.layout.draft_list_item, viewGroup, false));
    }


}
