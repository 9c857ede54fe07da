/*
 * Runs a search screen. The user types or picks a keyword, a presenter fetches matching users,
 * media and themes page by page, and the results fill a pull-to-refresh list in which one video
 * plays inline at a time. The presenter attaches itself through accept during onCreate and reports
 * back through the SearchView callbacks, which refill the lists held by the adapters and then
 * notify them. A single lazily created media view moves between the playing row, the window's
 * content view for full screen, and nowhere once reset; playingPosition, videoContainer and
 * videoHeight record where it belongs. Follow, like, share and forward actions go through
 * MediaLogic or the presenter, and they keep the target media until a success or error callback
 * updates it.
 */
package com.fenberix.changke.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.base.ToolbarActivity;
import com.fenberix.changke.logic.MediaLogic;
import com.fenberix.changke.net.event.ThirdResponseEvent;
import com.fenberix.changke.net.protocol.bean.MediaInfo;
import com.fenberix.changke.net.protocol.bean.SimpleUser;
import com.fenberix.changke.net.protocol.bean.Tag;
import com.fenberix.changke.net.protocol.bean.ThemeInfo;
import com.fenberix.changke.ui.config.ActivityConfig;
import com.fenberix.changke.ui.toolbar.ActivityPresenter;
import com.fenberix.changke.ui.adapter.SearchAdapterTo;
import com.fenberix.changke.ui.adapter.SearchHotAdapter;
import com.fenberix.changke.ui.menu.MenuItem2;
import com.fenberix.changke.ui.dialog.BottomListMenuDialog;
import com.fenberix.changke.ui.dialog.ShareDialog;
import com.fenberix.changke.ui.view.MediaSearchViewTo;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.CollectionUtils;
import com.fenberix.changke.utils.DensityUtil2;
import com.fenberix.changke.utils.DialogFactory;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.NetworkUtil;
import com.fenberix.changke.utils.StringUtil;
import com.fenberix.changke.utils.ToastUtil2;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/***
 * 
 * @description 搜索界面
 */
public class SearchMediaHomeActivity extends ToolbarActivity implements View.OnClickListener,
		XRecyclerView.LoadingListener, ActivityConfig, ActivityPresenter.DialogListener,
		SearchAdapterTo.OnMediaActionListener, BottomListMenuDialog.OnMenuItemClickListener,
		ShareDialog.OnShareListener, SearchContract.SearchView, MediaSearchViewTo.MediaCallback {

	/**
	 * Prefix for the LogUtils debug lines.
	 */
	private static final String TAG = SearchMediaHomeActivity.class.getSimpleName();

	@BindView(R.id.toolbar_right_iv) ImageView toolbarRightIv;
	/**
	 * 标签流式布局
	 */
	private TagFlowLayout flowLayout;
	/**
	 * Flow layout of tag chips filled from tags. Tapping a chip runs a search for that tag's name.
	 */
	@BindView(R.id.home_search_flowlayout) TagFlowLayout homeSearchFlowlayout;

	/**
	 * 流式布局数据
	 */
	private List<Tag> tags = new ArrayList<Tag>();
	/**
	 * 用户列表
	 */
	private List<SimpleUser> users = new ArrayList<SimpleUser>();
	/**
	 * 媒体列表
	 */
	private List<MediaInfo> medias = new ArrayList<MediaInfo>();
	/**
	 * 热门关键字列表
	 */
	private List<String> hotKeywords = new ArrayList<String>();
	/**
	 * Rows of the unfollow confirmation sheet, rebuilt from scratch by each showCancelFollowDialog
	 * call.
	 */
	private List<MenuItem2> dialogItems = new ArrayList<MenuItem2>();
	/**
	 * Built over the users, medias and themes lists themselves. Callbacks must therefore clear and
	 * refill those lists in place rather than replace them, and then notify this adapter.
	 */
	private SearchAdapterTo searchAdapter;
	/**
	 * Created on the first share and reused after that. Its content is set again from playingMedia
	 * each time it opens.
	 */
	private ShareDialog shareDialog;
	/**
	 * 视图
	 */
	@BindView(R.id.search_recyclerview) XRecyclerView searchRecyclerview;
	/**
	 * Shows the no-results and offline messages. It is registered as the list's empty view in
	 * initEmptyView.
	 */
	@BindView(R.id.tv_empty_show) TextView tvEmptyShow;
	@BindView(R.id.et_home_search) EditText etHomeSearch;
	@BindView(R.id.tv_people_search) TextView tvPeopleSearch;
	@BindView(R.id.home_search_hot_ry) RecyclerView hotRecyclerView;
	/**
	 * Set to VISIBLE when a search finds nothing, and to GONE when a search starts or the text
	 * changes.
	 */
	@BindView(R.id.ll_home_search) LinearLayout llHomeSearch;

	/**
	 * Search presenter, set only by accept. Every search, suggestion, tag and forward request goes
	 * through it.
	 */
	private SearchContract.SearchPresenter presenter3;
	/**
	 * 当前页
	 */
	private int page = 0;
	/**
	 * Media whose like or follow request is pending. The success callbacks write the result onto
	 * it, redraw it and then null it.
	 */
	private MediaInfo selectedMedia;
	/**
	 * Media read by the share dialog and by onForwardHome. It is set when a video starts playing
	 * or when share is tapped on a row.
	 */
	private MediaInfo playingMedia;
	private boolean isPendingRefresh = false;
	private SearchHotAdapter hotAdapter;
	/**
	 * Keyword last submitted. loadMore reuses it so that later pages match the first.
	 */
	private String searchText;
	/**
	 * Same object as this, used as the Context inside anonymous listeners.
	 */
	private SearchMediaHomeActivity activity;
	/**
	 * Theme rows shown by searchAdapter, replaced as a whole by showThemes.
	 */
	private List<ThemeInfo> themes = new ArrayList<ThemeInfo>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initViews, which dereferences the bound views.
		ButterKnife.bind(this);

		activity = this;
		new SearchPresenterImpl(this);
		// Locks the screen to portrait. onKeyDown requests portrait again when it leaves
		// landscape.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		initToolbar2();
		initViews();
		// Starts with the player detached and playingPosition at -1, so the scroll check stays
		// idle until a video plays.
		resetVideoView();

		// When offline, no presenter calls are made, and the empty view shows a network message
		// instead.
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			showNetworkError();
		} else {
			// presenter3 is assigned only in accept, so it must be set by the time this
			// runs. The SearchPresenterImpl created above is the only candidate.
			// Registered before the request, so a reply that comes before onResume is not lost.
			presenter3.onShow();
			// The tags arrive later through showTags.
			presenter3.queryTags();
		}
	}

	private void initViews() {
		// Window content root. It becomes the player's parent while the player is full screen.
		contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);

		final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		layoutManager.setItemPrefetchEnabled(false);
		searchRecyclerview.setLayoutManager(layoutManager);

		searchAdapter = new SearchAdapterTo(this, users, medias, themes);
		searchRecyclerview.setAdapter(searchAdapter);
		searchRecyclerview
				.setPullRefreshEnabled(true);
		searchRecyclerview
				.setLoadingMoreEnabled(true);
		searchRecyclerview.setLoadingListener(this);
		searchAdapter.setListener(this);

		searchRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Runs only while a video plays. Example: with row 5 playing and row 7 now first
				// visible, the distance is 2, so playback stops and the adapter forgets its
				// playing row; with row 6 first visible, playback continues.
				if (playingPosition != -1) {
					firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
					Logger.logDebug("", "onScrolled-1-" + dy);
					if (Math.abs(playingPosition - firstVisiblePosition) >= 2) {
						Logger.logDebug("", "onScrolled-2-");
						resetVideoView();
						if (searchAdapter != null) {
							searchAdapter.clearPlayingState();
						}
					}
				}
			}
		});

		// Starts the list out of both the refreshing and the loading-more states.
		searchRecyclerview.loadMoreComplete();
		searchRecyclerview.refreshComplete();

		hotAdapter = new SearchHotAdapter(this, hotKeywords);
		hotAdapter.setListener(new SearchHotAdapter.OnHotWordClickListener() {

			@Override
			public void onHotWordClick(String content, int position) {
				// setText below fires the TextWatcher, which shows the hot list and requests
				// suggestions. The GONE calls after search() undo that visibility, so their order
				// matters.
				searchText = content;
				etHomeSearch.setText(searchText);
				etHomeSearch.setSelection(searchText.length());
				search();
				llHomeSearch.setVisibility(View.GONE);
				hotRecyclerView.setVisibility(View.GONE);
				searchAdapter.searchWord = content;
				hideKeyboard();
			}
		});

		hotRecyclerView.setLayoutManager(new LinearLayoutManager(activity,
				LinearLayoutManager.VERTICAL, false));
		hotRecyclerView.setAdapter(hotAdapter);

		final LayoutInflater mInflater = LayoutInflater.from(this);
		tagAdapter = new TagAdapter<Tag>(tags) {
			@Override
			public View getView(FlowLayout parent, int position, Tag bean) {
				TextView msg = (TextView) mInflater.inflate(R.layout.tv_flowlayout,
						flowLayout, false);
				// Names longer than 12 characters are cut to their first 11. For example, a
				// 15-character name shows 11 characters, while a 12-character name shows in full.
				if (bean.getTagName().length() > 12) {
					String str = bean.getTagName().substring(0, 11);
					msg.setText(str);
				} else {
					msg.setText(bean.getTagName());
				}
				return msg;
			}
		};
		homeSearchFlowlayout.setAdapter(tagAdapter);
		homeSearchFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, final int position, FlowLayout parent) {
				// Follows the same sequence as a hot-word click, with the tag's name as the
				// keyword.
				searchText = tags.get(position).getTagName();
				etHomeSearch.setText(searchText);
				etHomeSearch.setSelection(searchText.length());
				search();
				llHomeSearch.setVisibility(View.GONE);
				hotRecyclerView.setVisibility(View.GONE);
				searchAdapter.searchWord = searchText;
				hideKeyboard();
				return true;
			}
		});

		toolbarRightIv.setOnClickListener(this);

		etHomeSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Any edit, including setText from a hot word or tag, switches back to the
				// suggestion list. It then asks the presenter for words matching the trimmed text,
				// and these return through showSearchWords.
				hotRecyclerView.setVisibility(View.VISIBLE);
				llHomeSearch.setVisibility(View.GONE);
				searchRecyclerview.setVisibility(View.GONE);
				tvEmptyShow.setVisibility(View.GONE);
				presenter3.searchTextLike(s.toString().trim());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		initEmptyView();
	}

	private void initEmptyView() {
		// The list's empty view starts hidden with the no-results text. showNetworkError later
		// reuses it for the offline text.
		searchRecyclerview.setEmptyView(tvEmptyShow);
		tvEmptyShow.setText(R.string.tv_search_empty);
		tvEmptyShow.setGravity(Gravity.CENTER_HORIZONTAL);
		tvEmptyShow.setVisibility(View.GONE);
	}

	private void initToolbar2() {
		// presenter here is the toolbar presenter inherited from ToolbarActivity, separate from
		// the search presenter3.
		presenter.setRightIcon(R.drawable.home_icon_search_for, this);
		presenter.setDialogListener((ActivityPresenter.DialogListener) this);
	}

	private ViewGroup contentView;

	private void resetVideoView() {
		// -1 marks that no row is playing and turns off the scroll check.
		playingPosition = -1;
		getMediaView().stopPlayback();
		getMediaView().resetView();

		// Detaches only from videoContainer, which is null until the first video plays.
		if (videoContainer != null && getMediaView().getParent() != null) {
			videoContainer.removeView(getMediaView());
		}
	}

	private MediaSearchViewTo getMediaView() {
		if (mediaSearchView == null) {
			// Created on first use and given the callback once, so every later call returns the
			// same configured view.
			mediaSearchView = MediaSearchViewTo.getInstance(activity);
			mediaSearchView.setOnMediaCallback(this);
		}
		return mediaSearchView;
	}

	private MediaSearchViewTo mediaSearchView;

	private void showCancelFollowDialog() {
		// Cleared first so that repeated opens do not stack rows.
		if (dialogItems != null && dialogItems.size() > 0) {
			dialogItems.clear();
		}
		// Id 0 is the question row. Ids 1001 and 1000 are the confirm and cancel rows that
		// onMenuItemClick handles.
		dialogItems.add(new MenuItem2(0, this.getString(R.string.cancel_follow_user_ask),
				false, R.color.color_ff2f00));
		dialogItems.add(new MenuItem2(1001, this.getString(R.string.sure), false,
				R.color.color_323232));
		dialogItems.add(new MenuItem2(1000, this.getString(R.string.cancel), true,
				R.color.color_323232));
		DialogFactory.createBottomListMenuDialog(activity, dialogItems, this).show();
	}

	private void showShareDialog() {
		// The dialog opens only when checkLoginAndRequestLogin returns true.
		if (ActivityUtil.checkLoginAndRequestLogin(this)) {
			if (shareDialog == null) {
				shareDialog = new ShareDialog(activity, 1);
				shareDialog.setShareListener(this);
			}
			if (playingMedia != null) {
				shareDialog.setShareInfo(playingMedia.getIconUrl(), playingMedia.getMediaUrl(),
						playingMedia.getMediaId());
				shareDialog.prepareMvShare(playingMedia.getMediaId(),
						playingMedia.getNickname(), playingMedia.getTitle(),
						playingMedia.getDescription(), playingMedia.getCoverUrl());
				shareDialog.show();
			}
			// The forward option is hidden when the media's owner is the signed-in user.
			if (playingMedia != null && playingMedia.getUserId().longValue() == AccountManager.getInstance().getUserId().longValue()) {
				shareDialog.hideForward();
			}
		}
	}

	private void search() {
		// Stops any video and restarts paging. This request asks for page 0, and each result
		// callback then increments page, so the next loadMore asks for page 1.
		resetVideoView();
		page = 0;
		presenter3.searchContent((byte) 1, page, searchText, false);
	}

	/**
	 * Asks for the current page, which the previous result callback already advanced. The true
	 * flag is the only difference from search().
	 */
	private void loadMore() {
		presenter3.searchContent((byte) 1, page, searchText,
				true);
	}

	@Override
	public void onRefresh() {
		com.apkfuns.logutils.LogUtils.d(TAG + ":    onRefresh" );
		resetVideoView();
		// Skipped while the list is already loading, so overlapping requests are not sent.
		if (!this.searchRecyclerview.isLoadingData()) {
			search();
		}
	}

	@Override
	public void onLoadMore() {
		com.apkfuns.logutils.LogUtils.d(TAG + ":    onLoadMore" );
		if (!this.searchRecyclerview.isLoadingData()) {
			loadMore();
		}
	}

	@Override
	public void onBackClick() {
	}

	@Override
	public void onRightClick(View v) {
		com.apkfuns.logutils.LogUtils.d(TAG + "    ：" + " onRightClick" );
	}

	@Override
	public void showConcernSuccess(int isConcern) {
		// Writes the new follow state onto the selected media and redraws it. selectedMedia is
		// then cleared so that a later callback cannot change it again.
		if (null != selectedMedia) {
			selectedMedia.setIsFollow((byte) isConcern);
			searchAdapter.updateMediaState(selectedMedia);
			selectedMedia = null;
		}
	}

	@Override
	public void showConcernError() {
		if (selectedMedia.getIsFollow() == 0) {
			ToastUtil2.showShortToast(getString(R.string.search_concern_faild), this);
		} else {
			ToastUtil2.showShortToast(getString(R.string.search_unconcern_faild), this);
		}
	}


	/**
	 * Width over length of the playing media. onKeyDown branches on whether this value is at most
	 * 1, which includes its initial 0 before any video plays.
	 */
	private float videoRatio;
	/**
	 * Row height of the player. It is reused to size the player when it returns from full screen.
	 */
	private int videoHeight;

	@Override
	public void onPlayMedia(MediaInfo mediaInfo, FrameLayout v, int position) {
		Logger.logDebug("", "bindData-onNewPlay-1-" + mediaInfo.toString());
		// Ignored while the player is attached anywhere, so only one video plays at a time.
		if (getMediaView().getParent() == null) {
			this.playingMedia = mediaInfo;
			playingPosition = position;
			Logger.logDebug("", "onScrolled-0-" + playingPosition);
			Logger.logDebug("", "bindData-onNewPlay-2-" + mediaInfo.toString());
			// Example: width 720 and length 1280 give a ratio of 0.5625. On a 1080-wide screen the
			// height becomes 1920, which is above the 4/3 cap of 1440, so 1440 is used.
			videoRatio = mediaInfo.getWidth().intValue()/ (float) mediaInfo.getLength().intValue();
			videoHeight = (int) (DensityUtil2.getScreenWidth(activity) / videoRatio);
			videoHeight = (int) (DensityUtil2.getScreenWidth(this) / videoRatio);
			float maxHeight = DensityUtil2.getScreenWidth(this) * 4f / 3f;
			if (videoHeight > maxHeight) {
				videoHeight = (int) (maxHeight);
			}

			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					DensityUtil2.getScreenWidth(activity), videoHeight);
			getMediaView().setLayoutParams(layoutParams);
			v.addView(getMediaView());

			Logger.logDebug("", "bindData-onNewPlay-2-" + videoRatio + "-" + videoHeight);
			mediaSearchView.setVidosRatio(videoRatio);

			// Remembered so that resetVideoView and the full-screen switches can take the player
			// out of this row or put it back.
			videoContainer = v;
			getMediaView().play(mediaInfo.getMediaUrl());
		}
	}

	@Override
	public void onSwitchView(FrameLayout v) {
		Logger.logDebug("", "bindData-onSwitchView-1");
		// Takes the player out of the given row if it is attached, checking the parent again
		// between the two removals, and then resets it.
		if (v != null) {
			if (getMediaView().getParent() != null) {
				Logger.logDebug("", "bindData-onSwitchView-2");
				v.removeView(getMediaView());
				if (getMediaView().getParent() != null) {
					Logger.logDebug("", "bindData-onSwitchView-3");
					v.removeView(getMediaView());
				}
			}
			getMediaView().resetView();
		}

	}

	@Override
	public void onMenuItemClick(MenuItem2 item, Dialog dialog) {
		// The confirm row sends concernUser with 0, the opposite of the 1 that onFoucus sends for
		// a media whose follow state is not 1.
		switch (item.getId()) {
			case 1000:
				dialog.dismiss();
				break;
			case 1001:
				dialog.dismiss();
				if (selectedMedia != null) {
					MediaLogic.concernUser(0, selectedMedia.getUserId());
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onLike(MediaInfo mediaInfo) {
		if (ActivityUtil.checkLoginAndRequestLogin(this)) {
			selectedMedia = mediaInfo;
			if (presenter3 != null) {
				// Sends the opposite of the current like state: isLike 0 sends 1, and anything
				// else sends 0. The request goes out only when presenter3 is set, even though
				// MediaLogic carries it.
				MediaLogic.praiseMedia(mediaInfo.getMediaId(), mediaInfo.getIsLike() == 0 ? 1 : 0);
			}
		}
	}

	@Override
	public void onShare(MediaInfo mediaInfo) {
		if (ActivityUtil.checkLoginAndRequestLogin(this)) {
			if (mediaInfo != null) {
				// Sharing from a row makes that row the playingMedia read by the dialog and by
				// onForwardHome.
				this.playingMedia = mediaInfo;
				showShareDialog();
			}
		}
	}

	@Override
	public void onFoucus(MediaInfo mediaInfo) {
		if (ActivityUtil.checkLoginAndRequestLogin(this)) {
			if (mediaInfo != null) {
				selectedMedia = mediaInfo;
				// State 1 asks for confirmation before unfollowing. Any other state follows at
				// once with concernUser(1, ...).
				byte STATE = selectedMedia.getIsFollow();
				com.apkfuns.logutils.LogUtils.d(TAG + "   STATE: " + STATE );
				if (STATE == 1) {
					showCancelFollowDialog();
				} else {
					MediaLogic.concernUser(1, selectedMedia.getUserId());
				}
			}
		}
	}

	@Override
	public void onTopicChoose(ThemeInfo themeInfo) {
		ActivityUtil.startTopicMediaActivity(this, themeInfo.getThemeId(),
				themeInfo.getThemeName());
	}

	@Override
	public void accept(SearchContract.SearchPresenter presenter) {
		// The only assignment of presenter3. onCreate calls onShow on it right after construction.
		this.presenter3 = presenter;
	}

	@Override
	public void showError(String error) {
		// An empty message falls back to the generic network text.
		if (TextUtils.isEmpty(error)) {
			ToastUtil2.showShortToast(this, getString(R.string.empty_net_show));
		} else {
			ToastUtil2.showShortToast(this, error);
		}
	}

	@Override
	public void showTags(List<Tag> tags) {
		// Filled in place because tagAdapter was built over this same list. The parameter shadows
		// the field, hence this.tags.
		this.tags.clear();
		this.tags.addAll(tags);
		tagAdapter.notifyDataChanged();
	}

	private TagAdapter<Tag> tagAdapter;

	@Override
	public void showSearchResult(List<SimpleUser> simpleUsers, List<MediaInfo> mediaInfos) {
		// Ends the pull-to-refresh state and any progress before the results are replaced.
		searchRecyclerview.refreshComplete();
		dismissProgress();
		medias.clear();
		// mediaCount is updated only for a non-empty page. An empty result leaves its previous
		// value.
		if (mediaInfos != null && mediaInfos.size() != 0) {
			medias.addAll(mediaInfos);
			searchAdapter.mediaCount = mediaInfos.size();
		}
		users.clear();
		if (simpleUsers != null && simpleUsers.size() != 0) {
			users.addAll(simpleUsers);
		}
		searchAdapter.notifyDataSetChanged();
		// When there are no users and no media, the tag area comes back and the suggestions are
		// hidden.
		if (!CollectionUtils.isNotEmpty(simpleUsers)
				&& !CollectionUtils.isNotEmpty(mediaInfos)) {
			llHomeSearch.setVisibility(View.VISIBLE);
			hotRecyclerView.setVisibility(View.GONE);
		}
		// Advances to the page that loadMore will ask for next.
		page++;
	}

	@Override
	public void appendSearchResult(List<SimpleUser> simpleUsers, List<MediaInfo> mediaInfos) {
		searchRecyclerview.refreshComplete();
		dismissProgress();
		// Only media are appended; users on later pages are not added. mediaCount becomes the size
		// of this batch, not the total.
		if (mediaInfos != null && mediaInfos.size() != 0) {
			medias.addAll(mediaInfos);
			searchAdapter.mediaCount = mediaInfos.size();
		}
		searchAdapter.notifyDataSetChanged();
		page++;
	}

	@Override
	public void appendTags(List<Tag> tags) {

	}

	@Override
	public void showTransmitSuccess(String error) {
		// An empty string shows the network text. Any other string shows the fixed forward-success
		// text rather than the string itself.
		if (TextUtils.isEmpty(error)) {
			ToastUtil2.showShortToast(this, getString(R.string.empty_net_show));
		} else {
			ToastUtil2.showShortToast(this, getString(R.string.forward_success));
		}
	}


	@Override
	public void showTransmitError(String error) {
		if (TextUtils.isEmpty(error)) {
			ToastUtil2.showShortToast(this, getString(R.string.empty_net_show));
		} else {
			ToastUtil2.showShortToast(this, error);
		}
	}

	@Override
	public void showThemes(List<ThemeInfo> themeInfoList) {
		themes.clear();
		themes.addAll(themeInfoList);
		searchAdapter.notifyDataSetChanged();
	}

	@Override
	public void showSearchWords(List<String> searchWords) {
		hotKeywords.clear();
		// A null or empty list leaves the suggestions empty, and the adapter is still notified.
		if (CollectionUtils.isNotEmpty(searchWords)) {
			hotKeywords.addAll(searchWords);
		}
		hotAdapter.notifyDataSetChanged();
	}

	@Override
	public void appendSearchWords(List<String> searchWords) {

	}

	@Override
	public void stopRefresh() {
		searchRecyclerview.refreshComplete();
	}

	@Override
	public void stopLoadMore() {
		searchRecyclerview.loadMoreComplete();
	}

	public void showNetworkError() {
		// Hides the list and reuses the empty view for the offline message, replacing the
		// no-results text set in initEmptyView.
		searchRecyclerview.setVisibility(View.GONE);
		tvEmptyShow.setVisibility(View.VISIBLE);
		tvEmptyShow.setText(activity.getString(R.string.empty_net_show));
		ToastUtil2.showShortToast(getString(R.string.network_out), this);
	}


	@Override
	public void showLikeError(int result) {
		if (selectedMedia != null) {
			// A result of 301002 marks the media as liked and adds one to its count. Any other
			// result marks it unliked and subtracts one.
			selectedMedia.setIsLike((byte) (result == 301002 ? 1 : 0));
			selectedMedia
					.setLikeCount(result == 301002 ? selectedMedia.getLikeCount() + 1 : selectedMedia
							.getLikeCount() - 1);
			searchAdapter.updateMediaState(selectedMedia);
			selectedMedia = null;
		}
	}

	/**
	 * 竖屏视频全屏切换
	 */
	@Override
	public void onPortraitChanged(boolean fullScreen) {
		// Entering full screen sets the window flags first. The player then moves from its row
		// into the content view at screen size, and navigation is hidden.
		if (fullScreen) {
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					DensityUtil2.getScreenWidth(activity), DensityUtil2.getScreenHeight(activity));
			videoContainer.removeView(getMediaView());
			getMediaView().setLayoutParams(layoutParams);
			if (getMediaView().getParent() == null) {
				contentView.addView(getMediaView());
			} else {
				videoContainer.removeView(getMediaView());
				if (getMediaView().getParent() == null) {
					contentView.addView(getMediaView());
				}
			}
			Window window = getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			window.setAttributes(params);
		} else {
			// Leaving full screen returns the player to videoContainer at videoHeight. It then
			// clears the fullscreen flag and the navigation-hiding bits.
			if (getMediaView().getParent() != null) {
				contentView.removeView(getMediaView());
			}

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					DensityUtil2.getScreenWidth(activity), videoHeight);
			getMediaView().setLayoutParams(layoutParams);
			if (getMediaView().getParent() == null) {
				videoContainer.addView(getMediaView());
			} else {
				contentView.removeView(getMediaView());
				if (getMediaView().getParent() == null) {
					videoContainer.addView(getMediaView());
				}
			}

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
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Kept for onKeyDown, which uses it to choose between finishing and rotating back.
		orientation = newConfig.orientation;
		Logger.logDebug("", "data-onConfigurationChanged-" + orientation);

		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

			// In portrait the view returns from the content view to its row at videoHeight,
			// mirroring onPortraitChanged(false).
			contentView.removeView(getMediaView());

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					DensityUtil2.getScreenWidth(activity), videoHeight);
			getMediaView().setLayoutParams(layoutParams);
			if (getMediaView().getParent() == null) {
				videoContainer.addView(getMediaView());
			} else {
				contentView.removeView(getMediaView());
				if (getMediaView().getParent() == null) {
					videoContainer.addView(getMediaView());
				}
			}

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

		} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// In landscape the view moves into the content view at full-screen size, as in
			// onPortraitChanged(true).
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					DensityUtil2.getScreenWidth(activity), DensityUtil2.getScreenHeight(activity));
			// Here the layout params are applied only just before the add, and navigation is
			// hidden only on the else path.
			videoContainer.removeView(getMediaView());
			if (getMediaView().getParent() == null) {
				getMediaView().setLayoutParams(layoutParams);
				contentView.addView(getMediaView());
			} else {
				videoContainer.removeView(getMediaView());
				if (getMediaView().getParent() == null) {
					getMediaView().setLayoutParams(layoutParams);
					contentView.addView(getMediaView());
				}
				Window window = getWindow();
				WindowManager.LayoutParams params = window.getAttributes();
				params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
				window.setAttributes(params);
			}
		}
		// Runs for every orientation, including ones that match neither branch above.
		getMediaView().setorientation(newConfig.orientation);
	}

	/**
	 * Row frame the player was last added to. It is null until the first onPlayMedia.
	 */
	FrameLayout videoContainer;

	private int firstVisiblePosition;
	/**
	 * Static, so its value is shared by every instance of this activity. -1 means nothing is
	 * playing.
	 */
	private static int playingPosition = -1;
	/**
	 * Starts as portrait to match the orientation requested in onCreate.
	 */
	private int orientation = Configuration.ORIENTATION_PORTRAIT;

	/**
	 * 隐藏键盘
	 * 
	 */
	public void hideKeyboard() {
		// Uses the search box's window token to close the soft keyboard.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etHomeSearch.getWindowToken(), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every activity result as a ThirdResponseEvent to EventBus subscribers.
		EventBus.getDefault().post(new ThirdResponseEvent(requestCode, resultCode, data));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the shared player when the activity is destroyed.
		getMediaView().release();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// For a ratio of at most 1: if the portrait full-screen mode is on, back leaves it and
			// consumes the key; otherwise the activity finishes with a slide and false is
			// returned. For wider video, portrait finishes and landscape rotates back to portrait,
			// consuming the key.
			if (videoRatio <= 1.0f) {
				if (getMediaView() != null) {
					if (getMediaView().getPortrlFull()) {
						getMediaView().setVideoPortralView(false);
						onPortraitChanged(false);
						return handled;
					}
					finish();
					overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
					return false;
				}
				return false;
			}
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				return handled;
			}
		}
		handled = super.onKeyDown(keyCode, event);
		return handled;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// onHide runs again here after onPause. The stop also detaches the player and clears the
		// adapter's playing row.
		if (presenter3 != null) {
			presenter3.onHide();
		}
		resetVideoView();
		if (searchAdapter != null) {
			searchAdapter.clearPlayingState();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onShow in onResume.
		if (presenter3 != null) {
			presenter3.onHide();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (presenter3 != null) {
			presenter3.onShow();
		}
	}

	@Override
	public boolean applyScroll() {
		return false;
	}

	@Override
	public boolean applyImmersive() {
		return false;
	}

	@Override
	public float initAlpha() {
		return 1f;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_search_home;
	}

	@Override
	public void onForwardHome() {
		if (presenter3 != null) {
			// Forwards playingMedia, which onShare or onPlayMedia set before the share dialog
			// opened.
			presenter3.forwardMedia(playingMedia.getMediaId(), 1);
		}
	}

	@Override
	public void onShareClick() {
		if (ActivityUtil.checkLoginAndRequestLogin(this)) {
			// showShareDialog checks the login again on its own.
			showShareDialog();
		}
	}

	@Override
	public void onClick(View v) {

		// Search icon: the trimmed text must be at most 24 by StringUtil.getByteLength and must
		// not be empty. Otherwise a toast shows and nothing is sent.
		switch (v.getId()) {
			case R.id.toolbar_right_iv:
				searchText = etHomeSearch.getText().toString().trim();
				com.apkfuns.logutils.LogUtils.d(TAG + "   searchText : " + searchText);
				int keywordLength = StringUtil.getByteLength(searchText);
				if (keywordLength > 24) {
					ToastUtil2.showShortToast(getString(R.string.words_too_long), this);
					return;
				} else if (TextUtils.isEmpty(searchText)) {
					ToastUtil2.showShortToast(getString(R.string.search_null), this);
					return;
				}
				search();
				searchAdapter.searchWord = searchText;
				llHomeSearch.setVisibility(View.GONE);
				hotRecyclerView.setVisibility(View.GONE);
				etHomeSearch.clearFocus();
				// Hides the keyboard after the search has started.
				hideKeyboard();
				break;
			default:
				break;
		}

	}

}
