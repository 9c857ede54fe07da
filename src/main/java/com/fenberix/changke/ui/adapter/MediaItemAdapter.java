/*
 * Feeds a two-column staggered grid of media cards in an XRecyclerView from a list of RankingData,
 * laying out each card as a landscape or a portrait cover. Portrait items show the cover directly.
 * Landscape items show the cover at its own aspect ratio in front of a blurred copy, and BlurTask
 * computes that copy off the main thread. BlurTask finds its target row by searching the
 * RecyclerView for the view tagged with the source bitmap, which onBindViewHolder sets on
 * rlFrameImage. insertItems and appendItems fill the list, removeMedia shrinks it and reset clears
 * it, and the position-keyed height cache must be cleared whenever positions shift.
 */
package com.fenberix.changke.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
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
import com.fenberix.changke.utils.WaterMarkUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import eightbitlab.com.blurview.BlurView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MediaItemAdapter extends RecyclerView.Adapter implements View.OnClickListener, com.jcodecraeer.xrecyclerview.FullSpanAdapter {
    /**
     * BlurTask searches this view for the row whose rlFrameImage carries the source bitmap as its
     * tag.
     */
    private final XRecyclerView recyclerView;
    /**
     * Running blur tasks. applyBlur adds each task when it starts, and the task removes itself
     * when it finishes.
     */
    private Set<BlurTask> blurTasks;
    /**
     * Maps a source cover bitmap to its blurred version. The key is the source Bitmap object
     * itself.
     */
    private LruCache<Bitmap, Bitmap> blurCache;
    private DeleteListener deleteListener;
    private final boolean blurSupported  =  Build.VERSION.SDK_INT > 19;

    /**
     * Foreground height per adapter position, so rebinding a position reuses the first computed
     * height. reset() clears it together with the list, and removeMedia() when positions shift.
     */
    private HashMap<Integer, Integer> heightCache=new HashMap<>();
    private HashMap<Integer, Boolean> landscapeCache=new HashMap<>();

    private static final String TAG = MediaItemAdapter.class.getSimpleName();

    /**
     * When true, every card shows a delete button that reports to deleteListener.
     */
    private final boolean isMyPage;
    /**
     * Paging counters that the adapter's own methods do not read; reset puts both back to 0.
     */
    public int pageNo=0;
    public int pageSize = 0;


    private boolean loading = false;
    private final List<RankingData> rankingList;

    /**
     * Returns the adapter to its empty state. It clears the list and both caches and zeroes the
     * paging fields, so heightCache cannot serve old heights to new data under the same positions.
     */
    public void reset() {

        pageNo = 0;
        pageSize = 0;
        heightCache.clear();
        landscapeCache.clear();
        loading = false;
        rankingList.clear();
        notifyDataSetChanged();


    }

    /**
     * The argument is a media id, matched by findPositionByMediaId. The whole heightCache is
     * dropped because every later item moves up one position and would otherwise get a height
     * computed for a different item. An unknown id leaves everything unchanged.
     */
    public void removeMedia(long rankingData) {
        int position = findPositionByMediaId(rankingData);
        if (position != -1) {
            rankingList.remove(position);
            heightCache.clear();
            notifyDataSetChanged();
            com.apkfuns.logutils.LogUtils.d(TAG + "  updateMedia");
        }

    }

    private Activity activity;
    private final LayoutInflater inflater;
    private final int columnWidth;
    /**
     * landscape and itemHeight are scratch values that onBindViewHolder writes for the item it is
     * binding. They are not kept for each row.
     */
    private boolean landscape = true;
    private int itemHeight = 0;
    private int coverHeight;
    private final int margin;
    private final Byte type;


    public MediaItemAdapter(Activity context, Byte type, boolean isMyPage, XRecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
        rankingList = new ArrayList<>();
        this.activity = context;
        this.type = type;
        this.inflater = LayoutInflater.from(this.activity);
        this.isMyPage = isMyPage;
        // Each of the two columns is half the screen width and covers are 3:4 portrait. For
        // example, a 1080-pixel screen gives columnWidth 540 and coverHeight 720.
        this.columnWidth = DensityUtil2.getScreenWidth(this.activity) / 2;
        this.coverHeight = columnWidth * 4 / 3;
        this.margin = DensityUtil2.dp2px(this.activity, 33f);
        com.apkfuns.logutils.LogUtils.d(TAG + "   isMyPage :" + isMyPage);
        blurTasks = new HashSet<>();

        // 设置缓存
        final int MAX_MEM = (int) Runtime.getRuntime().maxMemory() / 8;
        // The budget is an eighth of the VM's maximum heap, in bytes, because sizeOf returns each
        // blurred bitmap's byte count. For example, a 256 MB heap gives a 32 MB cache.
        blurCache = new LruCache<Bitmap, Bitmap>(MAX_MEM) {
            // 设置缓存大小
            @Override
            protected int sizeOf(Bitmap key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * Appends and notifies only the inserted range, so existing rows are not rebound. start is the
     * old size: with 10 existing items and 5 new ones, positions 10 to 14 are notified.
     */
    public void insertItems(List items) {
        int start = rankingList.size();
        rankingList.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }


    /**
     * No item spans both columns of the staggered grid.
     */
    @Override
    public boolean isFullSpan(int position) {
        return false;
    }

    /**
     * Returns the first position whose media id matches, or -1.
     */
    public int findPositionByMediaId(long mediaId) {
        for (int i = 0; i < rankingList.size(); i++) {
            if (rankingList.get(i).getMediaId() == mediaId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same append as insertItems, but it redraws every row.
     */
    public void appendItems(List items) {
        rankingList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rankingList.size();
    }

    /**
     * Binds one card. It decides landscape or portrait from the item's width and length, sizes the
     * images, loads the cover through Glide, fills in the text and icons, and sets the click
     * handlers.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        final ViewHolder viewHolder = (ViewHolder) vh;
        final RankingData rankingData = rankingList.get(position);
        // boundItem records which item this holder now shows. A Glide callback that arrives after
        // the holder was recycled for another item can then see the mismatch and do nothing.
        viewHolder.boundItem = rankingData;
        // Clears the previous item's bitmap tag so a pending BlurTask cannot find this recycled
        // row by the old bitmap.
        viewHolder.rlFrameImage.setTag(null);
        Log.e(TAG, "  rankingData.getWidth(): " + rankingData.getWidth() + "  rankingData.getLength() " + rankingData.getLength());
        // An item is landscape only when its width is strictly greater than its length; equal
        // sides count as portrait.
        if (rankingData.getWidth() > rankingData.getLength()) {
            landscape = true;
            if (!heightCache.containsKey(position)) {
                // The front image keeps the item's aspect ratio at column width. For example, 1920
                // wide by 1080 long in a 540-pixel column gives 1080/1920*540 = 303 pixels.
                itemHeight = (int) ((float) rankingData.getLength() / rankingData.getWidth() * columnWidth);
                heightCache.put(position, itemHeight);
            } else {
                itemHeight = heightCache.get(position);
            }

        } else {
            //垂直图
            viewHolder.bvItemBackground.setVisibility(View.GONE);
            viewHolder.ivItemFrontBackground.setVisibility(View.GONE);
            landscape = false;
        }

        // Both branches give the background the fixed coverHeight, so every card's cover is the
        // same height whatever the media's shape; only the choice of visible image view differs.
        if (landscape) {
            //横图
            viewHolder.ivItemBackground.setVisibility(View.GONE);
            viewHolder.ivBlurItemBackground.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = viewHolder.ivBlurItemBackground.getLayoutParams();
            params.height = coverHeight;
            viewHolder.ivBlurItemBackground.setLayoutParams(params);

        } else {
            //竖图
            viewHolder.ivItemBackground.setVisibility(View.VISIBLE);
            viewHolder.ivBlurItemBackground.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = viewHolder.ivItemBackground.getLayoutParams();
            params.height = coverHeight;
            viewHolder.ivItemBackground.setLayoutParams(params);
        }

        // Even positions get a 0.75 dp right margin and odd positions a 0.75 dp left margin, which
        // splits a 1.5 dp gap between neighbouring cards by position parity.
        if (position % 2 == 0) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
            layoutParams.leftMargin = DensityUtil2.dp2px(activity, 0f);
            layoutParams.rightMargin = DensityUtil2.dp2px(activity, 0.75f);
            viewHolder.itemView.setLayoutParams(layoutParams);
        } else {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
            layoutParams.leftMargin = DensityUtil2.dp2px(activity, 0.75f);
            layoutParams.rightMargin = DensityUtil2.dp2px(activity, 0f);
            viewHolder.itemView.setLayoutParams(layoutParams);
        }

        if (!landscape) {
            // Portrait covers load straight into the visible background, center-cropped.
            Glide.with(activity).load(rankingData.getCoverUrl()).skipMemoryCache(false).placeholder(R.drawable.home_img_cover).centerCrop().into(viewHolder.ivItemBackground);
        } else {
            // Landscape covers are loaded twice: once as a Bitmap to be blurred into the
            // background, and once directly into the front image, which is sized to itemHeight.
            Glide.with(activity).load(rankingData.getCoverUrl()).asBitmap()
                    .skipMemoryCache(false).placeholder(R.drawable.home_img_cover)
                    .centerCrop()
                    .into(new SimpleTarget() {
                        public void onBitmapReady(Bitmap resource, GlideAnimation glideAnimation) {
                            Logger.logInfo(TAG, "   onResourceReady:    rankingData.getCoverUrl(): " + rankingData.getCoverUrl() + "   position :  " + position);
                            // The holder may have been rebound to another item while the load was
                            // running, and then the bitmap belongs to a different card.
                            if (viewHolder.boundItem != rankingData) {
                                return;
                            }
                            // The bitmap is tagged on rlFrameImage before blurring so that
                            // BlurTask can later find this row with findViewWithTag.
                            viewHolder.rlFrameImage.setTag(resource);
                            applyBlur(viewHolder.ivBlurItemBackground, resource);
                        }

                        @Override
                        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                            // SimpleTarget is used as a raw type here, so the resource arrives as
                            // an Object and is cast back to the Bitmap that asBitmap requested.
                            onBitmapReady((Bitmap) resource, glideAnimation);
                        }
                    });
            viewHolder.ivItemFrontBackground.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = viewHolder.ivItemFrontBackground.getLayoutParams();
            params.height = itemHeight;
            viewHolder.ivItemFrontBackground.setLayoutParams(params);
            Glide.with(activity).load(rankingData.getCoverUrl()).skipMemoryCache(false).placeholder(R.drawable.home_img_cover).centerCrop().into(viewHolder.ivItemFrontBackground);
        }

        viewHolder.tvItemTitle.setText(rankingData.getDescription());
        viewHolder.tvHomeItemTime.setVisibility(View.GONE);
        viewHolder.llHomeItem.setVisibility(View.VISIBLE);
        viewHolder.tvHomeItemFollow.setText(NumberFormatUtils.formatCount(rankingData.getPlayCount()));
        // For these two Constants types the avatar is replaced by the item's creation time. Other
        // types show the author icon and a verification badge.
        if (Constants.fourByteB == type || Constants.sixByte == type) {
            viewHolder.civHomeItemIcon.setVisibility(View.GONE);
            viewHolder.tvHomeTimeLeft.setVisibility(View.VISIBLE);
            // getCreateTime is scaled by 1000 from seconds to milliseconds before formatting. A
            // ParseException only prints the stack trace and leaves the text as it was.
            try {
                //时间戳转换时间
                viewHolder.tvHomeTimeLeft.setText(DateUtils.formatTimestamp(rankingData.getCreateTime() * 1000L, "MM-dd HH:mm"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            WaterMarkUtils.loadIconByUrl(activity, rankingData.getIconUrl(), viewHolder.civHomeItemIcon, R.drawable.ic_avatar_default);
            // Auth type 0 hides the badge, 1 shows the personal badge, and any other non-zero
            // value shows the enterprise badge.
            if (rankingData.getAuthType() != 0) {
                viewHolder.ivRankingCertification.setVisibility(View.VISIBLE);
                viewHolder.ivRankingCertification.setBackground(activity.getResources().getDrawable(rankingData.getAuthType() == 1?R.drawable.avatar_v_personal:R.drawable.avatar_v_enterprise));
            } else {
                viewHolder.ivRankingCertification.setVisibility(View.GONE);
            }

        }

        if (isMyPage) {
            viewHolder.ivHomeDelete.setVisibility(View.VISIBLE);
            viewHolder.ivHomeDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteListener.onItemDelete(rankingData);

                }
            });
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the card opens playback for this item's media id.
                ActivityUtil.startPlayView(activity, rankingData.getMediaId());
            }
        });


    }

    /**
     * Cache lookup keyed by the exact source bitmap; null means no blurred version is cached.
     */
    private Bitmap getBlurred(Bitmap bitmap) {
        return blurCache.get(bitmap);
    }

    /**
     * On a cache hit the blurred image is set at once. On a miss a BlurTask is started, and its
     * result reaches the view later through the tag lookup rather than through imageView.
     */
    private void applyBlur(ImageView imageView, Bitmap bitmap) {
        // 从画的缓存中查询模糊过后的图片
        Bitmap blurredBitmap = getBlurred(bitmap);
        if (blurredBitmap == null) {
            // 没有模糊过得图片
            BlurTask task = new BlurTask();
            blurTasks.add(task);
            task.execute(bitmap);
        } else {//从缓存中取出模糊的文件设置到显示layout上
            if (imageView != null && blurredBitmap != null) {
                imageView.setImageBitmap(blurredBitmap);
            }
        }

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Blurs one cover bitmap on AsyncTask's background thread and delivers the result on the main
     * thread.
     */
    private class BlurTask extends AsyncTask<Bitmap, Void, Bitmap> {
        private Bitmap source;

        @Override
        protected Bitmap doInBackground(Bitmap... bitmap) {
            // source is kept so that showBlurred can find the row tagged with this same bitmap.
            source = bitmap[0];
            return BlurUtils.blurBitmap(activity, source, 1.0f / 8.0f, 5 * 8);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBlurred(bitmap);
        }

        protected void showBlurred(Bitmap bitmap) {
            // 通过根据tag查找相应的元素来替换图片
            View parent = recyclerView.findViewWithTag(source);
            if (parent != null) {
                ImageView imageView = (ImageView) parent.findViewById(R.id.iv_blur_item_background);
                if (imageView != null && bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    imageView.setVisibility(View.VISIBLE);
                }
            }

            // 移除已经完成的任务
            blurTasks.remove(this);
        }
    }

    public interface DeleteListener {


        public void onItemDelete(RankingData data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the view type.
        View view = inflater.inflate(R.layout.item_vedio_home, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    /**
     * Row views bound by ButterKnife. boundItem is the one field that the binding does not fill.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_header_img)
        RelativeLayout rlHeaderImg;
        @BindView(R.id.frame_image)
        RelativeLayout rlFrameImage;
        RankingData boundItem;
        @BindView(R.id.item_vedio_rl)
        RelativeLayout itemVedioRl;
        @BindView(R.id.iv_item_background)
        ImageView ivItemBackground;
        @BindView(R.id.iv_blur_item_background)
        ImageView ivBlurItemBackground;
        @BindView(R.id.iv_item_front_background)
        ImageView ivItemFrontBackground;
        @BindView(R.id.bv_item_background)
        BlurView bvItemBackground;
        @BindView(R.id.iv_ranking_certification)
        ImageView ivRankingCertification;
        @BindView(R.id.title_tv)
        TextView tvItemTitle;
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

}
