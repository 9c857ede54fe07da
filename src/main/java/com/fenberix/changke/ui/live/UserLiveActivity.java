/*
 * Shows a user card over a live room, starting from a QueryUserInfo passed in the intent and then
 * refreshing it from the server. onCreate takes the passed copy and hides the follow, report and
 * chat buttons when the id is the signed-in user's own. It then queries full info, and the
 * response replaces mUserInfo and fills the views through setUserInfo. Click handlers read
 * mUserInfo, so until that response arrives they act on the passed copy. Following updates the
 * button and the local copy and posts a LiveFollowNotify on the default EventBus, while a
 * successful report closes the card.
 */
package com.fenberix.changke.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenberix.changke.R;
import com.fenberix.changke.main.App;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.user.model.QueryUserInfo;
import com.fenberix.changke.network.http.user.QueryUserInfoResp;
import com.fenberix.changke.network.http.user.ReportUserResp;
import com.fenberix.changke.network.http.user.UserFocusResp;
import com.fenberix.changke.ui.live.dialog.RoomDialog;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.util.ChatLauncher;
import com.fenberix.changke.util.ImageLoader;
import com.fenberix.changke.utils.ToastUtil2;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class UserLiveActivity extends BaseActivity {

    @BindView(R.id.iv_headIcon)
    ImageView ivHeadIcon;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btn_chat)
    Button btnChat;
    @BindView(R.id.btn_att)
    Button btnAtt;
    @BindView(R.id.btn_report)
    Button btnReport;
    /**
     * Holds the user currently shown: first the intent copy, then the server's copy after a
     * successful query, updated in place after a follow.
     */
    QueryUserInfo mUserInfo;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tv_singer_level)
    ImageView tvSingerLevel;
    @BindView(R.id.tv_id)
    TextView tvId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_live);
        // This must come after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // The extra supplies the first copy of the user, so the own-card check and the query
            // below can use its fenberixId before the server responds.
            mUserInfo = intent.getParcelableExtra("userInfo");

        }
        // mUserInfo must be non-null here, so the intent has to carry the extra. The buttons are
        // made INVISIBLE rather than GONE, so the layout keeps their space.
        if (mUserInfo.getFenberixId().equals(App.getInstance().getFenberixId())) {
            btnAtt.setVisibility(View.INVISIBLE);
            btnReport.setVisibility(View.INVISIBLE);
            btnChat.setVisibility(View.INVISIBLE);
        }
        UserLogic.queryUserInfoReq(mUserInfo.getFenberixId(), new Base64Callback<QueryUserInfoResp>() {
            @Override
            public void onError(Call call, Exception e) {
                // On failure the card keeps the intent copy, and the views keep whatever the
                // layout gave them, since setUserInfo only runs on a response.
                showToast(getString(R.string.live_query_info_error));
            }

            @Override
            public void onResponse(QueryUserInfoResp response) {
                mUserInfo = response.getUserInfo();
                setUserInfo(mUserInfo);
            }
        });
    }

    final void setUserInfo(QueryUserInfo info) {
        ImageLoader.load(this, info.getIconUrl(), ivHeadIcon);
        // Concatenating with "" turns a null nickname into the text "null" instead of throwing.
        tvName.setText("" + info.getNickname());
        tvId.setText(getString(R.string.changkeid)+":"+info.getFenberixId());
        if (info.getUserLevel() != null){
            Integer level = info.getUserLevel();
            tvLevel.setText(""+level);

            // The level picks a badge background in bands of ten. For example, level 25 falls in
            // 21..30 and gets level_bg_3. Levels above 60 reuse the 51..60 badge. A level of 0 or
            // below matches no branch and keeps the layout's background.
            if ((1 <= level) && (level <= 10)) {
                tvLevel.setBackgroundResource(R.drawable.level_bg_5);
            } else if ((11 <= level) && (level <= 20)) {
                tvLevel.setBackgroundResource(R.drawable.level_bg_4);
            } else if ((21 <= level) && (level <= 30)) {
                tvLevel.setBackgroundResource(R.drawable.level_bg_3);
            } else if ((31 <= level) && (level <= 40)) {
                tvLevel.setBackgroundResource(R.drawable.level_bg_2);
            } else if ((41 <= level) && (level <= 50)) {
                tvLevel.setBackgroundResource(R.drawable.level_bg_6);
            } else if ((51 <= level) && (level <= 60)) {
                tvLevel.setBackgroundResource(R.drawable.level_bg_1);
            } else if (60 < level) {
                tvLevel.setBackgroundResource(R.drawable.level_bg_1);
            }


            // The singer badge has a wider first band: 1..20 all share singer_level_1, so level 25
            // gets singer_level_2. Levels above 60 again reuse the top badge.
            if ((1 <= level) && (level <= 20)) {
                tvSingerLevel.setBackgroundResource(R.drawable.singer_level_1);
            }
            else if ((21 <= level) && (level <= 30)) {
                tvSingerLevel.setBackgroundResource(R.drawable.singer_level_2);
            }
            else if ((31 <= level) && (level <= 40)) {
                tvSingerLevel.setBackgroundResource(R.drawable.singer_level_3);
            }
            else if ((41 <= level) && (level <= 50)) {
                tvSingerLevel.setBackgroundResource(R.drawable.singer_level_4);
            }
            else if ((51 <= level) && (level <= 60)) {
                tvSingerLevel.setBackgroundResource(R.drawable.singer_level_5);
            }
            else if (60 < level) {
                tvSingerLevel.setBackgroundResource(R.drawable.singer_level_5);
            }
            // Only the string "1" counts as followed; null or any other value shows the follow
            // label. This check sits inside the null-level test, so when the level is null the
            // label stays as the layout set it.
            if ("1".equals(info.getIsFocusedByMe())) {
                btnAtt.setText(getString(R.string.focused));
            } else {
                btnAtt.setText(getString(R.string.focus));
            }
        }
    }

    @OnClick(value = {R.id.btn_att, R.id.btn_chat, R.id.btn_report, R.id.rootView, R.id.info_root})
    public void onClick(View view) {
        // info_root is in the click list but has no case here, so a click on it does nothing.
        switch (view.getId()) {
            case R.id.rootView:
                finish();
                break;
            case R.id.btn_report:
                report();
                break;
            case R.id.btn_chat://发送私信
                if (mUserInfo != null) {
                    ChatLauncher.startChat(getContext(), mUserInfo);
                }
                break;
            case R.id.btn_att://关注
                // The button acts only when the flag is exactly "0". If the flag is "1", null or
                // any other value, the tap does nothing, so this button follows but never
                // unfollows.
                if ("0".equals(mUserInfo.getIsFocusedByMe())) {
                    UserLogic.userFocusReq(mUserInfo.getFenberixId(), "1", mUserInfo.getNickname(), mUserInfo.getIconUrl(), new Base64Callback<UserFocusResp>() {

                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(UserFocusResp response) {
                            // The label and local flag are set to followed on any response. The
                            // event's isFollowed, by contrast, comes from the response's focus
                            // value.
                            btnAtt.setText(getString(R.string.focused));
                            mUserInfo.setIsFocusedByMe("1");

                            //通知 RoomDialog 设置已关注
                            RoomDialog.LiveFollowNotify liveFollowNotify = new RoomDialog.LiveFollowNotify();
                            liveFollowNotify.fenberixId = mUserInfo.getFenberixId();
                            liveFollowNotify.isFollowed = "1".equals(response.getFocus());
                            EventBus.getDefault().post(liveFollowNotify);
                        }
                    });
                }
                break;
        }
    }

    private void report() {
        // The first argument is passed as null and the type as "0"; only the reported fenberixId
        // comes from this card.
        UserLogic.setReportUser(null, mUserInfo.getFenberixId(), "0", new Base64Callback<ReportUserResp>() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(ReportUserResp response) {
                // ResultCode.handle processes every result first. Only SUCCESS also shows the
                // toast and closes the card, so a failed report leaves the card open.
                ResultCode.handle(getContext(), response.getResult());
                if (ResultCode.SUCCESS.equals(response.getResult())) {
                    ToastUtil2.showShortToast(getContext(), R.string.setting_report_success);
                    UserLiveActivity.this.finish();
                }
            }
        });
    }

    /**
     * Both the avatar and the text info area open the full profile for the same fenberixId.
     */
    @OnClick(value = {R.id.txt_info_root, R.id.iv_headIcon})
    void onUserInfoClick() {
        // This uses the current mUserInfo's fenberixId, which comes from the intent extra until
        // the query response replaces the object.
        ChatLauncher.openUserInfo(getContext(), mUserInfo.getFenberixId());
    }
}
