/*
 * Shows one video work with a details header and a paged comment list, and sends most user actions
 * to a presenter whose results come back through the MvView callbacks. The work id comes from
 * intent extras or a launch link and is used on each resume to ask again for details and the first
 * comment page. Likes, follows, reports, deletes, forwards and replies use the same id. The player
 * container moves between the list header, a small floating window once the header scrolls away,
 * and a full-screen slot in the root layout. Reply state is set by tapping a comment and reset
 * when the soft keyboard closes.
 */
package com.fenberix.changke.ui.mv;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.demo.util.MyLog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.vanniktech.emoji.EmojiEditText;
import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.base.BaseActivity2;
import com.fenberix.changke.config.Constants;
import com.fenberix.changke.main.App;
import com.fenberix.changke.net.event.ThirdResponseEvent;
import com.fenberix.changke.net.protocol.bean.Comment;
import com.fenberix.changke.net.protocol.bean.MediaInfo;
import com.fenberix.changke.net.protocol.bean.ThemeInfo;
import com.fenberix.changke.ui.menu.MenuItem2;
import com.fenberix.changke.ui.config.ActivityConfig;
import com.fenberix.changke.ui.dialog.BottomListMenuDialog;
import com.fenberix.changke.ui.dialog.DoubleButtonDialog;
import com.fenberix.changke.ui.dialog.ShareDialog;
import com.fenberix.changke.ui.view.MediaView;
import com.fenberix.changke.ui.view.PayDialog;
import com.fenberix.changke.ui.view.PayTrafficSuccessDialog;
import com.fenberix.changke.ui.view.WrapContentManager;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.AnimationUtil;
import com.fenberix.changke.utils.CollectionUtils;
import com.fenberix.changke.utils.DateUtils;
import com.fenberix.changke.utils.DensityUtil2;
import com.fenberix.changke.utils.DeviceUtil;
import com.fenberix.changke.utils.DialogFactory;
import com.fenberix.changke.utils.HorizontalDividerDecoration;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.NetworkUtil;
import com.fenberix.changke.utils.NumberFormatUtils;
import com.fenberix.changke.utils.StringUtil;
import com.fenberix.changke.utils.ToastUtil2;
import com.fenberix.changke.utils.WaterMarkUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for the MvContract pair and as the listener for the list, both bottom menus,
 * the share dialog, comment rows and the player's back, double-tap, portrait-full and share
 * buttons; the presenter arrives through accept and its results through the show* and set*
 * callbacks.
 */
public class MvActivity extends BaseActivity2 implements
        View.OnClickListener,
        XRecyclerView.LoadingListener,
        ActivityConfig,
        BottomListMenuDialog.OnMenuItemClickListener,
        ShareDialog.OnShareListener,
        MVAdapter.CommentActionListener,
        MvContract.MvView, MediaView.BackClickListener, MediaView.DoubleClickListener, MediaView.PortraitFullListener, MediaView.ShareClickListener {

    private static final String TAG = MvActivity.class.getSimpleName();
    /**
     * The MENU_* values have two roles: they are item ids for the bottom menus handled in
     * onMenuItemClick, and message codes for uiHandler, where MENU_DELETE hides the description
     * arrow, MENU_CLOSE collapses the description and MENU_REFRESH sets the reply hint.
     */
    private static final int MENU_DELETE = 10001;
    private static final int REPLY_MODE_COMMENT = 2;
    private static final int REPLY_MODE_REPLY = 1;
    private static final int MENU_REFRESH = 10003;
    private static final int MENU_REPORT = 10000;
    private static final int MENU_CLOSE = 10002;
    /**
     * Static, so every instance of this activity shares the mode; onCommentCLick sets
     * REPLY_MODE_REPLY, the keyboard listener puts back REPLY_MODE_COMMENT when the keyboard
     * hides, and sendComment reads it to decide whether toUserId is sent.
     */
    private static int replyMode = REPLY_MODE_COMMENT;
    /**
     * Id of the cancel row in both bottom menus; onMenuItemClick has no case for it, so picking it
     * only dismisses the dialog.
     */
    private final int MENU_CANCEL = 3;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    private ImageButton shareButton;
    private ImageButton likeButton;
    private TextView likeCountText;
    private TextView commentCountText;
    private TextView nicknameText;
    private TextView followText;
    private TextView descText;
    private TextView playCountText;
    private CircleImageView avatarView;
    private ImageButton arrowButton;
    String demoVideoUrl = "http://v.media-demo.example/2分钟文件.mp4";
    @BindView(R.id.et_comment) EmojiEditText mEtEdit;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    private ImageButton moreButton;
    /**
     * Both lists are cleared and refilled each time their menu opens, so items never pile up
     * across openings.
     */
    private List<MenuItem2> moreMenuItems = new ArrayList<>();
    private List<MenuItem2> followMenuItems = new ArrayList<>();

    @BindView(R.id.recyclerview_mv)
    XRecyclerView mRecyclerView;
    private MediaView mediaView;
    private MVAdapter commentAdapter;
    /**
     * Last details received; null until the first showMediaInfo, and set back to null by
     * parseIntent when a different id arrives, which makes the next showMediaInfo load a fresh URL
     * instead of resuming playback.
     */
    private MediaInfo mediaInfo;
    /**
     * Zero means no work id is known yet; parseIntent then falls back to the "data" query
     * parameter of the launch link.
     */
    private long mediaId;
    private MvContract.MvPresenter presenter;
    /**
     * Zero-based comment page; onRefresh and onResume set it to 0 and onLoadMore increments it
     * before asking for the next page.
     */
    private int commentPage = 0;
    /**
     * Tells showComments whether to append the incoming page or replace the list; onLoadMore sets
     * it and a non-empty appended page clears it.
     */
    private boolean isLoadingMore;
    private Activity context3;
    private LinearLayout headView;
    boolean isLiked;
    /**
     * True until the first showMediaInfo has sized the player and called
     * presenter.loadMediaDetail; later detail results skip both steps.
     */
    boolean needsInitialLoad = true;
    private ShareDialog shareDialog;
    private DoubleButtonDialog reportDialog;
    private final int initialReplyMode = REPLY_MODE_REPLY;
    boolean isFollowed;
    private DoubleButtonDialog deleteDialog;
    /**
     * Comment whose like toggle is waiting for a result; setLikeEnabled applies the result to it
     * and then clears it.
     */
    private Comment praisedComment;
    /**
     * Reply target taken from the TOUSER_ID and TO_USER_NICK extras or from the last tapped
     * comment; it is used for the "@" hint, as the target id when sending a reply, and as the
     * prefix shown on a posted reply.
     */
    private long toUserId;
    private String toUserNick;
    private WrapContentManager layoutManager;
    private RelativeLayout authLayout;
    private TextView authText;
    private ImageView authIcon;
    boolean isForwarding = false;
    private LinearLayout headRoot;
    private FrameLayout videoContainer;
    @BindView(R.id.ll_mv_root)
    RelativeLayout mLlRootView;

    @BindView(R.id.ll_mv_input)
    LinearLayout mLlInput;

    /**
     * Docked player size computed once by initSurfaceSize; restoreVideoToHead, the portrait branch
     * of onConfigurationChanged and leaving portrait full screen all reuse these values to put the
     * container back in the header.
     */
    int videoWidth;
    int videoHeight;
    /**
     * Video width over height. Sizing, the small window and onBackPressed take their wide branch
     * above 1, restoreVideoToHead checks at least 1, and onKeyDown and onBackClick handle the back
     * key themselves at 1 or below.
     */
    float videoRatio;

    @BindView(R.id.ll_et_bottom)
    LinearLayout llEtBottom;

    private PayDialog trafficDialog;

    private PopupWindow payPopup;
    /**
     * Set while the window's visible frame is shorter than the screen, so only the shown-to-hidden
     * change resets the reply mode.
     */
    private boolean keyboardShown = false;
    /**
     * isHeadVisible is worked out again on each scroll event; wasHeadVisible keeps the state last
     * acted on, so the player moves only when visibility really changes.
     */
    boolean isHeadVisible = false;
    private boolean wasHeadVisible = true;
    /**
     * True while the player sits in the floating small window; onConfigurationChanged ignores
     * orientation changes in that state.
     */
    boolean isSmallWindow = false;
    /**
     * Last orientation recorded by onConfigurationChanged while the player is docked; back
     * handling for wide videos reads it to choose between leaving the screen and turning back to
     * portrait.
     */
    int screenOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Needs login and loaded details. The owner of the work gets a delete row and anyone else a
     * report row, then a cancel row is added; the chosen row comes back through onMenuItemClick.
     */
    private void showMoreMenu() {
        if (!ActivityUtil.checkLoginAndRequestLogin(this)){
            return;
        }
        if (mediaInfo == null) {
            return;
        }
        if (moreMenuItems != null && moreMenuItems.size() > 0) {
            moreMenuItems.clear();
        }

        if (mediaInfo.getUserId().intValue() == AccountManager.getInstance().getUserId().intValue()) {
            moreMenuItems.add(new MenuItem2(MENU_DELETE, getString(R.string.delete_this_work), false, R.color.color_ff2f00));
        } else {
            moreMenuItems.add(new MenuItem2(MENU_REPORT, getString(R.string.report_this_work), false, R.color.color_ff2f00));
        }

        moreMenuItems.add(new MenuItem2(MENU_CANCEL, getString(R.string.cancel), true, R.color.color_323232));
        BottomListMenuDialog bottomListMenuDialog = DialogFactory.createBottomListMenuDialog(context3, moreMenuItems, this);
        bottomListMenuDialog.show();
    }

    /**
     * 根据视频宽高比设置视频容器的大小
     */
    private void initSurfaceSize() {
        // Only the first details are used, because needsInitialLoad is cleared right after. The
        // width always fills the screen and the height follows the ratio, with
        // mediaInfo.getLength() taken as the height. Only tall or square videos cap the height at
        // 4/3 of the width. On a 1080 px wide screen, 1920x1080 gives a ratio of 1.78 and a height
        // of 607; 720x1280 gives 0.5625, a raw height of 1920, capped to 1440.
        if (mediaInfo != null && mediaView != null) {
            if (needsInitialLoad) {
                //设置显示图像的大小
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoContainer.getLayoutParams();
                int width = mediaInfo.getWidth();
                int height = mediaInfo.getLength();
                videoRatio = (float) width / height;
                mediaView.setVidosRatio(videoRatio);

                Logger.logDebug("", "initSufaceSize-0-" + width + "-" + height + "-" + videoRatio);
                if (videoRatio > 1) {
                    params.width = DensityUtil2.getScreenWidth(context3);
                    params.height = (int) (DensityUtil2.getScreenWidth(context3) * 1.0f / videoRatio);
                } else {
                    params.width = DensityUtil2.getScreenWidth(context3);
                    params.height = (int) (DensityUtil2.getScreenWidth(context3) * 1.0f / videoRatio);
                    //给一个固定高度  也就是 3：4
                    float fixedHeight = DensityUtil2.getScreenWidth(context3) * 4 * 1.0f / 3;
                    Logger.logDebug("", "initSufaceSize-1-" + params.width + "-" + params.height + "-" + fixedHeight);
                    if (params.height > fixedHeight) {
                        params.height = (int) fixedHeight;
                    }
                }
                videoWidth = params.width;
                videoHeight = params.height;
                Logger.logDebug("", "initSufaceSize-3-" + params.width + "-" + params.height + "-" + videoRatio);
                videoContainer.setLayoutParams(params);
            }
        }
    }

    /**
     * Exactly two max lines counts as collapsed, and 200 lines serves as the expanded limit; any
     * other value collapses back to two, and the arrow rotates to match.
     */
    private void toggleDescExpand() {
        if (descText.getMaxLines() == 2) {
            descText.setMaxLines(200);
            AnimationUtil.rotateOpen(arrowButton, null);
        } else {
            descText.setMaxLines(2);
            AnimationUtil.rotateClose(arrowButton, null);
        }
    }

    /**
     * Confirmation for the owner's delete row; on OK the work id goes to presenter.reportComment.
     * The dialog is dismissed and the field cleared whichever button is pressed, so a later call
     * builds a new dialog.
     */
    private void showDeleteDialog() {
        if (!ActivityUtil.checkLoginAndRequestLogin(this)){
            return;
        }
        deleteDialog = new DoubleButtonDialog(context3, context3.getString(R.string.click_error),
                context3.getString(R.string.sure),
                context3.getString(R.string.waring),
                context3.getString(R.string.delete_this_work_ask),
                new DoubleButtonDialog.OnDoubleButtonClickListener() {
            @Override
            public void onButtonClick(Dialog dialog, boolean isOk) {
                if (isOk && presenter != null) {
                    presenter.reportComment(mediaId);
                }
                dialog.dismiss();
                deleteDialog = null;
            }
        });
        if (deleteDialog != null) {
            deleteDialog.show();
        }
    }

    /**
     * Confirmation for the report row; on OK presenter.sendReply gets the work id and the author's
     * user id, read from mediaInfo, which showMoreMenu has already required to be non-null.
     */
    private void showReportDialog() {
        if (!ActivityUtil.checkLoginAndRequestLogin(this)){
            return;
        }
        reportDialog = new DoubleButtonDialog(context3, context3.getString(R.string.click_error),
                context3.getString(R.string.sure),
                context3.getString(R.string.waring),
                context3.getString(R.string.report_this_work_ask),
                new DoubleButtonDialog.OnDoubleButtonClickListener() {
            @Override
            public void onButtonClick(Dialog dialog, boolean isOk) {
                if (isOk && presenter != null) {
                    presenter.sendReply(mediaId, mediaInfo.getUserId());

                }
                dialog.dismiss();
                reportDialog = null;

            }
        });
        if (reportDialog != null) {
            reportDialog.show();
        }
    }

    // 键盘收起后恢复为评论模式
    @NonNull
    private ViewTreeObserver.OnGlobalLayoutListener createKeyboardListener(final View rootView, final View inputView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                DisplayMetrics dm = rootView.getContext().getResources().getDisplayMetrics();
                // While the keyboard covers part of the window, the visible frame ends above the
                // full screen height, so any nonzero gap counts as shown. After replying to a
                // comment and closing the keyboard, the hint and the mode go back to a plain
                // comment for the next send.
                int heightDiff = dm.heightPixels - r.bottom;
                inputView.getLayoutParams();
                if (heightDiff != 0) {
                    keyboardShown = true;
                } else {
                    if (keyboardShown) {
                        replyMode = REPLY_MODE_COMMENT;
                        mEtEdit.setHint(context3.getString(R.string.comment_hint));
                        keyboardShown = false;
                    }
                }
            }
        };
    }

    /**
     * Gives the share dialog a look at the intent if it has already been created; onCreate and
     * onNewIntent both call this.
     */
    private void handleIntent(Intent intent) {
        if (shareDialog != null) {
            shareDialog.onHandleIntent(intent);
        }
    }

    private void parseIntent(Intent intent) {
        // A different id drops the cached details, so the next showMediaInfo treats the result as
        // a new video and sets its URL.
        long mediaIdNew = intent.getLongExtra("MEDIA_ID", 0);
        if (mediaIdNew != mediaId) {
            mediaId = mediaIdNew;
            mediaInfo = null;
        }

        Logger.logDebug("", "initMvId-2-" + mediaId);
        if (mediaId == 0) {// 从启动链接的 data 参数中读取作品 id
            Uri uri = intent.getData();
            if (uri != null) {
                String videoId = uri.getQueryParameter("data");
                try {
                    // A "data" value that is absent or not all digits closes this screen and opens
                    // the main tab. A digit string too long for a long throws
                    // NumberFormatException, which is caught here and leaves mediaId at 0. A link
                    // with no Uri at all leaves everything unchanged.
                    if (videoId != null && TextUtils.isDigitsOnly(videoId)) {
                        mediaId = Long.valueOf(videoId);
                    } else {
                        finish();
                        ActivityUtil.startMainTab(context3);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void bindMediaInfo(@NonNull MediaInfo data) {
        // Fills the header from the details. It reads this.mediaInfo for the owner check, so
        // showMediaInfo must assign mediaInfo before calling it. Auth type 0 hides the badge, 1
        // selects the personal style, and any other value selects the enterprise style.
        if (0 != data.getAuthType()) {
            authLayout.setVisibility(View.VISIBLE);
            authText.setText(data.getAuthInfo());
            authText.setBackground(context3.getResources().getDrawable(data.getAuthType() == 1 ? R.drawable.tv_certification_person_bg : R.drawable.tv_certification_enterprise_bg));
            authIcon.setBackground(context3.getResources().getDrawable(data.getAuthType() == 1 ? R.drawable.play_v_personal : R.drawable.play_v_enterprise));
        } else {
            authLayout.setVisibility(View.GONE);
        }
        likeCountText.setText("" + StringUtil.formatCount(context3, data.getLikeCount()));
        if (data.getIsLike() == 1) {
            likeButton.setImageResource(R.drawable.icon_mv_liked);
        } else {
            likeButton.setImageResource(R.drawable.iocn_mv_like);
        }
        WaterMarkUtils.loadIconByUrl(context3, data.getIconUrl(), avatarView, R.drawable.ic_avatar_default);
        nicknameText.setText(data.getNickname());
        DensityUtil2.limitTextViewWidth(context3, nicknameText);
        // Followed means isFollow equals Constants.oneByte; the follow button is hidden when the
        // viewer owns the work, and otherwise its text and colour show the state.
        this.isFollowed = data.getIsFollow() == Constants.oneByte;
        if (mediaInfo.getUserId().longValue() == AccountManager.getInstance().getUserId().longValue()) {
            followText.setVisibility(View.GONE);
        } else {
            followText.setVisibility(View.VISIBLE);
            followText.setText(data.getIsFollow() == Constants.oneByte ? context3.getString(R.string.follow_added) : context3.getString(R.string.follow_add));
            if (data.getIsFollow() == Constants.oneByte) {
                followText.setTextColor(Color.parseColor("#323232"));
            } else {
                followText.setTextColor(Color.parseColor("#ff3000"));
            }
        }
        String desc = data.getDescription();
        if (TextUtils.isEmpty(desc)) {
            descText.setText(context3.getString(R.string.empty_mv_des_show));
        } else {
            descText.setText(desc);
            descText.setMovementMethod(LinkMovementMethod.getInstance());
            // Each theme whose name appears between two # in the description becomes a red, not
            // underlined, clickable span over the first such occurrence, including both #, which
            // opens that topic's list. For example, the description "go #run# now" with theme
            // "run" gives pos 3 and a span end of 3 + 3 + 2 = 8. The text is set again with the
            // same spannable after each match.
            final List<ThemeInfo> themeInfos = data.getThemeInfo();
            SpannableString spannableString = new SpannableString(desc);
            if (CollectionUtils.isNotEmpty(themeInfos)) {
                int size = themeInfos.size();
                for (int position = 0; position < size; position++) {
                    final String topicName = themeInfos.get(position).getThemeName();
                    if (topicName != null && !"".equals(topicName)) {
                        int pos = desc.indexOf("#" + topicName + "#");
                        if (pos >= 0) {
                            final int finalPosition = position;
                            spannableString.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    ActivityUtil.startTopicMediaActivity(context3, themeInfos.get(finalPosition).getThemeId(), topicName);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(getResources().getColor(R.color.color_ff3000));//设置话题文字颜色
                                    ds.setUnderlineText(false);
                                }
                            }, pos, topicName.length() + pos + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            descText.setText(spannableString, TextView.BufferType.SPANNABLE);
                            com.apkfuns.logutils.LogUtils.e(TAG + "-----position---" + position);
                        }
                    }
                }
            }
        }

        // Posted so the line count is read after layout: more than two lines sends MENU_CLOSE to
        // collapse the text and show the arrow, and otherwise MENU_DELETE hides the arrow.
        descText.post(new Runnable() {
            @Override
            public void run() {
                if (descText.getLineCount() > 2) {
                    uiHandler.sendEmptyMessage(MENU_CLOSE);
                } else {
                    uiHandler.sendEmptyMessage(MENU_DELETE);
                }
            }
        });

        // createTime is in seconds and is multiplied by 1000 to get milliseconds for formatting; a
        // ParseException skips the setText and leaves the previous play-count text.
        try {
            playCountText.setText(context3.getString(R.string.play_count_and_fabu,
                    NumberFormatUtils.formatCount(data.getPlayCount()),
                    DateUtils.formatTimestamp(data.getCreateTime().longValue() * 1000L, "MM-dd HH:mm")));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        commentCountText.setText(context3.getString(R.string.head_comment_count, data.getReplyCount()));
    }

    /**
     * Returns true when the screen should close: for null details, after an error toast, or when
     * isFollow equals Constants.fourByte. isFollow equal to Constants.twoByte shows its own toast
     * but returns false, so the work still opens; any other value returns false without a toast.
     */
    private boolean checkMediaInfo(MediaInfo data) {
        boolean deleted = true;
        if (data == null) {
            ToastUtil2.showShortToast(getString(R.string.mv_data_error), context3);
        } else {
            if (data.getIsFollow().equals(Constants.twoByte)){
                ToastUtil2.showShortToast(getString(R.string.black_you_to), context3);
                deleted = false;
            }else if (data.getIsFollow().equals(Constants.fourByte)){
                ToastUtil2.showShortToast(getString(R.string.black_to_you), context3);
            }else {
                deleted = false;
            }
        }
        return deleted;
    }

    /**
     * The header is inflated and added to the list only once; the lookups below run on every call
     * and wire the player callbacks and click targets. headRoot and videoContainer found here are
     * the parent and the moving node for every player move in this class.
     */
    private void initHeadView() {
        if (headView == null) {
            headView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_mv_head, mRecyclerView, false);
            mRecyclerView.addHeaderView(headView);
        }
        mediaView = (MediaView) headView.findViewById(R.id.media_mv_head_view);
        mediaView.setOnBackClickListener(this);
        mediaView.setOnPortrlFullClickListener(this);
        mediaView.setOnDoubleClickListener(this);
        mediaView.setOnShareClickListener(this);

        likeButton = (ImageButton) headView.findViewById(R.id.ib_mv_head_like);
        likeButton.setOnClickListener(this);
        shareButton = (ImageButton) headView.findViewById(R.id.ib_mv_head_share);
        shareButton.setOnClickListener(this);
        moreButton = (ImageButton) headView.findViewById(R.id.ib_mv_head_more);
        moreButton.setOnClickListener(this);
        arrowButton = (ImageButton) headView.findViewById(R.id.ib_mv_head_arrow);
        likeCountText = (TextView) headView.findViewById(R.id.tv_mv_head_like);
        likeCountText.setOnClickListener(this);
        nicknameText = (TextView) headView.findViewById(R.id.tv_mv_head_auth);
        authText = (TextView) headView.findViewById(R.id.tv_play_certification);
        authIcon = (ImageView) headView.findViewById(R.id.iv_play_certification);
        authLayout = (RelativeLayout) headView.findViewById(R.id.rl_play_certification);
        followText = (TextView) headView.findViewById(R.id.tv_mv_head_follow);
        followText.setOnClickListener(this);
        playCountText = (TextView) headView.findViewById(R.id.tv_mv_head_play_count);
        descText = (TextView) headView.findViewById(R.id.tv_mv_head_des);
        avatarView = (CircleImageView) headView.findViewById(R.id.iv_mv_head_avatar);
        headRoot = (LinearLayout) headView.findViewById(R.id.ll_head_root);
        avatarView.setOnClickListener(this);
        nicknameText.setOnClickListener(this);
        videoContainer = (FrameLayout) headView.findViewById(R.id.fl_mv_head_root);

        commentCountText = (TextView) headView.findViewById(R.id.tv_mv_head_comment_count);
    }

    /**
     * The share dialog is created on first use and reused after. With details present it gets the
     * icon, media URL, id, nickname, description and cover, is shown, and hides forwarding when
     * the viewer owns the work; without details nothing is shown.
     */
    private void showShareDialog() {
        if (!ActivityUtil.checkLoginAndRequestLogin(MvActivity.this)){
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context3, 1);
            shareDialog.setShareListener(this);
        }
        if (mediaInfo != null) {
            shareDialog.setShareInfo(mediaInfo.getIconUrl(), mediaInfo.getMediaUrl(), mediaInfo.getMediaId());
            this.shareDialog.prepareMvShare(mediaInfo.getMediaId(),
                    mediaInfo.getNickname(),
                    mediaInfo.getDescription(),
                    mediaInfo.getDescription(),
                    mediaInfo.getCoverUrl());

            shareDialog.show();
            if (mediaInfo.getUserId().longValue() == AccountManager.getInstance().getUserId().longValue()) {
                shareDialog.hideForward();
            }
        }
    }

    /**
     * Vertical list with load-more turned on and pull-to-refresh turned off; the two complete
     * calls clear any loading indicator before the adapter is attached. The scroll listener relies
     * on headRoot and videoContainer, which initHeadView assigns.
     */
    private void initRecyclerView() {
        layoutManager = new WrapContentManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(context3, R.drawable.divider_horizontal_drawable_0e0e0e, DensityUtil2.dpToPx(context3, 10)));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        commentAdapter = new MVAdapter(context3);
        commentAdapter.setActionListener(this);
        mRecyclerView.setAdapter(commentAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The header counts as hidden once it has moved up by more than the player's
                // height. With a 607 px player, a headRoot.getY() of -650 means hidden and -300
                // means visible.
                if (((int) Math.abs(headRoot.getY())) > videoContainer.getHeight()) {
                    isHeadVisible = false;
                } else {
                    isHeadVisible = true;
                }
                // Acts only on a visibility change seen during an actual scroll. Moving to the
                // small window also waits until the player reports prepared, and restoring only
                // happens from the small window.
                if (wasHeadVisible != isHeadVisible && dy != 0) {
                    wasHeadVisible = isHeadVisible;
                    if (wasHeadVisible) {
                        if (isSmallWindow) {
                            restoreVideoToHead();
                        }
                    } else {
                        //头部不可见时切换为小窗口播放
                        if (mediaView != null && mediaView.isPrepared()) {
                            moveVideoToSmall();
                        }
                    }
                }
            }
        });
    }

    /**
     * Slides the floating player up, then docks it as the first child of headRoot at the saved
     * size. Removal from the root layout is tried up to three times until the container has no
     * parent, since a view that still has a parent cannot be added elsewhere. Videos with a ratio
     * of at least 1 get sensor rotation back; moveVideoToSmall had locked portrait.
     */
    private synchronized void restoreVideoToHead() {
        if (mLlRootView == null || mediaView == null) {
            return;
        }
        AnimationUtil.slideUp(videoContainer, new AnimationUtil.AnimationEndListener() {
            @Override
            public void onEnd() {
                mLlRootView.removeView(videoContainer);
                final LinearLayout.LayoutParams videoLayoutParams = new LinearLayout.LayoutParams(videoWidth, videoHeight);
                videoContainer.setLayoutParams(videoLayoutParams);
                videoLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                if (videoContainer.getParent() == null) {
                    headRoot.addView(videoContainer, 0);
                    isSmallWindow = false;
                    mediaView.setVideoSizeStatus(false);
                } else {
                    mLlRootView.removeView(videoContainer);
                    if (videoContainer.getParent() == null) {
                        headRoot.addView(videoContainer, 0);
                        isSmallWindow = false;
                        mediaView.setVideoSizeStatus(false);
                    } else {
                        mLlRootView.removeView(videoContainer);
                        if (videoContainer.getParent() == null) {
                            headRoot.addView(videoContainer, 0);
                            isSmallWindow = false;
                            mediaView.setVideoSizeStatus(false);
                        }
                    }
                }
                if (videoRatio >= 1) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                }
            }
        }, null);
    }

    /**
     * Wide videos get half the screen width and a height from the ratio; others get a 200 dp
     * height and a width from the ratio. On a 1080 px screen a ratio of 1.78 gives 540x303, and a
     * ratio of 0.5625 with 200 dp as 600 px gives 337x600. The container then slides to x = screen
     * width − width, so it sits against the right edge, and portrait is locked when the slide
     * ends.
     */
    private synchronized void moveVideoToSmall() {
        int height = 0, width = 0;
        if (videoRatio > 1) {//宽大于高
            height = (int) ((DensityUtil2.getScreenWidth(context3) / 2) / videoRatio);
            width = DensityUtil2.getScreenWidth(context3) / 2;
        } else {//宽小于等于高
            height = DensityUtil2.dpToPx(context3, 200);
            width = (int) (height * videoRatio);
        }
        Logger.logDebug("", "move2SmallLocation-1-" + width + "-" + height + "-" + videoRatio);
        final LinearLayout.LayoutParams videoLayoutParams = new LinearLayout.LayoutParams(width, height);
        // Adding the container to the root needs it detached first, so removal from headRoot is
        // tried twice; if it still has a parent, nothing is moved.
        headRoot.removeView(videoContainer);
        if (videoContainer.getParent() == null) {
            videoContainer.setLayoutParams(videoLayoutParams);
            mLlRootView.addView(videoContainer);
            AnimationUtil.slideHorizontal(context3, DensityUtil2.getScreenWidth(context3) - width, videoContainer, new AnimationUtil.AnimationEndListener() {
                @Override
                public void onEnd() {
                    isSmallWindow = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mediaView.setVideoSizeStatus(true);
                }
            }, null);
        } else {
            headRoot.removeView(videoContainer);
            if (videoContainer.getParent() == null) {
                videoContainer.setLayoutParams(videoLayoutParams);
                mLlRootView.addView(videoContainer);
                AnimationUtil.slideHorizontal(context3, DensityUtil2.getScreenWidth(context3) - width, videoContainer, new AnimationUtil.AnimationEndListener() {
                    @Override
                    public void onEnd() {
                        isSmallWindow = true;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        mediaView.setVideoSizeStatus(true);
                    }
                }, null);
            }
        }
    }

    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MENU_DELETE:
                    arrowButton.setVisibility(View.GONE);
                    break;
                case MENU_CLOSE:
                    // The click listeners are attached only here, so the description and the arrow
                    // toggle only when the text really runs past two lines.
                    descText.setMaxLines(2);
                    arrowButton.setVisibility(View.VISIBLE);
                    descText.setOnClickListener(MvActivity.this);
                    arrowButton.setOnClickListener(MvActivity.this);
                    break;
                case MENU_REFRESH:
                    if (mediaInfo != null && mediaInfo.getReplyCount() != 0 && toUserId != 0 && !TextUtils.isEmpty(toUserNick)) {
                        Logger.logDebug("", "initMvId-3-" + mediaId + "-" + toUserId + "-" + toUserNick);
                        mEtEdit.setHint("@" + toUserNick);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void registerKeyboardListener() {
        // The listener sits on the decor view's tree observer, so it runs on each global layout of
        // the window, including the resize caused by the soft keyboard.
        final View rootView = getWindow().getDecorView();
        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(createKeyboardListener(rootView, mEtEdit));
    }

    private void initSendListener() {
        mTvSend.setOnClickListener(this);
    }

    private void initInput() {
        ivGift.setOnClickListener(this);
        mEtEdit.setOnClickListener(this);
        mEtEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On touch down a logged-out user gets the login request and the event is
                // consumed, so the field does not react; later events in the gesture pass through.
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    return !ActivityUtil.checkLoginAndRequestLogin(MvActivity.this);
                }
                return false;
            }
        });
        mEtEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = mEtEdit.getText();

                // When the byte length passes 280, the text is cut with
                // StringUtil.truncateByWidth(…, 280) and the cursor is kept where it was, clamped
                // to the new length; a cursor at 150 in text cut to 140 chars ends at 140. The
                // setText here fires this watcher again on the shorter text.
                if (StringUtil.getByteLength(editable.toString()) > 280){
                    int selectionStart = Selection.getSelectionEnd(editable);
                    String newEditable = StringUtil.truncateByWidth(editable.toString(), 280);
                    mEtEdit.setText(newEditable);
                    editable = mEtEdit.getText();

                    int newLen = editable.length();
                    if (selectionStart > newLen) {
                        selectionStart = newLen;
                    }

                    Selection.setSelection(editable, selectionStart);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The first row, id 0, holds the question and has no action; only the MENU_CLOSE ("sure") row
     * acts in onMenuItemClick, calling presenter.loadComments(0, author id).
     */
    private void showCancelFollowMenu() {
        if (followMenuItems != null && followMenuItems.size() > 0) {
            followMenuItems.clear();
        }
        followMenuItems.add(new MenuItem2(0, getString(R.string.cancel_follow_user_ask), false, R.color.color_ff2f00));
        followMenuItems.add(new MenuItem2(MENU_CLOSE, getString(R.string.sure), false, R.color.color_323232));
        followMenuItems.add(new MenuItem2(MENU_CANCEL, getString(R.string.cancel), true, R.color.color_323232));
        BottomListMenuDialog bottomListMenuDialog = DialogFactory.createBottomListMenuDialog(context3, followMenuItems, this);
        bottomListMenuDialog.show();
    }
    /**
     * Builds a new popup on each call. It is not focusable, closes on outside touches and is
     * anchored at the bottom of the root layout. Its four option rows route to onClick, which
     * opens a PayDialog for the chosen row and then dismisses this popup.
     */
    private void showPayPopup() {

        MyLog.e(TAG, " showPayPopupWindow ");

        payPopup = new PopupWindow(this);

        View payView = LayoutInflater.from(this).inflate(R.layout.mv_pay_bottom,null);
        payPopup.setContentView(payView);
        payPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        payPopup.setOutsideTouchable(true);                 // 设置PopupWindow可触摸外部
        payPopup.setFocusable(false);

        payPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        payPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        payPopup.showAtLocation(mLlRootView, Gravity.BOTTOM, 0, 0);
        MyLog.e(TAG, " showAtLocation ");
        LinearLayout layout100M = (LinearLayout) payView.findViewById(R.id.ll_net_traffic_100m);
        LinearLayout layout500M = (LinearLayout) payView.findViewById(R.id.ll_net_traffic_500m);
        LinearLayout layout1G = (LinearLayout) payView.findViewById(R.id.ll_net_traffic_1g);
        LinearLayout layout2G = (LinearLayout) payView.findViewById(R.id.ll_net_traffic_2g);
        layout100M.setOnClickListener(this);
        layout500M.setOnClickListener(this);
        layout1G.setOnClickListener(this);
        layout2G.setOnClickListener(this);
    }

    private void openPersonPage() {
        if (mediaInfo != null) {
            ActivityUtil.startPersonPage(context3, mediaInfo.getUserId(), 0);
        }
    }

    /**
     * Needs login, a presenter and details. When not following, it calls presenter.loadComments(1,
     * author id) right away; when following, it first asks through showCancelFollowMenu.
     * showCommentCount then updates the button from a follow status.
     */
    private void onFollowClick() {

        if (!ActivityUtil.checkLoginAndRequestLogin(MvActivity.this)) {
            return;
        }
        if (presenter == null || mediaInfo == null) {
            return;
        }
        if (!isFollowed) {
            presenter.loadComments(1, mediaInfo.getUserId().longValue());
        } else {
            showCancelFollowMenu();
        }
    }

    /**
     * Sends the trimmed text; empty input only shows a toast. Reply mode sends toUserId as the
     * target and resets the hint, while comment mode sends 0. The progress indicator shown here is
     * dismissed by showComment and by showPlayCount.
     */
    private void sendComment() {
        if (!ActivityUtil.checkLoginAndRequestLogin(MvActivity.this)) {
            return;
        }

        String text = mEtEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showMessage(getString(R.string.comment_empty_not_send));
            return;
        }

        if (replyMode == REPLY_MODE_REPLY){
            if (presenter != null) {
                showDefaultProgress();
                presenter.sendComment(mediaId, toUserId, text);
            }
            mEtEdit.setHint(context3.getString(R.string.comment_hint));
        } else if (replyMode == REPLY_MODE_COMMENT) {
            if (presenter != null) {
                showDefaultProgress();
                presenter.sendComment(mediaId, 0, text);
            }
        }
    }

    private void showPaySuccess() {

        PayTrafficSuccessDialog payTrafficSuccessDialog = new PayTrafficSuccessDialog(this);
        payTrafficSuccessDialog.show();

    }

    /**
     * Sends the opposite of the current state: 0 when already liked and 1 otherwise; setLoading
     * updates the button and the count from a liked flag.
     */
    private void likeMedia() {
        if (!ActivityUtil.checkLoginAndRequestLogin(MvActivity.this)) {
            return;
        }
        if (presenter != null) {
            presenter.setMediaLike(mediaId, isLiked ? 0 : 1);
        }

    }

    /**
     * Starts paging again at page 0 and asks presenter.setCommentLike for it; pull-to-refresh is
     * turned off in initRecyclerView, so this is a list callback only.
     */
    @Override
    public void onRefresh() {
        commentPage = 0;
        isLoadingMore = false;
        if (presenter != null) {
            presenter.setCommentLike(mediaId, commentPage);
        }
    }

    /**
     * Maps a follow status to the follow button and isFollowed: 0 means not followed and 1 means
     * followed; any other value changes nothing.
     */
    @Override
    public void showCommentCount(int followStatus) {
        if (followStatus == 0) {
            followText.setText(context3.getString(R.string.follow_add));
            followText.setTextColor(Color.parseColor("#ff3000"));
            isFollowed = false;
        } else if (followStatus == 1) {//关注成功
            isFollowed = true;
            followText.setTextColor(Color.parseColor("#323232"));
            followText.setText(context3.getString(R.string.follow_added));
        }
    }

    @Override
    public void showComment(Comment comment) {
        dismissProgress();
        if (mediaInfo != null) {
            mediaInfo.setReplyCount(mediaInfo.getReplyCount() + 1);//评论数量+1
            commentCountText.setText(context3.getString(R.string.head_comment_count, mediaInfo.getReplyCount()));
        }
        mEtEdit.setText("");
        if (comment.getTouserId() != 0) {
            comment.setContent("<font color='#FF0000'>@" + toUserNick + "</font> " + comment.getContent());
        }
        DeviceUtil.hideKeyboard(context3, mEtEdit);
        commentAdapter.addComment(comment, false);
    }

    @Override
    public void showMediaInfo(MediaInfo info) {
        Logger.logInfo(TAG, "   queryMediaInfoSuccess:" + info);
        // When checkMediaInfo returns true the screen closes: the calling thread sleeps 800 ms,
        // then finish runs and nothing else here happens.
        if (checkMediaInfo(info)) {
            try {
                Thread.sleep(800);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
            return;
        }
        if (mediaView != null) {
            if (!NetworkUtil.isNetworkAvailable(context3)) {
                mediaView.showEmptyNetTip();
            } else {
                // A null mediaInfo here means these are the first details for this id, so the URL
                // is set; otherwise playback resumes. That is why this check runs before mediaInfo
                // is replaced below.
                if (mediaInfo == null) mediaView.setMVUrl(info.getMediaUrl());
                else mediaView.startPlayback();
            }
        }
        // Assigned before bindMediaInfo, which reads this.mediaInfo for the owner check; mediaId
        // then follows the id carried by the details.
        this.mediaInfo = info;
        mediaId = this.mediaInfo.getMediaId();
        bindMediaInfo(info);
        initSurfaceSize();
        boolean isLike = info.getIsLike() == (byte) 1;
        isLiked = isLike;
        // For the first details only, loadMediaDetail is requested once and needsInitialLoad is
        // cleared, after initSurfaceSize has already used the flag.
        if (presenter != null && needsInitialLoad) {
            presenter.loadMediaDetail(mediaId);
            needsInitialLoad = false;
        }
    }

    /**
     * Serves both bottom menus; ids with no case here, MENU_CANCEL and the 0 prompt row, only
     * dismiss the dialog.
     */
    @Override
    public void onMenuItemClick(MenuItem2 menuItem, Dialog dialog) {
        dialog.dismiss();
        switch (menuItem.getId()) {
            case MENU_REPORT:
                showReportDialog();
                break;
            case MENU_DELETE:
                showDeleteDialog();
                break;
            case MENU_CLOSE:
                if (presenter != null && mediaInfo != null) {
                    presenter.loadComments(0, mediaInfo.getUserId().longValue());
                }
                break;
        }
    }

    @Override
    public void accept(MvContract.MvPresenter presenter) {
        // Every presenter call in this class first checks this field for null, so actions before
        // accept do nothing.
        this.presenter = presenter;
    }


    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil2.showShortToast(message, context3);
        }
    }

    /**
     * Stops both list indicators, then appends the page when loading more or replaces the list
     * otherwise. An empty first page inserts a placeholder comment flagged as empty; an empty page
     * while loading more adds nothing.
     */
    @Override
    public void showComments(List<Comment> comments) {
        if (mRecyclerView != null) {
            mRecyclerView.loadMoreComplete();
            mRecyclerView.refreshComplete();
        }
        Logger.logInfo(TAG, "info-2-" + comments);
        if (CollectionUtils.isNotEmpty(comments)) {
            if (isLoadingMore) {
                commentAdapter.appendComments(comments);
                isLoadingMore = false;
            } else {
                commentAdapter.setComments(comments);
            }
        } else {
            if (!isLoadingMore) {
                Comment dummyComment = new Comment();
                dummyComment.setEmptyData(true);
                dummyComment.setContent(context3.getString(R.string.empty_mv_comment_show));
                commentAdapter.addComment(dummyComment, true);
            }
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The flag is the new liked state of the work: it sets isLiked, swaps the icon and moves
        // the like count by one, with a toast on like; a count of 9 with true becomes 10.
        // mediaInfo must already be loaded.
        this.isLiked = isLoading;
        if (isLoading) {
            likeButton.setImageResource(R.drawable.icon_mv_liked);
            mediaInfo.setLikeCount(mediaInfo.getLikeCount() + 1);
            showMessage(getString(R.string.like_success));
        } else {
            likeButton.setImageResource(R.drawable.iocn_mv_like);
            mediaInfo.setLikeCount(mediaInfo.getLikeCount() - 1);
        }
        likeCountText.setText("" + StringUtil.formatCount(context3, mediaInfo.getLikeCount()));
    }

    @Override
    public boolean applyImmersive() {
        return true;
    }

    @Override
    public boolean applyScroll() {
        return false;
    }

    @Override
    public void onLoadMore() {
        // With no details or zero replies there is nothing to page, so the indicators are closed
        // at once. Otherwise the next index is requested: after page 0 the request is for page 1.
        if (mediaInfo == null || mediaInfo.getReplyCount() == 0) {
            if (mRecyclerView != null) {
                mRecyclerView.loadMoreComplete();
                mRecyclerView.refreshComplete();
            }
            return;
        }
        isLoadingMore = true;
        commentPage++;
        if (presenter != null) {
            presenter.setCommentLike(mediaId, commentPage);
        }
    }

    @Override
    public void showUserName(String message) {
        // Shows the message, and when the device is offline it also replaces the description with
        // the empty-network text.
        showMessage(message);
        if (!NetworkUtil.isNetworkAvailable(context3)) {
            descText.setText(context3.getString(R.string.empty_net_show));
        }
    }

    @Override
    public void setLikeEnabled(boolean success) {
        // Applies a comment like result to praisedComment: success marks it liked and adds one,
        // and failure clears the mark and subtracts one without going below 0, so 0 stays 0.
        // praisedComment is cleared either way, so a result with no pending comment changes
        // nothing.
        int likeCount= 0;
        if (commentAdapter != null && praisedComment != null) {
            likeCount = praisedComment.getLikenum();
            if (success) {
                praisedComment.setIsLike((byte) 1);
                likeCount = likeCount + 1;
            } else {
                praisedComment.setIsLike((byte) 0);
                likeCount = likeCount - 1;
                if (likeCount < 0) {
                    likeCount = 0;
                }
            }
            praisedComment.setLikenum(likeCount);
            commentAdapter.updateLikeState(praisedComment);
        }
        praisedComment = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mv;
    }

    @Override
    public void showCover(String meg) {
        // On a load error it shows a toast and stops both indicators; for a first-page load it
        // also inserts a placeholder comment with the empty-network text.
        showMessage(meg);
        if (mRecyclerView != null) {
            mRecyclerView.loadMoreComplete();
            mRecyclerView.refreshComplete();
        }
        if (!isLoadingMore) {
            Comment dummyComment = new Comment();
            dummyComment.setEmptyData(true);
            dummyComment.setContent(context3.getString(R.string.empty_net_show));
            commentAdapter.addComment(dummyComment, true);
        }
    }

    @Override
    public void onPortraitFullChanged(boolean isFullScreen) {
        // Entering hides the input bar, goes full screen with no layout limits, moves the
        // container from headRoot to the root at screen size, and hides navigation. Leaving puts
        // it back at index 0 of headRoot at videoWidth x videoHeight, clears those flags and shows
        // the bar again. Window changes are applied only once the container has been detached and
        // added again.
        if (isFullScreen) {
            mLlInput.setVisibility(View.GONE);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            android.widget.FrameLayout.LayoutParams videoLayoutParams = new android.widget.FrameLayout.LayoutParams(DensityUtil2.getScreenWidth(context3), DensityUtil2.getScreenHeight(context3));
            headRoot.removeView(videoContainer);
            videoContainer.setLayoutParams(videoLayoutParams);
            if (videoContainer.getParent() == null) {
                mLlRootView.addView(videoContainer);
                requestViewFocus(mediaView);
                Window window = getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                window.setAttributes(params);
            }
        } else {
            if (videoContainer.getParent() != null) {
                mLlRootView.removeView(videoContainer);
            }
            final LinearLayout.LayoutParams videoLayoutParams = new LinearLayout.LayoutParams(videoWidth, videoHeight);
            videoContainer.setLayoutParams(videoLayoutParams);
            if (videoContainer.getParent() == null) {
                headRoot.addView(videoContainer, 0);
                requestViewFocus(mediaView);
                android.view.WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                View decorView = getWindow().getDecorView();
                int uiOptions = decorView.getSystemUiVisibility();
                uiOptions &= ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                uiOptions &= ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                uiOptions &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                decorView.setSystemUiVisibility(uiOptions);
                mLlInput.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showDuration(String result) {
        // The forward toasts here and in showTitle appear only while isForwarding is set, which
        // onForwardHome does and handleShareReturn undoes.
        if (isForwarding) {
            showMessage(context3.getString(R.string.forward_success));
        }
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    public void showTitle(String message) {
        if (isForwarding) {
            showMessage(context3.getString(R.string.forward_failed));
        }
    }

    @Override
    public void showDescription(String message) {
        // showDescription and showTime always show fixed report-success and report-failed texts
        // and ignore the message passed in.
        showMessage(context3.getString(R.string.report_success));
    }

    @Override
    public void showTime(String message) {
        showMessage(context3.getString(R.string.report_failed));
    }

    @Override
    public void onBackClick() {
        // Player back button. For videos with a ratio of 1 or below it first leaves portrait full
        // screen, and otherwise releases the player and finishes. Wide videos finish when in
        // portrait and are turned back to portrait when in landscape.
        if (videoRatio <= 1) {
            if (mediaView.getPortrlFull()) {
                mediaView.setVideoPortralView(false);
                onPortraitFullChanged(false);
            } else {
                if (mediaView != null) {
                    mediaView.release();
                    mediaView = null;
                }
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        } else {
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                mediaView.release();
                mediaView = null;
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void showPlayCount(String playMsg) {
        // Dismisses the progress from sendComment, shows the message and hides the keyboard,
        // leaving the typed text in place.
        dismissProgress();
        showMessage(playMsg);
        DeviceUtil.hideKeyboard(context3, mEtEdit);
    }

    /**
     * Called from onResume. When App.isInForeground is set, it clears isForwarding, calls
     * setFollowStatus(mediaId, 2) and clears the flag, so the result of this call shows no forward
     * toast.
     */
    public void handleShareReturn() {
        if (presenter != null && App.isInForeground) {
            isForwarding = false;
            presenter.setFollowStatus(mediaId, 2);
            App.isInForeground = false;
        }
    }

    @Override
    public void showCategory(String categoryMsg) {
        showMessage(categoryMsg);
    }

    @Override
    public void onForwardHome() {
        // Forward from the share dialog: it sets isForwarding so showDuration and showTitle show a
        // toast, then calls setFollowStatus(mediaId, 1).
        if (presenter != null) {
            isForwarding = true;
            presenter.setFollowStatus(mediaId, 1);
        }
    }

    @Override
    public float initAlpha() {
        return 0;
    }

    @Override
    public void onDoubleClick() {
        // A double tap on the player only likes; it never removes a like.
        if (!isLiked) {
            likeMedia();
        }
    }

    @Override
    public void showTag(String message) {
        // The player is released before finish so playback stops right away.
        showMessage(context3.getString(R.string.delete_media_success));
        if (mediaView != null) {
            mediaView.release();
            mediaView = null;
        }
        finish();
    }

    @Override
    public void onShareClick() {
        showShareDialog();
    }

    @Override
    public void showAuthor(String message) {
        showMessage(getString(R.string.delete_media_failed));
    }

    @Override
    public void showNoData() {
        Logger.logDebug("", "updataPlayCountSuccess");
    }

    @Override
    public void showError(String errorMsg) {
        showMessage(errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logInfo(TAG, "  requestCode: " + requestCode + "  resultCode : " + resultCode);
        // Request 200 with result 300 is read as a pay result: pay_result 0 shows the success
        // dialog, and any other value, the default 100 when the extra is missing, or a null intent
        // shows a failure toast. Any other result goes to the share dialog and is posted on
        // EventBus as a ThirdResponseEvent.
        if (requestCode == 200 && resultCode == 300) {
            if (data != null) {
                int payResult = data.getIntExtra("pay_result", 100);
                if (payResult == 0) {
                    showPaySuccess();
                } else {
                    ToastUtil2.showShortToast("充值失败", this);
                }
            } else {
                ToastUtil2.showShortToast("充值失败", this);
            }
        } else {
            if (shareDialog != null) {
                shareDialog.dispatchActivityResult(requestCode, resultCode, data);
            }
            EventBus.getDefault().post(new ThirdResponseEvent(requestCode, resultCode, data));
        }
    }

    @Override
    public void onBackPressed() {

        // Handles only wide videos with a live player, matching the wide branch of onBackClick.
        // super is not called, so other cases end here without finishing; videos with a ratio of 1
        // or below are handled earlier in onKeyDown.
        if (mediaView != null && videoRatio > 1) {
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                mediaView.release();
                mediaView = null;
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }
    @Override
    public void onClick(View v) {
        // One click handler for the header, the input bar and the pay popup rows. Description
        // clicks fall through to the arrow case. The four pay rows each open a PayDialog with
        // their own fixed arguments and the current mediaInfo, then dismiss payPopup, which
        // showPayPopup must have created.
        switch (v.getId()) {
            case R.id.iv_gift:
                if (!ActivityUtil.checkLoginAndRequestLogin(MvActivity.this)) {
                    return;
                }
                showPayPopup();
                break;
            case R.id.tv_send:
                sendComment();
                break;
            case R.id.ib_mv_head_like:
            case R.id.tv_mv_head_like:
                likeMedia();
                break;
            case R.id.ib_mv_head_share:
                showShareDialog();
                break;
            case R.id.ib_mv_head_more:
                showMoreMenu();
                break;
            case R.id.iv_mv_head_avatar:
            case R.id.tv_mv_head_auth:
                openPersonPage();
                break;
            case R.id.tv_mv_head_follow:
                onFollowClick();
                break;
            case R.id.tv_mv_head_des:

            case R.id.ib_mv_head_arrow:
                toggleDescExpand();
                break;

            case R.id.ll_net_traffic_100m:

                Logger.logInfo(TAG,"   uids  : "+mediaInfo.getUserId()+"  mediaInfo  :" +mediaInfo);
                trafficDialog = new PayDialog(this,900,"9元",mediaInfo,100);
                trafficDialog.show();
                payPopup.dismiss();
                break;
            case R.id.ll_net_traffic_500m:
                trafficDialog = new PayDialog(this,2500,"25元",mediaInfo,500);
                trafficDialog.show();
                payPopup.dismiss();
                break;
            case R.id.ll_net_traffic_1g:
                trafficDialog = new PayDialog(this,4500,"45元",mediaInfo,1024);
                trafficDialog.show();
                payPopup.dismiss();
                break;
            case R.id.ll_net_traffic_2g:
                trafficDialog = new PayDialog(this,8000,"80元",mediaInfo,2048);
                trafficDialog.show();
                payPopup.dismiss();
                break;
        }
    }



    @Override
    public void onCommentCLick(Comment comment) {
        if (!ActivityUtil.checkLoginAndRequestLogin(MvActivity.this)) {
            return;
        }
        // Focuses the input and opens the keyboard, then records the tapped author as the reply
        // target; the keyboard listener switches back to comment mode once the keyboard hides.
        requestViewFocus(mEtEdit);
        DeviceUtil.showKeyboard(context3,mEtEdit);
        toUserNick = comment.getNickname();
        mEtEdit.setHint("@" + comment.getNickname());
        toUserId = comment.getUserId();
        replyMode = REPLY_MODE_REPLY;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Skipped while the small window shows. Portrait docks the container back in headRoot at
        // the saved size, trying removal from the root twice, clears full screen and shows the
        // input bar. Landscape hides the bar, goes full screen, moves the container to the root at
        // screen size and hides navigation. The player is then told the new orientation.
        if (!isSmallWindow) {
            screenOrientation = newConfig.orientation;
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
                mLlRootView.removeView(videoContainer);
                final LinearLayout.LayoutParams videoLayoutParams = new LinearLayout.LayoutParams(videoWidth, videoHeight);
                videoContainer.setLayoutParams(videoLayoutParams);
                if (videoContainer.getParent() == null) {
                    headRoot.addView(videoContainer, 0);

                } else {
                    mLlRootView.removeView(videoContainer);
                    if (videoContainer.getParent() == null) {
                        headRoot.addView(videoContainer, 0);

                    }
                }
                requestViewFocus(mediaView);

                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                View decorView = getWindow().getDecorView();
                int uiOptions = decorView.getSystemUiVisibility();
                uiOptions &= ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                uiOptions &= ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                uiOptions &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                decorView.setSystemUiVisibility(uiOptions);
                mLlInput.setVisibility(View.VISIBLE);

            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏切换
                mLlInput.setVisibility(View.GONE);
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(attrs);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                android.widget.FrameLayout.LayoutParams videoLayoutParams = new android.widget.FrameLayout.LayoutParams(DensityUtil2.getScreenWidth(context3), DensityUtil2.getScreenHeight(context3));
                headRoot.removeView(videoContainer);
                if (videoContainer.getParent() == null) {
                    videoContainer.setLayoutParams(videoLayoutParams);
                    mLlRootView.addView(videoContainer);

                } else {
                    headRoot.removeView(videoContainer);
                    if (videoContainer.getParent() == null) {
                        videoContainer.setLayoutParams(videoLayoutParams);
                        mLlRootView.addView(videoContainer);

                    }
                }
                Window _window = getWindow();
                WindowManager.LayoutParams params = _window.getAttributes();
                params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                _window.setAttributes(params);
                requestViewFocus(mediaView);
            }
            //切换界面ui
            if (mediaView != null) {
                mediaView.setorientation(newConfig.orientation);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // context3 is set first because most helpers and dialogs use it. Portrait is locked at
        // start. Extras give the id and the reply target, with the launch link as a fallback. A
        // nonzero id schedules MENU_REFRESH 2 s later to set the reply hint once details may have
        // arrived. The presenter is created before the views are set up.
        super.onCreate(savedInstanceState);
        context3 = this;
        ButterKnife.bind(this);
        if (!NetworkUtil.isNetworkAvailable(context3)) {
            ToastUtil2.showShortToast(getString(R.string.network_check), context3);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mediaId = getIntent().getLongExtra("MEDIA_ID", 0);
        toUserNick = getIntent().getStringExtra("TO_USER_NICK");
        toUserId = getIntent().getLongExtra("TOUSER_ID", 0);
        if (mediaId == 0) {
            parseIntent(getIntent());
        }
        if (mediaId != 0 && uiHandler != null) {
            Logger.logDebug("", "initMvId-0-" + mediaId + "-" + toUserId + "-" + toUserNick);
            uiHandler.sendEmptyMessageDelayed(MENU_REFRESH, 2000);//延迟设置回复提示
        }
        Logger.logDebug("", "initMvId-1-" + mediaId + "-" + toUserId + "-" + toUserNick);
        new MvMediaPresenter(this);
        initInput();
        initRecyclerView();
        initHeadView();
        initSendListener();
        registerKeyboardListener();

        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        // Releases the player so its resources are freed with the activity.
        super.onDestroy();
        if (mediaView != null) {
            mediaView.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back key with a ratio of 1 or below: leaving portrait full screen consumes the key and
        // returns true, while otherwise the player is released and the activity finishes with
        // false returned. Other keys and wider videos go to the default handling, which for back
        // reaches onBackPressed.
        if (KeyEvent.KEYCODE_BACK == keyCode && videoRatio <= 1) {
            if (mediaView != null) {
                if (mediaView.getPortrlFull()) {
                    mediaView.setVideoPortralView(false);
                    onPortraitFullChanged(false);
                    result = true;
                } else {
                    if (mediaView != null) {
                        mediaView.release();
                        mediaView = null;
                    }
                    finish();
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The share dialog sees the intent first; parseIntent may then switch to a new id and
        // clear the details, and onResume, which follows, issues its requests with the updated
        // mediaId.
        super.onNewIntent(intent);
        handleIntent(intent);
        parseIntent(intent);
    }

    @Override
    protected void onPause() {
        // Pauses playback while the screen is hidden; playback resumes through startPlayback when
        // later details arrive.
        super.onPause();
        if (mediaView != null) {
            mediaView.pausePlayback();
        }
    }

    @Override
    public void onPersonClick(Comment comment) {
        if (comment != null) {
            ActivityUtil.startPersonPage(context3, comment.getUserId(), 0);
        }
    }

    @Override
    public void onPraseClick(Comment comment) {
        if (!ActivityUtil.checkLoginAndRequestLogin(MvActivity.this)) {
            // Needs login. It remembers the comment for setLikeEnabled and sends setUserFollow
            // with the comment id and the opposite state: 1 when not liked and 0 when liked.
            return;
        }
        if (presenter != null && comment != null) {
            praisedComment = comment;
            if (comment.getIsLike() == (byte) 0) {
                presenter.setUserFollow(comment.getCommentId().longValue(), 1);
            } else {
                presenter.setUserFollow(comment.getCommentId().longValue(), 0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume asks again for the comment list from the first page, and checks for a
        // return from sharing.
        if (presenter != null) {
            presenter.onShow();
            presenter.deleteComment(mediaId);
            commentPage = 0;
            isLoadingMore = false;
            presenter.setCommentLike(mediaId, commentPage);
            handleShareReturn();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with presenter.onShow in onResume.
        if (presenter != null) {
            presenter.onHide();
        }
    }

    public void requestViewFocus(View v) {
        // Makes the view focusable, including in touch mode, before asking for focus. The log line
        // reads mediaView, so a live player is needed when this runs.
        v.setFocusableInTouchMode(true);
        v.setFocusable(true);
        v.requestFocus();
        v.findFocus();

        Logger.logDebug("", "requestViewFocus-" + mediaView.hasFocus());
    }

}
