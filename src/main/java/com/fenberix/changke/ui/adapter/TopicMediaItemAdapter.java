/*
 * Feeds an XRecyclerView grid with media items, optionally preceded by one full-width header built
 * from ThemeDetails. Whether themeDetails is non-null drives all position logic: it adds one to
 * the count, makes position 0 the full-span header type, and shifts every data index down by one.
 * A landscape item (width greater than length) loads its cover twice: once as a scaled foreground,
 * and once as a bitmap that an AsyncTask blurs into the card background. The blurred result is
 * matched back to its card through a view tag. Callers append pages with addItems or addMoreItems
 * and reset with clear.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.R;
import com.fenberix.changke.config.Constants;
import com.fenberix.changke.net.protocol.bean.ThemeDetails;
import com.fenberix.changke.net.protocol.home.RankingData;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.BlurUtils;
import com.fenberix.changke.utils.DateUtils;
import com.fenberix.changke.utils.DensityUtil2;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.NumberFormatUtils;
import com.fenberix.changke.utils.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import eightbitlab.com.blurview.BlurView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TopicMediaItemAdapter extends RecyclerView.Adapter implements View.OnClickListener, com.jcodecraeer.xrecyclerview.FullSpanAdapter {
    private final static String LOG_TAG = TopicMediaItemAdapter.class.getSimpleName();
    private final XRecyclerView recyclerView;
    private final LayoutInflater inflater;
    private final Byte mediaType;
    private final int itemWidth;
    private int itemHeight;
    private final int avatarSize;
    private boolean useScriptBlur;
    /**
     * Holds the tasks started by applyBlur that have not posted back yet. Each task removes itself
     * in onPostExecute, so the set is only touched on the main thread.
     */
    private Set<BlurBitmapTask> runningBlurTasks;
    private Context context;
    private List<RankingData> items = new ArrayList<>();
    public int pageIndex = 0;
    public int loadCount = 0;
    /**
     * Stores the foreground height computed for each landscape item, keyed by adapter position
     * rather than item index, so clear() must empty it.
     */
    private HashMap<Integer,Integer> scaledHeights = new HashMap<>();
    private HashMap<Integer,Boolean> blurStates = new HashMap<>();
    private HashMap<Integer,Boolean> frontBlurStates = new HashMap<>();
    private boolean loading = false;
    private ThemeDetails themeDetails;
    /**
     * needBlur and frontHeight are scratch values. Each item bind writes them first and reads them
     * later in the same bind, so they carry nothing between items.
     */
    private boolean needBlur = false;
    private int frontHeight = 0;
    private final int VIEW_TYPE_THEME = 1;
    private final int VIEW_TYPE_ITEM = 2;
    private ItemDeleteListener itemDeleteListener;
    // parity of item positions that get the right-hand margin
    private int marginParity;

    /**
     * Maps a source cover bitmap to its blurred copy, keyed by Bitmap identity. sizeOf counts the
     * value's bytes, so the limit set in the constructor is in bytes.
     */
    private LruCache<Bitmap, Bitmap> bitmapCache;


    /**
     * Resets the paging counters, the position-keyed maps and the item list, then redraws.
     * themeDetails is kept, so the count drops to 1 with a header or 0 without.
     */
    public void clear() {
        pageIndex = 0;
        loadCount = 0;
        scaledHeights.clear();
        blurStates.clear();
        frontBlurStates.clear();
        loading = false;
        items.clear();
        notifyDataSetChanged();
    }

    public TopicMediaItemAdapter(Context context, Byte mediaType, ThemeDetails themeDetails, XRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.items = new ArrayList<>();
        this.context = context;
        this.mediaType = mediaType;
        this.inflater = LayoutInflater.from(context);
        this.itemWidth = DensityUtil2.getScreenWidth(this.context) / 2;
        // Example: a 1080 px wide screen gives itemWidth 540 and itemHeight 540*4/3 = 720, a 3:4
        // card. The integer division rounds down.
        this.itemHeight = this.itemWidth * 4 / 3;
        this.avatarSize = DensityUtil2.dip2px(this.context, 33);
        this.useScriptBlur = Build.VERSION.SDK_INT > 19;
        this.themeDetails = themeDetails;
        Logger.logInfo(LOG_TAG, "VideoHomeItemAdapter: "+useScriptBlur);
        runningBlurTasks = new HashSet<>();

        // maxMemory is the heap limit in bytes, and an eighth of it bounds the blur cache; a 256
        // MB limit gives 32 MB.
        int maxSize =(int) Runtime.getRuntime().maxMemory();
        int cacheSize = maxSize/8;


        bitmapCache = new LruCache<Bitmap, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(Bitmap key, Bitmap value) {
                return getBitmapSize(key,value);
            }
            protected int getBitmapSize(Bitmap key, Bitmap value){;
                return value.getByteCount();
            }
        };

    }

    /**
     * Returns the blurred copy for this exact bitmap instance, or null on a miss.
     */
    private Bitmap getCachedBlur(Bitmap storing){
        return bitmapCache.get(storing);
    }

    /**
     * On a cache hit the blurred bitmap is shown at once. On a miss, a background task blurs src
     * and later finds its card by tag, so the frame view must already be tagged with src, as the
     * bind callback does.
     */
    private void applyBlur(ImageView ivCover, Bitmap src){
        Bitmap srcf = getCachedBlur(src);
        if(srcf == null){
            BlurBitmapTask task = new BlurBitmapTask();
            runningBlurTasks.add(task);
            task.execute(src);
        }else{
            if (ivCover != null) {
                if (srcf != null) {
                    ivCover.setImageBitmap(srcf);
                }
            }
        }


    }



    /**
     * Blurs one bitmap off the main thread and shows the result on it. It keeps the source so
     * onPostExecute can locate the card that still shows that source.
     */
    private class BlurBitmapTask extends AsyncTask<Bitmap,Bitmap,Bitmap> {
        private Bitmap sourceBitmap;

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            return blurInBackground(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            showBlurred(result);
        }

        protected Bitmap blurInBackground(Bitmap... params) {
            sourceBitmap = params[0];

            // Runs on the background thread with the same fixed arguments for every cover.
            // params[0] is the bitmap passed to execute.
            return BlurUtils.blurBitmap(context, sourceBitmap, 0.125f, 40);
        }

        protected void showBlurred(Bitmap bitmap) {
            // The card is looked up by tag instead of being held directly. If the holder was
            // rebound, its tag was reset to null or to another bitmap, so a stale result finds no
            // view and is dropped.
            View bindedBlurView = recyclerView.findViewWithTag(sourceBitmap);
            if (bindedBlurView != null) {
                ImageView ivBlur = (ImageView) bindedBlurView.findViewById(R.id.iv_blur_item_background);
                if (ivBlur != null) {
                    if (bitmap != null) {
                        ivBlur.setImageBitmap(bitmap);
                        ivBlur.setVisibility(View.VISIBLE);
                    }
                }
            }
            runningBlurTasks.remove(this);
        }
    }



    /**
     * A header appearing or disappearing changes the count and shifts every position, so a full
     * refresh follows. marginParity becomes 1 with a header, so the first data item at position 1
     * gets the same margins it gets at position 0 without one.
     */
    public void setThemeDetails(ThemeDetails themeDetails){
        this.themeDetails = null;
        this.themeDetails = themeDetails;
        if (this.themeDetails != null ){
            marginParity = 1;
        }else{
            marginParity =0;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a page and reports only the new range, which starts one later when a header is
     * present. Example: with 10 items and a header, adding 5 notifies positions 11 to 15.
     */
    public void addItems(List rankings){
        int position = items.size();
        items.addAll(rankings);
        notifyItemRangeInserted(themeDetails != null ? position + 1 : position, rankings.size());
    }
    @Override
    public boolean isFullSpan(int position) {
        return this.themeDetails != null && position == 0 ;
    }

    /**
     * Same append as addItems, but redraws everything instead of announcing a range.
     */
    public void addMoreItems(List rankings) {
        items.addAll(rankings);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (this.themeDetails != null) ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (themeDetails != null && position == 0) ? VIEW_TYPE_THEME : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The header type exists only while themeDetails is set, so it is non-null here. Each part
        // is hidden when its data is missing or blank.
        if (holder instanceof ThemeDetailViewHolder) {
            ThemeDetailViewHolder themeDetailViewHolder = (ThemeDetailViewHolder) holder;
            if (this.themeDetails.getThemeIcon() != null && !"".equals(this.themeDetails.getThemeIcon())) {
                Glide.with(context).load(this.themeDetails.getThemeIcon()).skipMemoryCache(false).dontAnimate().centerCrop().into(themeDetailViewHolder.ivBg);
            }else {
                themeDetailViewHolder.ivBg.setVisibility(View.GONE);
            }

            if (this.themeDetails.getIconUrl() != null) {
                Glide.with(context).load(this.themeDetails.getIconUrl()).skipMemoryCache(false).placeholder(R.drawable.ic_avatar_default).centerCrop().into(themeDetailViewHolder.civIcon);
            }else {
                themeDetailViewHolder.rlIcon.setVisibility(View.GONE);
            }
            // authType 0 hides the badge, 1 uses the personal drawable, and any other value uses
            // the enterprise one.
            if (this.themeDetails.getAuthType() != 0) {
                themeDetailViewHolder.ivThemeCertification.setVisibility(View.VISIBLE);
                themeDetailViewHolder.ivThemeCertification.setBackground(this.themeDetails.getAuthType() == 1 ?
                        context.getResources().getDrawable(R.drawable.avatar_v_personal) : context.getResources().getDrawable(R.drawable.avatar_v_enterprise));
            }else {
                themeDetailViewHolder.ivThemeCertification.setVisibility(View.GONE);
            }
            if (StringUtil.isNotBlank(this.themeDetails.getNickname())) {
                themeDetailViewHolder.tvNickname.setText(this.themeDetails.getNickname());
                // The click reads themeDetails when tapped, not when bound, and opens the person
                // page for its user id.
                themeDetailViewHolder.llPersonClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtil.startPersonPage(context,themeDetails.getUserId(),0);
                    }
                });
            }else {
                themeDetailViewHolder.llPersonClick.setVisibility(View.GONE);
            }
            if (StringUtil.isNotBlank(this.themeDetails.getBewrite())) {
                themeDetailViewHolder.tvDesc.setText(this.themeDetails.getBewrite());
            }else {
                themeDetailViewHolder.tvDesc.setVisibility(View.GONE);
            }


        } else if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // The data index is the position minus one when a header occupies slot 0; for example,
            // position 3 reads items[2].
            final RankingData rankingData = this.items.get(themeDetails != null ? position - 1 : position);
            // boundItem records which item this holder now shows, and the tag is cleared. Image
            // callbacks and blur tasks started for an earlier item can then tell that they are
            // stale.
            viewHolder.boundItem = rankingData;
            viewHolder.rlFrameImage.setTag(null);
            // A cover wider than it is long gets the blurred treatment, and its foreground keeps
            // the cover's aspect at column width. Example: length 600, width 800 and itemWidth 540
            // give 600/800*540 = 405 px.
            if (rankingData.getWidth() > rankingData.getLength()) {
                needBlur = true;
                if (!scaledHeights.containsKey(position)){
                    frontHeight = (int) ((float)rankingData.getLength() / (float)rankingData.getWidth() * itemWidth);
                    scaledHeights.put(position, frontHeight);
                }else {
                    frontHeight = scaledHeights.get(position);
                }
            }else {
                viewHolder.bvItemBackground.setVisibility(View.GONE);
                viewHolder.ivItemFrontBackground.setVisibility(View.GONE);
                needBlur = false;
            }
            if (needBlur) {
                viewHolder.ivItemBackground.setVisibility(View.GONE);
                viewHolder.ivBlurItemBackground.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lparam = viewHolder.ivBlurItemBackground.getLayoutParams();
                lparam.height = itemHeight;
                viewHolder.ivBlurItemBackground.setLayoutParams(lparam);
            }else {
                viewHolder.ivItemBackground.setVisibility(View.VISIBLE);
                viewHolder.ivBlurItemBackground.setVisibility(View.GONE);
                ViewGroup.LayoutParams lparam = viewHolder.ivItemBackground.getLayoutParams();
                lparam.height = itemHeight;
                viewHolder.ivItemBackground.setLayoutParams(lparam);
            }

            // Alternating 0.75 dp side margins leave a gap between neighbouring cells, chosen by
            // position parity. The cast needs a StaggeredGridLayoutManager and an item inflated
            // with parent, as onCreateViewHolder does.
            if (position % 2  == marginParity){
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
                layoutParams.leftMargin = DensityUtil2.dip2px(context,0);
                layoutParams.rightMargin = DensityUtil2.dip2px(context,0.75f);
                viewHolder.itemView.setLayoutParams(layoutParams);
            }else{
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
                layoutParams.leftMargin = DensityUtil2.dip2px(context,0.75f);
                layoutParams.rightMargin = DensityUtil2.dip2px(context,0);
                viewHolder.itemView.setLayoutParams(layoutParams);
            }


            Logger.logInfo(LOG_TAG,"onBindViewHolder:   "+rankingData.getDescription()+"  useScriptBlur "+useScriptBlur+"  isNeedBlur  "+needBlur);
            if (!needBlur){
                Glide.with(context).load(rankingData.getCoverUrl()).skipMemoryCache(false).placeholder(R.drawable.home_img_cover).centerCrop().into(viewHolder.ivItemBackground);
            } else {

                // The cover is fetched a second time as a Bitmap into a plain target, so the
                // adapter receives pixels to blur instead of Glide drawing them.
                Glide.with(context).load(rankingData.getCoverUrl()).asBitmap().skipMemoryCache(false).placeholder(R.drawable.home_img_cover).centerCrop().into(new com.bumptech.glide.request.target.SimpleTarget() {
                    public void onBitmapReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation transition) {
                        Logger.logInfo(LOG_TAG,"   onResourceReady:    rankingData.getCoverUrl(): "+rankingData.getCoverUrl()+"   position :  "+position);
                        // If the holder was rebound before this load finished, the late bitmap is
                        // ignored.
                        if (viewHolder.boundItem != rankingData) {
                            return;
                        }
                        //模糊背景
                        viewHolder.rlFrameImage.setTag(resource);
                        // The tag must be set before applyBlur, because the blur task finds this
                        // card by the view tagged with resource.
                        applyBlur(viewHolder.ivBlurItemBackground, resource);
                    }

                    @Override
                    public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation transition) {
                        // Glide hands the raw SimpleTarget an untyped resource, and asBitmap
                        // guarantees that it is a Bitmap.
                        onBitmapReady((Bitmap) resource, transition);
                    }
                });
                //前景
                ViewGroup.LayoutParams lparam = viewHolder.ivItemFrontBackground.getLayoutParams();
                lparam.height = frontHeight;
                viewHolder.ivItemFrontBackground.setLayoutParams(lparam);
                 Glide.with(context).load(rankingData.getCoverUrl()).skipMemoryCache(false).placeholder(R.drawable.home_img_cover).centerCrop().into(viewHolder.ivItemFrontBackground);
                 viewHolder.ivItemFrontBackground.setVisibility(View.VISIBLE);
            }
            viewHolder.tvItemTitle.setText(rankingData.getDescription());
            // For most media types the author row with nickname and formatted play count is shown.
            // For Constants.threeByte, a relative creation time replaces it.
            if (Constants.threeByte != mediaType) {
                viewHolder.tvHomeItemTime.setVisibility(View.GONE);
                viewHolder.llHomeItem.setVisibility(View.VISIBLE);
                viewHolder.tvNickname.setVisibility(View.VISIBLE);
                viewHolder.tvNickname.setText(rankingData.getNickName());
                viewHolder.tvHomeItemFollow.setText(NumberFormatUtils.formatCount(rankingData.getPlayCount()));
            }else {
                viewHolder.tvHomeItemTime.setVisibility(View.VISIBLE);
                viewHolder.llHomeItem.setVisibility(View.GONE);
                viewHolder.tvHomeItemTime.setText(DateUtils.formatTimeAgo(rankingData.getCreateTime()));
            }
            if (rankingData.getAuthType() != 0) {
                viewHolder.ivRankingCertification.setVisibility(View.VISIBLE);
                viewHolder.ivRankingCertification.setBackground(rankingData.getAuthType() == 1 ?
                        context.getResources().getDrawable(R.drawable.avatar_v_personal) : context.getResources().getDrawable(R.drawable.avatar_v_enterprise));
            } else {
                viewHolder.ivRankingCertification.setVisibility(View.GONE);
            }
            // For these two types the creation date replaces the avatar. createTime is read as
            // seconds, and the 1000L literal keeps the product in long range. On a parse error the
            // text is left as it was.
            if (Constants.fourByteB == mediaType || Constants.sixByte == mediaType) {
                viewHolder.civHomeItemIcon.setVisibility(View.GONE);
                viewHolder.tvHomeTimeLeft.setVisibility(View.VISIBLE);
                try {
                    viewHolder.tvHomeTimeLeft.setText(DateUtils.formatTimestamp(rankingData.getCreateTime() * 1000L, "yyyy-MM-dd"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                Glide.with(context).load(rankingData.getIconUrl()).skipMemoryCache(false).placeholder(R.drawable.ic_avatar_default).centerCrop().into(viewHolder.civHomeItemIcon);
            }
            // Three types show the delete button, which reports the item through the listener if
            // one is set. For the other types its visibility is not changed here.
            if (Constants.fourByteB == mediaType || Constants.sixByte == mediaType || Constants.fiveByte == mediaType) {
                viewHolder.ivHomeDelete.setVisibility(View.VISIBLE);
                viewHolder.ivHomeDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemDeleteListener != null) {
                            itemDeleteListener.onItemDelete(rankingData);
                        }
                    }
                });
            }
            // Tapping the card opens the player for the item's media id.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtil.startPlayView(context,rankingData.getMediaId());
                }
            });

        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_header_img) RelativeLayout rlHeaderImg;
        @BindView(R.id.frame_image) RelativeLayout rlFrameImage;
        RankingData boundItem;
        @BindView(R.id.item_vedio_rl) RelativeLayout itemVedioRl;
        @BindView(R.id.bv_item_background) BlurView bvItemBackground;
        @BindView(R.id.iv_blur_item_background) ImageView ivBlurItemBackground;
        @BindView(R.id.iv_ranking_certification) ImageView ivRankingCertification;
        @BindView(R.id.iv_item_front_background) ImageView ivItemFrontBackground;
        @BindView(R.id.iv_item_background) ImageView ivItemBackground;
        @BindView(R.id.title_tv) TextView tvItemTitle;
        @BindView(R.id.tv_nickname) TextView tvNickname;
        @BindView(R.id.civ_home_item_icon) CircleImageView civHomeItemIcon;
        @BindView(R.id.tv_home_item_time) TextView tvHomeItemTime;
        @BindView(R.id.tv_home_item_follow) TextView tvHomeItemFollow;
        @BindView(R.id.iv_home_item_follow) ImageView ivHomeItemFollow;
        @BindView(R.id.ll_home_item) LinearLayout llHomeItem;
        @BindView(R.id.iv_home_delete) ImageView ivHomeDelete;
        @BindView(R.id.tv_home_time_left) TextView tvHomeTimeLeft;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    @Override
    public void onClick(View v) {
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1://VIEW_TYPE_THEME:
                // The header is inflated without a parent, so its root layout params are dropped
                // and RecyclerView supplies defaults. Items keep theirs because they are inflated
                // with parent.
                View headView = inflater.inflate(R.layout.activity_topic_media_header, null);
                holder = new ThemeDetailViewHolder(headView);
                break;
            case 2://VIEW_TYPE_ITEM
                View view = inflater.inflate(R.layout.item_vedio_home, parent, false);
                holder = new ViewHolder(view);
                break;
            default:break;
        }
        return holder;
    }
    static class ThemeDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_icon) RelativeLayout rlIcon;
        @BindView(R.id.iv_bg) ImageView ivBg;
        @BindView(R.id.civ_icon) CircleImageView civIcon;
        @BindView(R.id.iv_theme_certification) ImageView ivThemeCertification;
        @BindView(R.id.tv_nickname) TextView tvNickname;
        @BindView(R.id.tv_desc) TextView tvDesc;
        @BindView(R.id.ll_person_click) LinearLayout llPersonClick;
        ThemeDetailViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Receives the item whose delete button was tapped. The adapter does not remove the item
     * itself.
     */
    public interface ItemDeleteListener{
        void onItemDelete(RankingData rankingData);
    }
}
