/*
 * Plays one MV chosen by id and shows its singer, song name, like state, comment count and synced
 * lyrics. onCreate reads the id and a launch flag, then wires a PlayerController to the texture
 * view, loading spinner and media controller. Lifecycle hooks request the MV detail, and
 * loadMVData binds the views and starts playback once mvInfo is set. Playback is driven by
 * onStart/onStop above API 23 and by onResume/onPause otherwise. isCommentOpen and the shared
 * MVPlaybackState decide whether returning resumes the player or reloads the detail, and when a
 * video ends with comments closed the adjacent MVs are requested.
 */
package com.fenberix.changke.ui.fouce;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer.util.Util;
import com.fenberix.changke.R;
import com.fenberix.changke.main.App;
import com.fenberix.changke.logic.MVLogic;
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.lyrics.widget.ThreeLineLyricsView;
import com.fenberix.changke.network.http.mv.model.QueryMVInfo;
import com.fenberix.changke.ui.live.dialog.ShareDialog;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.register_login.thrid.ShareHelper;
import com.fenberix.changke.ui.register_login.thrid.model.ShareContentWebpage;
import com.fenberix.changke.ui.widget.VideoTextureView;
import com.fenberix.changke.ui.widget.exoplayer.MediaController;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.util.ImageLoader;
import com.fenberix.changke.util.ChatLauncher;
import com.fenberix.changke.util.CountFormatter;

/**
 * MV播放界面
 */
public class MVPlayerActivity0713 extends BaseActivity implements PlayerController.PlaybackProgressListener, MediaController.MediaControllerListener {
	@BindView(R.id.three_line_lyrics)
	ThreeLineLyricsView threeLineLyricsView;
	@BindView(R.id.loadingIcon)
	ProgressBar loadingIcon;
	@BindView(R.id.sv_video)
	VideoTextureView textureView;

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.tv_comment_count)
	TextView tvCommentCount;
	@BindView(R.id.iv_mv_comment)
	ImageView ivMVComment;
	@BindView(R.id.iv_mv_like)
	ImageView ivMVLike;
	@BindView(R.id.iv_mv_share)
	ImageView ivMVShare;

	@BindView(R.id.iv_icon)
	ImageView ivIcon;
	@BindView(R.id.tv_song_name)
	TextView tvSongName;
	@BindView(R.id.tv_singer_name)
	TextView tvSingerName;
	@BindView(R.id.btn_fouce)
	Button btnFouce;
	@BindView(R.id.iv_close)
	ImageView ivClose;
	/**
	 * Id of the MV shown; it is set only from a non-zero value in saved state or the launch
	 * intent.
	 */
	Long mvId;

	/**
	 * Must be set before loadMVData runs, because bindMvInfo and updateActionViews read it without
	 * a null check.
	 */
	QueryMVInfo mvInfo = null;
	private ShareDialog shareDialog = null;


	/**
	 * True while the comment screen opened from here is showing; it is handed to the player on
	 * release, and on return it makes the activity resume the player instead of reloading the
	 * detail.
	 */
	boolean isCommentOpen = false;


	private PlayerController player;
	private MediaController mediaController;
	/**
	 * Launch flag from the intent, -1 when absent: 1 resets the shared playback state, 2 keeps the
	 * toolbar's back icon unset, and the value is passed to player.play.
	 */
	private int flag = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mv_player);
		ButterKnife.bind(this);
		setSwipeBackEnable(false);

		if (savedInstanceState != null) {
			// getLong returns 0 for a missing key, so 0 is treated as "no saved id".
			Long mvIdTmp = savedInstanceState.getLong("mvId");
			if (mvIdTmp != null && !mvIdTmp.equals(0L)) {
				mvId = savedInstanceState.getLong("mvId");
			}
		} else {
			// The intent uses the same convention, and the flag is read only when a non-zero id is
			// present.
			if (getIntent() != null && getIntent().getLongExtra("mvId", 0L) != 0L) {
				mvId = getIntent().getLongExtra("mvId", 0);
				flag = getIntent().getIntExtra("flag", -1);
			}
		}

		// Flag 0 needs no setup; flag 1 clears the shared playback state so an earlier screen's
		// state does not carry over.
		if (flag == 0) {


		} else if (flag == 1) {
			MVPlaybackState.getInstance().reset();

		}

		com.apkfuns.logutils.LogUtils.d("onCreate.mvId=" + mvId);

		ShareHelper.getMvShareUrl();

		// The player renders into the texture view, shows loadingIcon while loading, and reports
		// position and end of playback back to this activity.
		player = new PlayerController(textureView);
		player.setLoadingView(loadingIcon);
		player.setListener(this);

		mediaController = (MediaController) findViewById(R.id.media_controller);
		// The prev/next listeners are field initialisers, so they already exist when onCreate
		// runs.
		mediaController.setPrevNextListeners(prevClickListener, nextClickListener);
		mediaController.setListener(this);

		player.setMediaController(mediaController);
	}


	/**
	 * 设置界面数据
	 */
	private void bindMvInfo() {

		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}

		getSupportActionBar().setTitle("");
		// With flag 2 no back icon is set, but the navigation click below still calls
		// onBackPressed.
		if (flag != 2) {
			toolbar.setNavigationIcon(R.mipmap.btn_back);
		}



		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				onBackPressed();
			}
		});

		//视频界面 头像
		if (com.bumptech.glide.util.Util.isOnMainThread()) {
			ImageLoader.load(App.getContext(), mvInfo.getIconUrl(), ivIcon, R.mipmap.iv_icon_bg, -1);
		}

		ivIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChatLauncher.openUserPage(mContext, mvInfo.getFenberixId());
			}
		});

		tvSongName.setText(mvInfo.getSongName() == null ? "" : mvInfo.getSongName());
		tvSingerName.setText(mvInfo.getFenberixName() == null ? "" : mvInfo.getFenberixName());

		// The follow button is hidden on the viewer's own MV, and on others it shows only while
		// the followed state is null or "0".
		if (mvInfo.getFenberixId().equals(UserSession.getInstance().getFenberixId())) {
			btnFouce.setVisibility(View.GONE);

		} else {
			if (mvInfo.getIsFocusedByMe() == null || mvInfo.getIsFocusedByMe().equals("0")) {
				btnFouce.setVisibility(View.VISIBLE);
				btnFouce.setText(R.string.TAG_PAGE_FOUCE);
			} else {
				btnFouce.setVisibility(View.GONE);
			}
		}
		// Has an effect only after the share dialog has been created by a first share tap.
		updateShareIntent();

	}

	/**
	 * 设置状态值，或文案
	 */
	private void updateActionViews() {
		// A null or "0" like state shows the unliked icon; any other value shows the liked one.
		if (mvInfo.getIsPraisedByMe() == null || mvInfo.getIsPraisedByMe().equals("0")) {
			ivMVLike.setImageResource(R.mipmap.iv_mv_like);
		} else {
			ivMVLike.setImageResource(R.mipmap.iv_mv_liked);
		}

		tvCommentCount.setText(CountFormatter.format(mvInfo.getReplyCount()));

		// The old lyrics listener is cleared before the lyrics for this MV are loaded from its
		// URL.
		threeLineLyricsView.setLyricsListener((ThreeLineLyricsView.SavingLyricsListener) null);
		threeLineLyricsView.loadLyrics(mvInfo.getLrcUrl());
	}


	@OnClick(R.id.iv_mv_comment)
	void clickComment() {
		// Set before opening comments so pausePlayback passes it to the player and the next start
		// or resume resumes rather than reloads.
		isCommentOpen = true;
		MVPlaybackState.getInstance().setRequest(new MVPlaybackState.PlaybackRequest(mvId, 2));
		openComment();
	}

	@OnClick(R.id.iv_mv_like)
	void clickLike() {
		// The request is sent only while the like state is not "1", and taps are ignored before
		// mvInfo arrives.
		if (mvInfo != null && !"1".equals(mvInfo.getIsPraisedByMe())) {
			praiseMV();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls, including the share dialog's, see it.
		setIntent(intent);
		updateShareIntent();
	}

	@OnClick(R.id.iv_mv_share)
	void clickShare() {
		if (mvInfo == null) {
			return;
		}
		// The dialog is created once and reused, and its content is replaced on every tap.
		if (shareDialog == null) {
			shareDialog = new ShareDialog(mContext);
		}


		// E.g. base?fenberixId=7&mvId=42&type=4, where fenberixId is the viewer's id, not the MV
		// owner's.
		StringBuilder builder = new StringBuilder();
		builder.append(ShareHelper.sMvBaseUrl);
		builder.append("?fenberixId=").append(UserSession.getInstance().getFenberixId());
		builder.append("&").append("mvId=").append(mvInfo.getMvId());
		builder.append("&type=").append("4");
		String shareUrl = builder.toString();

		// The share text is the string resource filled in with the song name.
		String shareText = getString(R.string.share_content_text_04, mvInfo.getSongName());

		final ShareContentWebpage shareContentWebpage =
				new ShareContentWebpage(getString(R.string.share_content_title), shareText, shareUrl,
						UserSession.getInstance().getIconUrl());


		shareDialog.setShareContent(shareContentWebpage);
		shareDialog.show();
	}

	private void updateShareIntent() {
		if (shareDialog != null) {
			shareDialog.onHandleIntent(getIntent());
		}
	}

	@OnClick(R.id.iv_close)
	void clickClose() {
		isCommentOpen = false;
		onBackPressed();
	}

	@OnClick(R.id.btn_fouce)
	void clickFouce() {
		com.apkfuns.logutils.LogUtils.d("clickFouce");
		focusUser();
	}


	@Override
	public void onBackPressed() {
		// Clears the shared state only when it refers to this MV and its end state is 2, then
		// records this MV as the session's last one.
		if (MVPlaybackState.getInstance().getMvId().equals(mvId) && MVPlaybackState.getInstance().getEndState() == 2) {
			MVPlaybackState.getInstance().reset();
		}

		UserSession.getInstance().setLastMvId(mvId);
		super.onBackPressed();
	}

	private void openComment() {
		Intent intent = new Intent(mContext, CommentActivity.class);
		Bundle bundle = new Bundle();
		// The comment screen receives mvInfo as a Parcelable under the key "serializable_mv_info".
		bundle.putParcelable("serializable_mv_info", mvInfo);
		intent.putExtras(bundle);
		mContext.startActivity(intent);
	}

	private void praiseMV() {
		MVLogic.praiseMVReq(mvInfo.getMvId(), new PraiseMVCallback(this));
	}

	private void focusUser() {
		// Sends a follow request for the MV owner, passing "1" with the viewer's nickname and
		// icon; UserFocusCallback handles the reply.
		UserLogic.userFocusReq(mvInfo.getFenberixId(), "1", UserSession.getInstance().getNickname(), UserSession.getInstance().getIconUrl(),
				new UserFocusCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		com.apkfuns.logutils.LogUtils.d("onDestroy");
	}

	/**
	 * Called from onPause up to API 23 and from onStop above it: it pauses the lyrics, tells the
	 * player whether comments are open, then releases it.
	 */
	final void pausePlayback() {
		if (threeLineLyricsView != null) {
			threeLineLyricsView.pause();
		}
		com.apkfuns.logutils.LogUtils.d(isCommentOpen);
		if (player != null) {
			player.setCommentOpen(isCommentOpen);
			player.release();
		}

	}

	@Override
	public void onPositionChanged(long position) {

		// The lyrics view takes an int position, so the long is narrowed before seeking.
		threeLineLyricsView.seekTo((int) position);
	}

	@Override
	public void onPlaybackEnded() {
		com.apkfuns.logutils.LogUtils.d("onEnded" + isCommentOpen);
		// Auto-advance happens only with comments closed; it asks for the MVs next to the current
		// one, passing 2.
		if (!isCommentOpen) {
			com.apkfuns.logutils.LogUtils.d(mvInfo);
			loadUpAndDownMVs(mvInfo.getMvId(), 2);
		}
	}

	private void loadMVDetail(final long id) {
		MVLogic.queryMVDetailReq(id, new MVDetailCallback(this));
	}

	final void loadUpAndDownMVs(Long nextMvId, Integer flag) {
		com.apkfuns.logutils.LogUtils.d("queryUpAndDownMVsReq.1");
		MVLogic.queryUpAndDownMVsReq(nextMvId, flag, new UpAndDownMVsCallback(this));
	}

	/**
	 * The views are bound before the URL is set, and the controller is attached again before play
	 * starts; the status request goes out after playback starts.
	 */
	final void loadMVData() {
		bindMvInfo();
		updateActionViews();
		com.apkfuns.logutils.LogUtils.d("setMVinfoData");
		player.setUrl(mvInfo.getUrl());
		player.setMediaController(mediaController);
		player.play(flag);

		//获取mv 各种状态
		MVLogic.playMVReq(mvId, new PlayMVCallback(this));


	}

	private void loadReplies(final Long mvId) {
		// Replies are requested on every resume, whatever the API level.
		MVLogic.queryMVReplysReq(mvId, 0, 1, new MVReplysCallback(this));
	}

	@Override
	public void onStart() {
		super.onStart();
		com.apkfuns.logutils.LogUtils.d("onStart");
		// Above API 23 the player is restarted here rather than in onResume, so exactly one pair
		// of lifecycle hooks drives playback on each version.
		if (Util.SDK_INT > 23) {
			com.apkfuns.logutils.LogUtils.d("onStart.mvId=" + mvId);
			// An end state of 0 in the shared state cancels the comment flag, so the detail is
			// reloaded instead of resumed.
			if (MVPlaybackState.getInstance().getEndState() == 0) {
				isCommentOpen = false;
			}
			if (isCommentOpen) {
				isCommentOpen = false;
				if (player != null) {
					player.play(flag);
				}
			} else {
				loadMVDetail(mvId);
			}
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		com.apkfuns.logutils.LogUtils.d("onResume");
		if (Util.SDK_INT <= 23) {
			com.apkfuns.logutils.LogUtils.d("onResume.mvId=" + mvId + ",state=" + MVPlaybackState.getInstance().getEndState());
			// At or below API 23 the shared state is reset only when it belongs to this MV and its
			// end state is 0.
			if (MVPlaybackState.getInstance().getMvId().equals(mvId) && MVPlaybackState.getInstance().getEndState() == 0) {
				MVPlaybackState.getInstance().reset();
				com.apkfuns.logutils.LogUtils.d("getEndState() == 0");
				isCommentOpen = false;
			}
			if (isCommentOpen) {
				isCommentOpen = false;
				if (player != null) {
					player.play(flag);
				}
			} else {
				isCommentOpen = false;
				com.apkfuns.logutils.LogUtils.d("queryMVinfo");
				loadMVDetail(mvId);
			}
		}
		loadReplies(mvId);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.apkfuns.logutils.LogUtils.d("onPause");
		if (Util.SDK_INT <= 23) {
			pausePlayback();

		}
	}

	@Override
	public void onStop() {
		super.onStop();
		com.apkfuns.logutils.LogUtils.d("onStop");
		if (Util.SDK_INT > 23) {
			pausePlayback();

		}
	}


	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {

			Long mvIdTmp = savedInstanceState.getLong("mvId");
			if (mvIdTmp != null && !mvIdTmp.equals(0L)) {
				mvId = savedInstanceState.getLong("mvId");
			}

		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The id is saved under the key that onCreate and onRestoreInstanceState read back.
		outState.putLong("mvId", mvId);

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Activity results are passed on to the share dialog once it exists.
		if (shareDialog != null) shareDialog.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 前一个视频
	 */
	private View.OnClickListener prevClickListener = new PrevClickListener2(this);

	/**
	 * 下一个视频
	 */
	private View.OnClickListener nextClickListener = new NextClickListener2(this);

}
