/*
 * Fills one row of a media list from a MediaInfo. It sizes the video frame to the media's aspect
 * ratio, then shows the author, play count and upload time. It also shows the description with
 * clickable #topic# tags, up to two featured comments, and the like and follow state, and it sends
 * taps to the play and person pages. Callers use only bind, which stores the Activity as context
 * before the three private helpers run, because each helper and each listener reads that field.
 */
package com.fenberix.changke.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.net.protocol.bean.EssenceComment;
import com.fenberix.changke.net.protocol.bean.MediaInfo;
import com.fenberix.changke.net.protocol.bean.ThemeInfo;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.CollectionUtils;
import com.fenberix.changke.utils.DateUtils;
import com.fenberix.changke.utils.DensityUtil2;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.NumberFormatUtils;
import com.fenberix.changke.utils.WaterMarkUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.List;

/**
 * 视频播放列表容器
 */
public class ItemMediaViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ll_media_info_item)
    public LinearLayout llMediaInfoItem;
    @BindView(R.id.ib_mv_head_comment)
    public ImageButton ibMvHeadComment;
    @BindView(R.id.tv_mv_head_coment)
    public TextView tvMvHeadComent;
    @BindView(R.id.civ_search_media_header)
    public CircleImageView civSearchMediaHeader;
    /**
     * Fields with no public modifier, such as this one and mTvDes, can be set only from this
     * package.
     */
    @BindView(R.id.iv_search_media_certification)
    ImageView ivSearchMediaCertification;
    @BindView(R.id.item_media_teitle)
    public TextView itemMediaTeitle;
    @BindView(R.id.item_media_time)
    public TextView itemMediaTime;
    @BindView(R.id.item_tv_playcount)
    public TextView itemMediaPlaycount;
    @BindView(R.id.item_media_follow)
    public TextView itemMediaFollow;
    @BindView(R.id.fl_mv_head_root)
    public FrameLayout flMvHeadRoot;
    @BindView(R.id.ib_mv_head_like)
    public ImageButton ibMvHeadLike;
    @BindView(R.id.tv_mv_head_like)
    public TextView tvMvHeadLike;
    @BindView(R.id.ib_mv_head_share)
    public ImageButton ibMvHeadShare;
    @BindView(R.id.ll_time_title)
    public LinearLayout llTimeTitle;
    @BindView(R.id.iv_item_media_back)
    public ImageView mIvMediaBack;
    @BindView(R.id.iv_item_media_pause)
    public ImageButton mIvMediaPause;
    @BindView(R.id.fl_item_media_root)
    public FrameLayout mFramMediaRoot;
    @BindView(R.id.tv_item_media_des)
    TextView mTvDes;
    @BindView(R.id.tv_comment1_nickname)
    TextView tvComment1Nickname;
    @BindView(R.id.tv_comment1_des)
    TextView tvComment1Des;
    @BindView(R.id.tv_comment2_nickname)
    TextView tvComment2Nickname;
    @BindView(R.id.tv_comment2_des)
    TextView tvComment2Des;
    @BindView(R.id.tv_click_comment)
    TextView tvClickComment;
    @BindView(R.id.ll_comment_essence)
    LinearLayout llCommentEssence;
    @BindView(R.id.ll_comment1)
    LinearLayout llComment1;
    @BindView(R.id.ll_comment2)
    LinearLayout llComment2;
    /**
     * Set on every bind; null before the first bind.
     */
    private Context context;
    /**
     * Width divided by length of the last bound media, set in initSurfaceSize.
     */
    private float ratio;
    private String TAG = ItemMediaViewHolder.class.getSimpleName();
    private final boolean fromSearch;

    public ItemMediaViewHolder(View itemView, boolean isFromSearch) {
        super(itemView);
        // Fills the @BindView fields from itemView; this must happen before bind touches any view.
        ButterKnife.bind(this, itemView);
        fromSearch = isFromSearch;
    }

    /**
     * New listeners are set on every bind, so they capture the current info. The comment button
     * and the click-comment text open the play page for the media id. The avatar and the name/time
     * row open the poster's person page, passing 0.
     */
    private void bindClickListeners(final MediaInfo info) {
        ibMvHeadComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.startPlayView(context, info.getMediaId());
            }
        });
        tvClickComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.startPlayView(context, info.getMediaId());
            }
        });
        civSearchMediaHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.startPersonPage(context, info.getUserId(), 0);
            }
        });
        llTimeTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.startPersonPage(context, info.getUserId(), 0);
            }
        });
    }

    private void bindMediaInfo(final MediaInfo info) {
        List<ThemeInfo> themeInfos;
        /*头像*/
        WaterMarkUtils.loadIconByUrl(context, info.getIconUrl(), civSearchMediaHeader, R.drawable.ic_avatar_default);
        // authType 0 hides the badge; 1 picks the personal badge, and any other nonzero value the
        // enterprise badge.
        if (info.getAuthType() != 0) {
            ivSearchMediaCertification.setVisibility(View.VISIBLE);
            ivSearchMediaCertification.setBackground(context.getResources().getDrawable(
                    (info.getAuthType() == 1 ? R.drawable.avatar_v_personal : R.drawable.avatar_v_enterprise)
            ));
        } else {
            ivSearchMediaCertification.setVisibility(View.GONE);
        }
        /*昵称*/
        itemMediaTeitle.setText(info.getNickname());
        DensityUtil2.setTextStyle(context, itemMediaTeitle);
        /*播放量*/
        itemMediaPlaycount.setText(context.getResources().getString(R.string.media_play_count,
                NumberFormatUtils.formatCount(info.getPlayCount())));
        /*上传时间*/
        try {
            // createTime is in seconds. Casting to long before multiplying by 1000 keeps int
            // overflow out: 1500000000 s becomes 1500000000000 ms. On ParseException the view
            // keeps its previous text.
            itemMediaTime.setText(DateUtils.formatTimestamp((long) info.getCreateTime() * 1000, "MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (info.getVideoStarting()) {
            mIvMediaBack.setVisibility(View.GONE);
        } else {
            mIvMediaPause.setVisibility(View.VISIBLE);
            mIvMediaBack.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(info.getDescription())) { //描述
            mTvDes.setVisibility(View.GONE);
        } else {
            mTvDes.setVisibility(View.VISIBLE);
            themeInfos = info.getThemeInfo();
            final String desString = info.getDescription();
            // Plain text is set first, so a description with no matching tag still shows; the span
            // text replaces it once a tag matches.
            mTvDes.setText(desString);
            mTvDes.setMovementMethod(LinkMovementMethod.getInstance());
            // Spans build up on this one SpannableString across iterations, so each setText after
            // a match shows all tags linked so far.
            SpannableString ss = new SpannableString(desString);
            if (CollectionUtils.isNotEmpty(themeInfos)) {
                int size = themeInfos.size();
                for (int i = 0; i < size; i++) {
                    /*#话题#标签可下转*/
                    final String themeName = themeInfos.get(i).getThemeName();
                    if (null != themeName && !"".equals(themeName)) {
                        // Only the first occurrence of #name# is linked. For "hi #cats# go" and
                        // theme "cats", startPos is 3 and the span covers 3 to 3+4+2=9, including
                        // both # signs.
                        int startPos = desString.indexOf("#" + themeName + "#");
                        if (startPos >= 0) {//有效的标签  如果内容中没有话题文本
                            // onClick looks up the theme id again at this index.
                            final int position = i;
                            ss.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    ActivityUtil.startTopicMediaActivity(context, themeInfos.get(position).getThemeId(), themeName);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(context.getResources().getColor(R.color.color_ff3000));
                                    ds.setUnderlineText(false);
                                }
                            }, startPos, startPos + themeName.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							/*设置spanable 的文字*/
                            mTvDes.setText(ss, TextView.BufferType.SPANNABLE);
                            /*设置文字点击至上事件*/
                            mTvDes.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    int action = motionEvent.getAction();
                                    TextView widget = (TextView) view;
                                    CharSequence text = widget.getText();
                                    if (text instanceof Spannable) {
                                        if (action == MotionEvent.ACTION_UP) {
                                            int x = (int) motionEvent.getX();
                                            int y = (int) motionEvent.getY();
                                            x -= widget.getTotalPaddingLeft();
                                            y -= widget.getTotalPaddingTop();
                                            x += widget.getScrollX();
                                            y += widget.getScrollY();
                                            Layout layout = widget.getLayout();
                                            int line = layout.getLineForVertical(y);
                                            int off = layout.getOffsetForHorizontal(line, x);
                                            // getSpans(off, off) returns the spans covering that
                                            // single character offset.
                                            ClickableSpan[] link = ((Spannable) text).getSpans(off, off, ClickableSpan.class);
                                            if (link.length != 0) {
                                                link[0].onClick(widget);
                                            }
                                        }
                                    }
                                    return true;
                                }
                            });
                            LogUtils.e(TAG + "-----position---" + i);
                        }
                    }
                }
            }
        }
        /*精彩评论*/
        List<EssenceComment> comments = info.getComments();
        // With one comment, the first row shows and the second row and the click-comment text are
        // hidden. With two or more, the first two show along with that text. When isNotEmpty
        // fails, the whole block is hidden.
        if (CollectionUtils.isNotEmpty(comments)) {
            llCommentEssence.setVisibility(View.VISIBLE);
            llComment1.setVisibility(View.VISIBLE);
            tvComment1Nickname.setText(comments.get(0).getNickname() + ":");
            tvComment1Des.setText(comments.get(0).getContent());
            if (comments.size() == 1) {
                llComment2.setVisibility(View.GONE);
                tvClickComment.setVisibility(View.GONE);
            } else {
                tvComment2Nickname.setText(comments.get(1).getNickname() + ":");
                tvComment2Des.setText(comments.get(1).getContent());
                llComment2.setVisibility(View.VISIBLE);
                tvClickComment.setVisibility(View.VISIBLE);
            }
        } else {
            llCommentEssence.setVisibility(View.GONE);
        }

        tvMvHeadLike.setText(NumberFormatUtils.formatCount(info.getLikeCount()));
        tvMvHeadComent.setText(NumberFormatUtils.formatCount(info.getReplyCount()));
        // isLike and isFollow use 0 for not yet; any other value counts as liked or followed.
        ibMvHeadLike.setImageResource(info.getIsLike() == 0 ? R.drawable.iocn_mv_like : R.drawable.icon_mv_liked);
        itemMediaFollow.setText(info.getIsFollow() == 0 ? context.getResources().getString(R.string.follow_add) :
                context.getResources().getString(R.string.follow_added));
        Glide.with(context).load(info.getCoverUrl()).centerCrop().skipMemoryCache(false).into(mIvMediaBack);
        itemMediaFollow.setTextColor(info.getIsFollow() == 0 ? context.getResources().getColor(R.color.color_FF3000) :
                context.getResources().getColor(R.color.color_323232));
        //未关注且不是自己时显示关注按钮
        itemMediaFollow.setVisibility(info.getIsFollow() == 0 &&
                info.getUserId() != AccountManager.getInstance().getUserId().longValue() ? View.VISIBLE : View.GONE);
    }

    /**
     * Width is always the screen width, and height is the screen width divided by width/length. A
     * 1280x720 source gives a ratio of about 1.78, so a 1080-wide screen gets height 607. Portrait
     * media are capped at 4/3 of the screen width: 720x1280 would give 1920, which is cut to 1440.
     */
    private void initSurfaceSize(MediaInfo info) {
        ratio = (float) (info.getWidth()) / info.getLength();
        ViewGroup.LayoutParams params = flMvHeadRoot.getLayoutParams();
        Logger.logInfo(TAG, "initSufaceSize-1info.getWidth()-" + info.getWidth() + "---info.getLength():" + info.getLength());
        if (ratio > 1) { //宽>高  拉伸到全屏
            params.width = DensityUtil2.getScreenWidth(context);
            params.height = (int) (DensityUtil2.getScreenWidth(context) * 1.0f / ratio);
        } else { //宽<高  高度不超过宽度的4/3
            params.width = DensityUtil2.getScreenWidth(context);
            params.height = (int) (DensityUtil2.getScreenWidth(context) * 1.0f / ratio);
            float maxHeight = DensityUtil2.getScreenWidth(context) * 4.0f / 3.0f;
            Logger.logInfo(TAG, "initSufaceSize-1-" + params.width + "---" + params.height + "-" + maxHeight);
            if (params.height > maxHeight) {
                params.height = (int) maxHeight;
            }
        }
        flMvHeadRoot.setLayoutParams(params);
    }

    /**
     * initSurfaceSize runs first, then the text and listener helpers. A null info leaves the row's
     * previous contents and listeners as they were.
     */
    public void bind(MediaInfo info, Activity activity) {
        this.context = activity;
        if (info != null) {
            initSurfaceSize(info);
            bindMediaInfo(info);
            bindClickListeners(info);
        }
    }
}
