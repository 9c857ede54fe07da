/*
 * RecyclerView adapter for a two-column staggered grid of video cards built from RankingData. For
 * each item, onBindViewHolder picks one of two cover layouts. Items wider than long get a
 * fixed-height blurred backdrop plus a front image whose height keeps the item's aspect ratio;
 * others get a plain cropped cover. It then fills the certification badge, title, nickname, play
 * count or creation time, avatar or date, and delete button according to listType. The blurred
 * backdrop is produced off the main thread by BlurBitmapTask, which hands it back by finding the
 * row whose frame view is tagged with the source bitmap.
 */
package com.fenberix.changke.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.R;
import com.fenberix.changke.config.Constants;
import com.fenberix.changke.net.protocol.home.RankingData;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.BlurUtils;
import com.fenberix.changke.utils.DateUtils;
import com.fenberix.changke.utils.DensityUtil2;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.NumberFormatUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import eightbitlab.com.blurview.BlurView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VideoHomeItemAdapter extends RecyclerView.Adapter
        implements View.OnClickListener, com.jcodecraeer.xrecyclerview.FullSpanAdapter
{
    private static final String TAG = VideoHomeItemAdapter.class.getSimpleName();
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Half the screen width in pixels, used as the width of one grid column; the cover and
     * front-image heights are derived from it.
     */
    private final int halfWidth;
    private final Byte listType;
    private final XRecyclerView recyclerView;
    private final int iconSize;
    public int leftCount = 0;
    public int rightCount = 0;
    private List<RankingData> rankingList = new ArrayList<>();
    /**
     * Front-image heights keyed by adapter position, so a wide item's height is computed once. The
     * keys are valid only until reset, which clears this map along with the list.
     */
    private HashMap<Integer, Integer> heightCache = new HashMap<>();
    private HashMap<Integer, Boolean> blurStateMap = new HashMap<>();
    private HashMap<Integer, Boolean> blurReadyMap = new HashMap<>();
    private boolean isLoading = false;
    /**
     * isNeedBlur and frontHeight are scratch values shared across binds. Each onBindViewHolder
     * sets them before reading them, and frontHeight is read only in the branch where it was just
     * set.
     */
    private boolean isNeedBlur = false;
    /**
     * Looked up by source bitmap in showBlurredImage. Bitmap does not override equals, so a hit
     * needs the very same instance Glide delivered.
     */
    private LruCache<Bitmap, Bitmap> blurCache;
    /**
     * Set from the API level in the constructor: true above KITKAT.
     */
    private boolean useScriptBlur;
    /**
     * Blur tasks still in flight. showBlurredImage adds each task and the task removes itself in
     * applyBlurResult, so a reference is held until it finishes.
     */
    private Set<BlurBitmapTask> blurTasks;
    private int coverHeight;
    private int frontHeight = 0;
    private OnItemDeleteListener itemDeleteListener;

    public VideoHomeItemAdapter(Context context, Byte listType, XRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.rankingList = new ArrayList<>();
        this.context = context;
        this.listType = listType;
        this.inflater = LayoutInflater.from(context);
        this.halfWidth = DensityUtil2.getScreenWidth(this.context) / 2;
        // The cover is 4:3 of the column width. For example, a 1080-pixel screen gives halfWidth
        // 540 and coverHeight 720; multiplying before dividing keeps integer precision.
        coverHeight = halfWidth * 4 / 3;
        this.iconSize = DensityUtil2.dip2px(this.context, 33F);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            useScriptBlur = true;
        } else {
            useScriptBlur = false;
        }
        Logger.logInfo(TAG, "VideoHomeItemAdapter: " + useScriptBlur);
        blurTasks = new HashSet<>();
        // The cache is sized to an eighth of the heap limit in bytes, the same unit sizeOf
        // reports, e.g. a 256 MB limit gives a 32 MB budget.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int cacheSize = maxMemory / 8;
        blurCache = new LruCache<Bitmap, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(Bitmap bitmap, Bitmap bitmap2) {
                // Each entry is charged by the blurred value's byte count, not the key's, so the
                // budget bounds the blurred images held.
                return bitmap2.getByteCount();
            }
        };
    }

    /**
     * 获取毛玻璃后的图片
     */
    private Bitmap getCachedBlur(Bitmap source) {
        Bitmap result = blurCache.get(source);
        return result;
    }

    /**
     * 获取毛玻璃后的图像
     */
    private void showBlurredImage(ImageView blurView, Bitmap sourceBitmap) {
        // On a miss the blur is computed asynchronously, and the task later finds its target view
        // through the frame tag. On a hit the cached result is set directly on blurView.
        Bitmap cache = getCachedBlur(sourceBitmap);

        if (cache == null) {
            BlurBitmapTask midTask = new BlurBitmapTask();
            blurTasks.add(midTask);
            // AsyncTask.execute runs tasks one at a time on a shared serial executor, so blurs
            // complete in the order they were requested.
            midTask.execute(sourceBitmap);
        } else if (blurView != null && cache != null) {
            blurView.setImageBitmap(cache);
        }
    }

    /**
     * 重置
     */
    public void reset() {
        // Clears the position-keyed height cache and blur bookkeeping together with the list, so
        // stale entries are not applied to new items at the same positions. notifyDataSetChanged
        // then rebinds every row.
        leftCount = 0;
        rightCount = 0;
        heightCache.clear();
        blurStateMap.clear();
        blurReadyMap.clear();
        isLoading = false;
        rankingList.clear();
        notifyDataSetChanged();
    }

    /**
     * 列表数据插入
     *
     * @param rankingList
     */
    public void insertItems(List<RankingData> rankingList) {
        // The old size marks the start of the inserted range, e.g. 10 existing items plus 5 new
        // ones notifies positions 10 to 14. rankingList.size() below is the argument's size
        // because the parameter shadows the field.
        int count = this.rankingList.size();
        this.rankingList.addAll(rankingList);
        notifyItemRangeInserted(count, rankingList.size());
    }

    @Override
    public boolean isFullSpan(int position) {
        // Every item occupies a single column; none spans the grid.
        return false;
    }

    public void addItems(List<RankingData> rankingList) {
        // Appends without a range notice, so every visible row is rebound.
        this.rankingList.addAll(rankingList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rankingList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final VideoHomeItemAdapter.ViewHolder viewholder = (VideoHomeItemAdapter.ViewHolder) holder;
        final RankingData rankingData = rankingList.get(position);
        // boundItem records which item this holder shows now; the Glide callback compares against
        // it to drop images that arrive after the holder was rebound.
        viewholder.boundItem = rankingData;
        // Clearing the tag stops a blur result for the holder's previous item from finding this
        // row.
        viewholder.rlFrameImage.setTag(null);
        if (rankingData.getWidth() > rankingData.getLength()) {
            isNeedBlur = true;
            // 检测当前Item是否已缓存前底背图的容器
            // 若缓存了，直接取值
            // 若未缓存，进行计算及缓存

            if (!heightCache.containsKey(position)) {
                // 计算容器高度
                float p = (float) rankingData.getLength() / rankingData.getWidth();
                // The float cast avoids integer division, which would give 0. For example, width
                // 1920, length 1080 and halfWidth 540 give p 0.5625 and frontHeight 303 after
                // truncation.
                frontHeight = (int) (p * halfWidth);
                heightCache.put(position, frontHeight);
            } else {
                // 读取容器高度
                frontHeight = heightCache.get(position);
            }

        } else {
            // Non-wide items hide the BlurView and the front image. The blurred branch below shows
            // the front image again, so a recycled holder is reset either way.
            viewholder.bvItemBackground.setVisibility(View.GONE);
            viewholder.ivItemFrontBackground.setVisibility(View.GONE);
            isNeedBlur = false;
        }
        if (isNeedBlur) {
            viewholder.ivItemBackground.setVisibility(View.GONE);
            viewholder.ivBlurItemBackground.setVisibility(View.VISIBLE);

            // 重设背底图高度
            ViewGroup.LayoutParams baseParams = viewholder.ivBlurItemBackground.getLayoutParams();
            // Both backdrop views get coverHeight, so every card's backdrop has the same 4:3
            // height whatever the item's size.
            baseParams.height = coverHeight;
            viewholder.ivBlurItemBackground.setLayoutParams(baseParams);

        } else {
            viewholder.ivItemBackground.setVisibility(View.VISIBLE);
            viewholder.ivBlurItemBackground.setVisibility(View.GONE);
            // 重设背底图高度
            ViewGroup.LayoutParams baseParams = viewholder.ivItemBackground.getLayoutParams();
            baseParams.height = coverHeight;
            viewholder.ivItemBackground.setLayoutParams(baseParams);

        }
        // Even positions get a 0.75dp right margin and odd positions a 0.75dp left margin, which
        // adds up to a 1.5dp gutter between an adjacent pair.
        if (position % 2 == 0) {
            StaggeredGridLayoutManager.LayoutParams marginItemLayoutParams =
                    (StaggeredGridLayoutManager.LayoutParams) viewholder.itemView.getLayoutParams();
            marginItemLayoutParams.leftMargin = DensityUtil2.dip2px(context, 0.0F);
            marginItemLayoutParams.rightMargin = DensityUtil2.dip2px(context, .75f);
            viewholder.itemView.setLayoutParams(marginItemLayoutParams);
        } else {
            StaggeredGridLayoutManager.LayoutParams marginItemLayoutParams =
                    (StaggeredGridLayoutManager.LayoutParams) viewholder.itemView.getLayoutParams();
            marginItemLayoutParams.leftMargin = DensityUtil2.dip2px(context, .75f);
            marginItemLayoutParams.rightMargin = DensityUtil2.dip2px(context, 0.0F);
            viewholder.itemView.setLayoutParams(marginItemLayoutParams);
        }
        Logger.logInfo(TAG, "onBindViewHolder:   " + rankingData.getDescription() + "  useScriptBlur " + useScriptBlur
                + "  isNeedBlur  " + isNeedBlur);

        // 为显示模糊的图添加高斯模糊

        if (isNeedBlur == false) {
            Glide.with(context)
                    .load(rankingData.getCoverUrl())
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.home_img_cover)
                    .centerCrop()
                    .into(viewholder.ivItemBackground);

        } else {
            // Wide covers are loaded as a Bitmap into a SimpleTarget, so the decoded image goes to
            // the blur step instead of being displayed directly.
            Glide.with(context)
                    .load(rankingData.getCoverUrl())
                    .asBitmap()
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.home_img_cover)
                    .centerCrop()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap>
                                transition) {
                            Logger.logInfo(TAG, "   onResourceReady: " + "   rankingData.getCoverUrl(): " +
                                    rankingData.getCoverUrl() + "   position : " + " " + position);
                            // The holder may have been rebound to another item while the image
                            // loaded; this identity check drops the stale result.
                            if (viewholder.boundItem != rankingData) {
                                return;
                            }
                            // 以原图作为标记，供模糊任务找回此条目的视图
                            viewholder.rlFrameImage.setTag(resource);
                            showBlurredImage(viewholder.ivBlurItemBackground, resource);
                        }
                    });
            // The front image takes the aspect-ratio height computed above and shows the same
            // cover without blur.
            ViewGroup.LayoutParams params = viewholder.ivItemFrontBackground.getLayoutParams();
            params.height = frontHeight;

            viewholder.ivItemFrontBackground.setLayoutParams(params);

            Glide.with(context)
                    .load(rankingData.getCoverUrl())
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.home_img_cover)
                    .centerCrop()
                    .into(viewholder.ivItemFrontBackground);
            viewholder.ivItemFrontBackground.setVisibility(View.VISIBLE);
        }
        // authType 0 hides the badge; 1 shows the personal badge, and any other non-zero value
        // shows the enterprise badge.
        if (rankingData.getAuthType() != 0) {
            viewholder.ivRankingCertification.setVisibility(View.VISIBLE);
            viewholder.ivRankingCertification.setBackground(context.getResources()

                    .getDrawable(rankingData.getAuthType() == 1 ? R.drawable.avatar_v_personal : R.drawable.avatar_v_enterprise));
        } else {
            viewholder.ivRankingCertification.setVisibility(View.GONE);
        }

        viewholder.tvItemTitle.setText(rankingData.getDescription());
        viewholder.tvNickname.setVisibility(View.VISIBLE);
        viewholder.tvNickname.setText(rankingData.getNickName());
        // When listType differs from Constants.oneByteB the card shows the formatted play count;
        // otherwise it shows the creation time.
        if (Constants.oneByteB != listType) {
            viewholder.tvHomeItemTime.setVisibility(View.GONE);
            viewholder.llHomeItem.setVisibility(View.VISIBLE);
            String playTips = NumberFormatUtils.formatCount(rankingData.getPlayCount());
            viewholder.tvHomeItemFollow.setText(playTips);
        } else {
            viewholder.tvHomeItemTime.setVisibility(View.VISIBLE);
            viewholder.llHomeItem.setVisibility(View.GONE);
            try {
                viewholder.tvHomeItemTime.setText(DateUtils.formatTimestamp(rankingData.getCreateTime() * 1000L, "MM-dd HH:mm"));
            } catch (ParseException e) {
                // If formatting fails, the text comes from formatTimeAgo, which is passed the raw
                // seconds value, not milliseconds.
                viewholder.tvHomeItemTime.setText(DateUtils.formatTimeAgo(rankingData.getCreateTime()));
                e.printStackTrace();
            }

        }

        // Except for fourByteB and sixByte the avatar is loaded; for those two the avatar is
        // hidden and the creation date is shown as year-month-day.
        if (Constants.fourByteB != listType && Constants.sixByte != listType) {
            Glide.with(context)
                    .load(rankingData.getIconUrl())
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.ic_avatar_default)
                    .centerCrop()
                    .into(viewholder.civHomeItemIcon);
        } else {
            viewholder.civHomeItemIcon.setVisibility(View.GONE);
            viewholder.tvHomeTimeLeft.setVisibility(View.VISIBLE);
            try {
                viewholder.tvHomeTimeLeft.setText(DateUtils.formatTimestamp(rankingData.getCreateTime() * 1000L, "yyyy-MM-dd"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Only these three list types show the delete button. Its click passes the bound item to
        // itemDeleteListener when one is set.
        if (Constants.fourByteB == listType || Constants.sixByte == listType || Constants.fiveByte == listType) {
            viewholder.ivHomeDelete.setVisibility(View.VISIBLE);
            viewholder.ivHomeDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemDeleteListener != null) {
                        itemDeleteListener.onItemDelete(rankingData);
                    }
                }
            });
        }
        // A new listener is attached on each bind so that it captures this item's media id for the
        // player screen.
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startPlayView(context, rankingData.getMediaId());
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View convertView;
        // 加载布局
        convertView = inflater.inflate(R.layout.item_vedio_home, parent, false);
        // 创建 ViewHolder
        return new VideoHomeItemAdapter.ViewHolder(convertView);

    }

    public interface OnItemDeleteListener {
        void onItemDelete(RankingData rankingData);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_header_img)
        RelativeLayout rlHeaderImg;
        @BindView(R.id.frame_image)
        RelativeLayout rlFrameImage;
        RankingData boundItem;
        @BindView(R.id.item_vedio_rl)
        RelativeLayout itemVedioRl;
        @BindView(R.id.bv_item_background)
        BlurView bvItemBackground;
        @BindView(R.id.iv_ranking_certification)
        ImageView ivRankingCertification;
        @BindView(R.id.iv_item_front_background)
        ImageView ivItemFrontBackground;
        @BindView(R.id.iv_item_background)
        ImageView ivItemBackground;
        @BindView(R.id.iv_blur_item_background)
        ImageView ivBlurItemBackground;
        @BindView(R.id.title_tv)
        TextView tvItemTitle;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.civ_home_item_icon)
        CircleImageView civHomeItemIcon;
        @BindView(R.id.tv_home_item_time)
        TextView tvHomeItemTime;
        @BindView(R.id.tv_home_item_follow)
        TextView tvHomeItemFollow;
        @BindView(R.id.iv_home_item_follow)
        ImageView ivHomeItemFollow;
        @BindView(R.id.ll_home_item)
        LinearLayout llHomeItem;
        @BindView(R.id.iv_home_delete)
        ImageView ivHomeDelete;
        @BindView(R.id.tv_home_time_left)
        TextView tvHomeTimeLeft;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 异步处理毛玻璃逻辑
     */
    private class BlurBitmapTask extends AsyncTask<Bitmap, Void, Bitmap> {

        /**
         * Kept so that applyBlurResult can find the row whose frame view is tagged with this
         * bitmap.
         */
        private Bitmap sourceBitmap;

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            return blurBitmap(params);
        }

        protected Bitmap blurBitmap(Bitmap... params) {
            sourceBitmap = params[0];
            // Runs on the background thread and touches only bitmaps, no views.
            Bitmap result = BlurUtils.blurBitmap(
                    context,
                    sourceBitmap,
                    0.125f,
                    30
            );
            return result;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // onPostExecute runs on the main thread, so it is safe to touch views from
            // applyBlurResult.
            applyBlurResult(result);
        }

        protected void applyBlurResult(Bitmap blurBitmapTask) {
            // findViewWithTag matches a view whose tag equals sourceBitmap. It finds nothing if
            // the row was rebound to another item or recycled away, and then the result is
            // dropped.
            View blurImageView = recyclerView.findViewWithTag(sourceBitmap);
            Bitmap resultBitmap = blurBitmapTask;
            if (blurImageView != null) {
                ImageView imageView = (ImageView) blurImageView.findViewById(R.id.iv_blur_item_background);
                if (imageView != null && resultBitmap != null) {
                    imageView.setImageBitmap(resultBitmap);
                    imageView.setVisibility(View.VISIBLE);
                }
            }
            // The task leaves blurTasks whether or not a view was found.
            blurTasks.remove(this);
        }
    }
}
