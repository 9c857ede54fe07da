/*
 * Builds the search result list: an optional horizontal strip of matching users, an optional row
 * of up to four topic tags, a title row, then one row per matching media item. getItemCount and
 * getItemViewType derive this layout from which of the three lists are empty. getItemViewType also
 * stores headerCount, which onBindViewHolder subtracts to map an adapter position to a mediaInfos
 * index. Taps on like, share, follow, author title and topic tags reach OnMediaActionListener,
 * either through onClick via the view's tag or through per-row listeners. Starting playback flips
 * videoStarting on the media items, remembers the playing frame and asks the listener to play.
 */
package com.fenberix.changke.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.net.protocol.bean.MediaInfo;
import com.fenberix.changke.net.protocol.bean.SimpleUser;
import com.fenberix.changke.net.protocol.bean.ThemeInfo;
import com.fenberix.changke.ui.holder.ItemMediaViewHolder;
import com.fenberix.changke.ui.home.LayoutViewHolder;
import com.fenberix.changke.ui.home.PersonSearchListActivity;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.CollectionUtils;
import com.fenberix.changke.utils.DensityUtil2;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.NetworkUtil;
import com.fenberix.changke.utils.ToastUtil2;
import com.fenberix.changke.utils.WaterMarkUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchAdapterTo extends RecyclerView.Adapter implements
		View.OnClickListener, com.jcodecraeer.xrecyclerview.FullSpanAdapter {

	private List<SimpleUser> simpleUsers;
	private final List<MediaInfo> mediaInfos;
	private final List<ThemeInfo> themeInfos;
	private final LayoutInflater inflater;
	private final Activity activity;
	/**
	 * Passed to PersonSearchListActivity as the search_word extra when the user strip's title or
	 * its more cell is tapped; callers set it.
	 */
	public String searchWord;
	private SimpleUserListHolder.SimpleUserAdapter simpleUserAdapter;

	private final int screenWidth;
	/**
	 * View type codes returned by getItemViewType and switched on in onCreateViewHolder; they work
	 * as case labels because they are final fields initialized with constants.
	 */
	private final int typeSimpleUser = 0;
	private final int typeTopic = 1;
	private final int typeTitle = 2;
	private final int typeMedia = 3;
	/**
	 * Number of rows before the first media row (1 to 3). It is written by getItemViewType and
	 * read by onBindViewHolder, so it holds the value from the latest type query.
	 */
	private int headerCount;

	private final Long currentUserId;
	private OnMediaActionListener listener;
	/**
	 * Size of mediaInfos captured in the constructor; updateMediaState loops up to it.
	 */
	public int mediaCount;
	private int scrollOffset = 0;
	private String TAG = SearchAdapterTo.class.getSimpleName();
	/**
	 * Frame of the item whose playback was last started from this adapter; it is handed to
	 * onSwitchView when another item starts.
	 */
	FrameLayout playingFrame;
	private int themeCount;
	private int defaultColumns = 2;

	public SearchAdapterTo(Activity activity,
						   List<SimpleUser> simpleUsers, List<MediaInfo> mediaInfos,
						   List<ThemeInfo> themeInfos) {

		this.activity = activity;
		this.simpleUsers = simpleUsers;
		this.mediaInfos = mediaInfos;
		// size() is called right away, so mediaInfos must be non-null here, unlike the other
		// lists, which are only checked later with isNotEmpty.
		this.mediaCount = this.mediaInfos.size();
		this.themeInfos = themeInfos;
		inflater = LayoutInflater.from(activity);
		screenWidth = DensityUtil2.getScreenWidth(this.activity);
		// Read once at construction; in this class it is only logged.
		currentUserId = AccountManager.getInstance().getUserId();

	}
	/**
	 * Callbacks for row actions. Most call sites invoke the listener without checking for null, so
	 * setListener must run before rows can be tapped.
	 */
	public interface OnMediaActionListener {

		// 点击视频播放
		void onPlayMedia(MediaInfo mediaInfo, FrameLayout view, int position);

		void onFoucus(MediaInfo mediaInfo);

		void onLike(MediaInfo mediaInfo);

		void onShare(MediaInfo mediaInfo);

		void onTopicChoose(ThemeInfo themeInfo);

		/**
		 * Receives the frame of the previously playing item when a different item starts.
		 */
		void onSwitchView(FrameLayout item);

	}

	public void setListener(OnMediaActionListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置媒体文件的播放状态
	 *
	 * @param mediaInfos
	 */
	private void updatePlayingState(List<MediaInfo> mediaInfos,
			MediaInfo mediaInfo1) {
		// Each item has two effects. If it was marked as starting, the listener is told to switch
		// away from playingFrame. Then the flag is set only on the item whose media id matches
		// mediaInfo1. Example: B playing and A tapped gives one onSwitchView(playingFrame) for B,
		// then A true and B false.
		if (CollectionUtils.isNotEmpty(mediaInfos)) {
			for (int i = 0; i < mediaInfos.size(); i++) {
				MediaInfo info = mediaInfos.get(i);

				if (info.getVideoStarting()) {
					Logger.logDebug("",
							"bindData-resetMediaInfosStutas-" + info);
					if (listener != null) {
						listener.onSwitchView(playingFrame);
					}

				}
				if (info.getMediaId() == mediaInfo1.getMediaId()) {
					info.setVideoStarting(true);
				} else {
					info.setVideoStarting(false);
				}

			}
		}
	}

	/**
	 * 根据用户ID查找媒体列表中的位置，找不到时返回 -1
	 *
	 * @param targetUserId
	 */
	public int findPositionByUserId(long targetUserId) {

		// Returns an index into mediaInfos, not an adapter position. The matching row sits at that
		// index plus headerCount, so index 0 with users and topics present is row 3.
		if (CollectionUtils.isNotEmpty(mediaInfos)) {

			for (int i = 0; i < mediaInfos.size(); i++) {

				if (mediaInfos.get(i).getUserId() == targetUserId) {

					return i;
				}
			}
		}

		return -1;

	}

	public void clearPlayingState() {

		if (CollectionUtils.isNotEmpty(mediaInfos)) {
			int count = mediaInfos.size();
			for (int i = 0; i < count; i++) {
				mediaInfos.get(i).setVideoStarting(false);
			}
		}
		// A full refresh makes every bound media row redraw with its flag off.
		this.notifyDataSetChanged();
	}


	/**
	 * Finds the first media item by the same user. The follow state is then copied to every one of
	 * that user's items, and the like count goes to the item with the same media id. It refreshes
	 * only when such a user is found.
	 */
	public void updateMediaState(MediaInfo mediaInfoTemp) {

		if (mediaInfoTemp != null) {

			int position = findPositionByUserId(mediaInfoTemp
					.getUserId());
			if (position != -1) {
				MediaInfo mediaInfo = mediaInfos.get(position);
				// Loops to mediaCount, the size at construction, rather than the list's current
				// size.
				for (int i = 0; i < mediaCount; i++) {
					if (mediaInfos.get(i).getUserId()
							.equals(mediaInfo.getUserId())) {
						mediaInfos.get(i).setIsFollow(
								mediaInfoTemp.getIsFollow());
					}
					// Comparing the string forms matches equal ids whether getMediaId returns a
					// primitive or a boxed number.
					if (String.valueOf(mediaInfos.get(i).getMediaId())
							.equals(String.valueOf(mediaInfoTemp.getMediaId()))) {
						mediaInfos.get(i).setLikeCount(
								mediaInfoTemp.getLikeCount());
					}
				}
				this.notifyDataSetChanged();
			}
		}
	}

	@Override
	public boolean isFullSpan(int position) {
		// Every row takes the full span when the layout manager uses spans.
		return true;
	}

	@Override
	public int getItemCount() {
		int size;
		// Adds one row for each non-empty header list (users, topics), one title row and one row
		// per media item; the title row is dropped when there is no media. Example: users and
		// topics with 10 media give 13, the same with no media give 2, and all lists empty give 0.
		if (CollectionUtils.isNotEmpty(this.simpleUsers)) {
			if (CollectionUtils.isNotEmpty(this.themeInfos)) {

				size = CollectionUtils.isNotEmpty(this.mediaInfos) ? this.mediaInfos
						.size() + 3 : 2;

			} else {

				size = CollectionUtils.isNotEmpty(this.mediaInfos) ? this.mediaInfos
						.size() + 2 : 1;

			}

		} else {// 没有相关用户，是否有相关话题

			if (CollectionUtils.isNotEmpty(this.themeInfos)) {

				size = CollectionUtils.isNotEmpty(this.mediaInfos) ? this.mediaInfos
						.size() + 2 : 1;

			} else {

				size = CollectionUtils.isNotEmpty(this.mediaInfos) ? this.mediaInfos
						.size() + 1 : 0;
			}

		}
		return size;
	}

	@Override
	public int getItemViewType(int position) {
		int type;
		// Headers fill positions in the order user strip, topics, title, with absent lists
		// skipped, and every later position is a media row. headerCount is updated here as a side
		// effect, and onBindViewHolder relies on it for the media index.
		if (CollectionUtils.isNotEmpty(this.simpleUsers)) {// 有相关用户

			if (CollectionUtils.isNotEmpty(this.themeInfos)) {// 有相关话题

				headerCount = 3;

				if (position == 0) {
					type = typeSimpleUser;
				} else if (position == 1) {

					type = typeTopic;

				} else if (position == 2) {

					type = typeTitle;

				} else {

					type = typeMedia;

				}

			} else { // 没有相关话题

				headerCount = 2;

				if (position == 0) {

					type = typeSimpleUser;
				} else if (position == 1) {

					type = typeTitle;

				} else {

					type = typeMedia;

				}

			}

		} else { // 没有相关用户

			if (CollectionUtils.isNotEmpty(this.themeInfos)) {// 有相关话题

				headerCount = 2;

				if (position == 0) {

					type = typeTopic;
				} else if (position == 1) {

					type = typeTitle;

				} else {

					type = typeMedia;

				}

			} else {

				headerCount = 1;

				if (position == 0) {

					type = typeTitle;
				} else {

					type = typeMedia;

				}

			}

		}

		return type;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof SimpleUserListHolder) {// --------相关用户

			SimpleUserListHolder  biz_holder = (SimpleUserListHolder) holder ;
			if (CollectionUtils.isNotEmpty(simpleUsers)) {

				biz_holder.bindData(simpleUsers,position);

			} else {

				biz_holder.itemView.setVisibility(View.GONE);
			}

		} else if (holder instanceof TopicViewHolder) {// -------相关话题

			themeCount = this.themeInfos.size();
			LogUtils.e(TAG + "---onBindViewHolder-------mThemeInfoSize----"
					+ themeCount + "------mThemeInfos-------"
					+ this.themeInfos);
			TopicViewHolder biz_holder = (TopicViewHolder) holder;
			// Rows are reused, so tags 2 to 4 are reset to GONE first, and only those that have a
			// topic are shown again by the loop below.
			biz_holder.tvTop2.setVisibility(View.GONE);
			biz_holder.tvTop3.setVisibility(View.GONE);
			biz_holder.tvTop4.setVisibility(View.GONE);
			// Three topics leave tvTop4 INVISIBLE rather than GONE, and one topic leaves tvTop2
			// INVISIBLE, keeping that slot's space in the row; with two topics the empty slots
			// collapse.
			if (themeCount == 3) {

				biz_holder.tvTop4.setVisibility(View.INVISIBLE);

			}
			if (themeCount == 1) {

				biz_holder.tvTop2.setVisibility(View.INVISIBLE);

			}

			if (CollectionUtils.isNotEmpty(this.themeInfos)) {

				// Indexes 0 to 2 go to their own tag, and every index from 3 up writes tvTop4, so
				// with five topics tvTop4 ends up showing the fifth. Each tag keeps its ThemeInfo
				// as its tag for onClick.
				for (int i = 0; i < themeCount; i++) {

					ThemeInfo themeInfo = this.themeInfos.get(i);
					if (i == 0) {

						biz_holder.tvTop1.setText("#" + themeInfo.getThemeName() + "#");
						biz_holder.tvTop1.setTag(themeInfo);
						biz_holder.tvTop1.setOnClickListener(this);

					} else if (i == 1) {

						biz_holder.tvTop2.setText("#" + themeInfo.getThemeName() + "#");
						biz_holder.tvTop2.setTag(themeInfo);
						biz_holder.tvTop2.setOnClickListener(this);
						biz_holder.tvTop2.setVisibility(View.VISIBLE);

					} else if (i == 2) {

						biz_holder.tvTop3.setText("#" + themeInfo.getThemeName() + "#");
						biz_holder.tvTop3.setTag(themeInfo);
						biz_holder.tvTop3.setOnClickListener(this);
						biz_holder.tvTop3.setVisibility(View.VISIBLE);

					} else {

						biz_holder.tvTop4.setText("#" + themeInfo.getThemeName() + "#");
						biz_holder.tvTop4.setTag(themeInfo);
						biz_holder.tvTop4.setOnClickListener(this);
						biz_holder.tvTop4.setVisibility(View.VISIBLE);
					}

				}
			} else {

				biz_holder.itemView.setVisibility(View.GONE);
			}

		} else if (holder instanceof TitleViewHolder) {// ---------相关媒体标题

			TitleViewHolder biz_holder = (TitleViewHolder) holder;
			if (!(CollectionUtils.isNotEmpty(this.mediaInfos))) {

				biz_holder.itemView.setVisibility(View.GONE);
			}

		} else if (holder instanceof ItemMediaViewHolder) {// --------相关媒体
			// position - headerCount maps the adapter row to the media list; with users and topics
			// present (headerCount 3), row 3 reads mediaInfos[0].
			final MediaInfo mediaInfo = mediaInfos.get(position - headerCount);
			final ItemMediaViewHolder biz_holder = (ItemMediaViewHolder) holder;
			biz_holder.bind(mediaInfo, activity);
			if (!CollectionUtils.isNotEmpty(this.mediaInfos)) {

				biz_holder.itemView.setVisibility(View.GONE);

			} else {
				LogUtils.d(TAG + "   currentUserId   :" + currentUserId
						+ "  mediaInfo.getUserId():   "
						+ mediaInfo.getUserId());
				// The tags let the shared onClick recover the MediaInfo behind the tapped view.
				biz_holder.itemMediaFollow.setTag(mediaInfo);
				biz_holder.ibMvHeadShare.setTag(mediaInfo);
				biz_holder.ibMvHeadLike.setTag(mediaInfo);
				biz_holder.llTimeTitle.setTag(mediaInfo);
				biz_holder.itemMediaFollow.setOnClickListener(this);
				biz_holder.ibMvHeadShare.setOnClickListener(this);
				biz_holder.ibMvHeadLike.setOnClickListener(this);
				biz_holder.llTimeTitle.setOnClickListener(this);

				// These replace the adapter listener just set on follow and share, since a view
				// keeps one click listener; like and the author title row still go through
				// onClick.
				biz_holder.itemMediaFollow.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.onFoucus(mediaInfo);
					}
				});
				biz_holder.ibMvHeadShare.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								listener.onShare(mediaInfo);

							}
						});
				biz_holder.mIvMediaPause
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								// Without a network the play tap only shows a toast and leaves the
								// row unchanged.
								if (!NetworkUtil
										.isNetworkAvailable(activity)) {

									ToastUtil2
											.showShortToast(
													activity
															.getString(R.string.network_check),
													activity);
								} else {
									biz_holder.mIvMediaPause
											.setVisibility(View.GONE);
									biz_holder.mIvMediaBack
											.setVisibility(View.GONE);
									Logger.logDebug("",
											"bindData-setOnClickListener-"
													+ mediaInfo.toString());

									// A tap on an item already marked as starting does nothing
									// more after hiding the overlays.
									if (!mediaInfo.getVideoStarting()) {

										// updatePlayingState runs before playingFrame is replaced,
										// so onSwitchView receives the previously playing frame,
										// not the new one.
										updatePlayingState(mediaInfos,
												mediaInfo);
										playingFrame = biz_holder.mFramMediaRoot;
										biz_holder.mIvMediaBack.setVisibility(View.GONE);
										// The position passed to the listener is the adapter row,
										// not the mediaInfos index.
										listener.onPlayMedia(mediaInfo,
												biz_holder.mFramMediaRoot,
												position);
										// Rebinds all rows so other items show their cleared
										// videoStarting flags.
										notifyDataSetChanged();
									}
								}
							}
						});
			}
		}

	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		switch (v.getId()) {

		case R.id.ib_mv_head_like:
			listener.onLike((MediaInfo) tag);
			break;
		case R.id.ib_mv_head_share:
			listener.onShare((MediaInfo) tag);
			break;
		case R.id.ll_time_title:
			MediaInfo mediaInfo = (MediaInfo) tag;
			ActivityUtil.startPersonPage(activity, mediaInfo.getUserId(), 0);
			break;

		case R.id.item_media_follow:
			listener.onFoucus((MediaInfo) tag);
			break;

		case R.id.tv_top1:

			listener.onTopicChoose((ThemeInfo) tag);

			break;
		case R.id.tv_top2:

			listener.onTopicChoose((ThemeInfo) tag);

			break;
		case R.id.tv_top3:

			listener.onTopicChoose((ThemeInfo) tag);

			break;
		case R.id.tv_top4:

			listener.onTopicChoose((ThemeInfo) tag);

			break;
		default:
			break;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Stays null only for a view type outside the four produced by getItemViewType.
		RecyclerView.ViewHolder holder = null;

		switch (viewType) {
		case typeSimpleUser:
			holder = new SimpleUserListHolder(
					R.layout.simple_user_recyclerview, parent, viewType);

			break;
		case typeTopic:

			View view = inflater.inflate(R.layout.related_item_topic, parent,
					false);
			holder = new TopicViewHolder(view);

			break;

		case typeTitle:
			View titleView = inflater.inflate(R.layout.media_info_title, parent,
					false);
			holder = new TitleViewHolder(titleView);

			break;

		case typeMedia:

			View mediaView = inflater.inflate(R.layout.media_info_item_view,
					parent, false);
			holder = new ItemMediaViewHolder(mediaView, false);
			break;
		}

		return holder;
	
	}


	/* 包含简单用户信息的RecycelerView */
	private class SimpleUserListHolder extends LayoutViewHolder<List<SimpleUser>> {

		/**
		 * Users shown in the strip: either the bound list or its first 12 entries. subList is a
		 * view of the caller's list, so it reflects later changes to that list.
		 */
		private List<SimpleUser> visibleUsers;
		private RecyclerView horizontalRecycler;
		private final LinearLayout titleLayout;
		/**
		 * Limits the offset scroll to the first scroll event; the scrollBy call itself fires
		 * onScrolled again, and the flag stops it from repeating.
		 */
		private boolean hasInitialScroll = false;
		private int scrollDistance;

		public SimpleUserListHolder(int layoutId, ViewGroup parent,
									int viewType) {
			super(layoutId, parent, viewType);
			horizontalRecycler = (RecyclerView) itemView
					.findViewById(R.id.simple_horizontal_recyclerview);
			titleLayout = (LinearLayout) itemView
					.findViewById(R.id.ll_title);
			horizontalRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx,
						int dy) {

					if (!hasInitialScroll) {
						hasInitialScroll = true;
						horizontalRecycler.scrollBy(
								scrollOffset, 0);
					}
					// Running horizontal scroll total in pixels, summed from each dx.
					scrollDistance += dx;
				}
			});

			// Tapping the strip title opens the full user search list for the current searchWord.
			titleLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					LogUtils.d(TAG + "   searchwords: "
							+ searchWord);

					activity.startActivity(new Intent(activity, PersonSearchListActivity.class)
							.putExtra("search_word", searchWord));
				}
			});
		}

		@Override
		public void bindData(List<SimpleUser> data, int position) {

			// More than 12 users keeps the first 12, since subList's end is exclusive. The extra
			// "more" cell is only counted when exactly 12 remain. Example: 20 users keep 12 and
			// show 12 + 1 cells; 12 users show 12 + 1.
			if (data.size() > 12) {
				this.visibleUsers = data.subList(0, 12);
			} else {
				this.visibleUsers = data;
			}
			horizontalRecycler.getLayoutParams();
			// A new horizontal LinearLayoutManager is set on every bind.
			horizontalRecycler.setLayoutManager(new LinearLayoutManager(
					SearchAdapterTo.this.activity, LinearLayoutManager.HORIZONTAL, false));
			// One SimpleUserAdapter is kept on the outer adapter and reused across binds. As an
			// inner class, it reads visibleUsers of the holder instance that created it.
			if (simpleUserAdapter == null) {
				simpleUserAdapter = new SimpleUserAdapter();
			}
			horizontalRecycler.setAdapter(simpleUserAdapter);

		}

		private class SimpleUserAdapter extends RecyclerView.Adapter {

			public LayoutViewHolder createSimpleUserHolder(
					ViewGroup parent, int viewType) {
				return new SimpleUserItemHolder(
						R.layout.item_search_simpleuser, parent, viewType);
			}

			public void bindSimpleUserHolder(LayoutViewHolder holder,
											 int position) {
				// Every item holder gets the whole visible list and its own position, and picks
				// its user from that.
				holder.bindData(visibleUsers , position);
			}

			@Override
			public int getItemCount() {

				// The thirteenth cell's position equals visibleUsers.size(), which
				// SimpleUserItemHolder treats as the more entry.
				return (visibleUsers.size() != 0 && visibleUsers.size() == 12) ? visibleUsers
						.size() + 1 : visibleUsers.size();
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder,
										 int position) {

				bindSimpleUserHolder((LayoutViewHolder) holder, position);
			}

			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
					int viewType) {

				return createSimpleUserHolder(parent, viewType);
			}

		}

	}

	/* 包含简单用户信息的RecycelerViewHolder */
	static class SimpleRecyclerViewHolder extends RecyclerView.ViewHolder {

		/**
		 * Filled by the matching ButterKnife binding class from simple_horizontal_recyclerview.
		 */
		@BindView(R.id.simple_horizontal_recyclerview)
		RecyclerView simlpeHorizontalRecyclerview;

		protected SimpleRecyclerViewHolder() {
			super(null);
		}
	}

	/* 包含简单用户信息的Item */
	private class SimpleUserItemHolder extends LayoutViewHolder<List<SimpleUser>> {

		private CircleImageView avatarView;
		private TextView nameText;
		private final ImageView certificationIcon;

		public SimpleUserItemHolder(int layoutId, ViewGroup parent,
				int viewType) {
			super(layoutId, parent, viewType);
			avatarView = (CircleImageView) itemView
					.findViewById(R.id.civ_search_user_interm);
			certificationIcon = (ImageView) itemView
					.findViewById(R.id.iv_simpleuser_certification);

			nameText = (TextView) itemView
					.findViewById(R.id.tv_name);

		}

		@Override
		public void bindData(final List<SimpleUser> data , final int position) {

			// A position equal to the list size is the extra more cell, which shows the more icon
			// and label instead of a user.
			if (position == data.size()) {
				WaterMarkUtils.loadIconByUrl(activity, "", avatarView,
						R.drawable.icon_more);
				nameText.setText(activity.getResources().getString(
						R.string.search_simpleuser_more));

			} else {
				SimpleUser user = data.get(position);

				WaterMarkUtils.loadIconByUrl(activity, user.getIconUrl(), avatarView,
						R.drawable.ic_avatar_default);

				nameText.setText(user.getNickname());
				// authType 0 hides the badge, 1 shows the personal badge, and any other value
				// shows the enterprise badge.
				if (data.get(position).getAuthType() != 0) {

					certificationIcon.setVisibility(View.VISIBLE);
					certificationIcon.setBackground(activity.getResources()
							.getDrawable((data.get(position).getAuthType() == 1) ? R.drawable.avatar_v_personal
									: R.drawable.avatar_v_enterprise));

				} else {
					certificationIcon.setVisibility(View.GONE);

				}
				DensityUtil2.adjustTextWidth(activity,nameText);

			}
			// The listener captures data and position from this bind, so the more cell opens the
			// full search list and any other cell opens that user's person page.
			itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					if (position == data.size()) {
						LogUtils.d(TAG + "   searchwords: "
								+ searchWord);

						activity.startActivity(new Intent(activity, PersonSearchListActivity.class)
								.putExtra("search_word", searchWord));
					} else {
						ActivityUtil.startPersonPage(activity, data.get(position).getUserId(), 0);
					}
				}
			});

		}

	}

	/* 相关媒体标题布局 */
	static class TitleViewHolder extends RecyclerView.ViewHolder {

		/**
		 * Holds no fields; the title row's content comes entirely from media_info_title.
		 */
		public TitleViewHolder(View view) {
			super(view);// 相关媒体

		}
	}

	/* 相关话题布局 */
	static class TopicViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tv_top1)
		TextView tvTop1;
		@BindView(R.id.tv_top2)
		TextView tvTop2;
		@BindView(R.id.tv_top3)
		TextView tvTop3;
		@BindView(R.id.tv_top4)
		TextView tvTop4;

		TopicViewHolder(View view) {
			super(view);// 相关话题
			// Fills tvTop1 to tvTop4 through the matching binding class; onBindViewHolder needs
			// all four set.
			ButterKnife.bind(this, view);

		}

	}

}
