/*
 * Shows the end-of-live summary screen and lets the host share it. onCreate binds the views, calls
 * ShareHelper.getLiveEndedShareUrl, then reads the currency, praise and viewer counts plus the
 * room and transaction ids from the launching intent and displays the formatted counts. A share
 * button click creates a share manager for the chosen platform and hands it a webpage whose link
 * carries the user, room and transaction ids. That manager is kept, so later intents from
 * onNewIntent and activity results are forwarded to it, and share outcomes arrive as
 * ShareCallbackEvent and are shown as toasts.
 */
package com.fenberix.changke.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.register_login.thrid.ShareCallbackEvent;
import com.fenberix.changke.ui.register_login.thrid.ShareHelper;
import com.fenberix.changke.ui.register_login.thrid.model.IShareManager;
import com.fenberix.changke.ui.register_login.thrid.model.ShareContentWebpage;
import com.fenberix.changke.ui.register_login.thrid.qq.QQShareManager;
import com.fenberix.changke.ui.register_login.thrid.wechat.WechatShareManager;
import com.fenberix.changke.ui.register_login.thrid.weibo.WeiboShareManager;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.util.CountFormatter;
import com.fenberix.changke.utils.ToastUtil2;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 结束直播页面
 */
public class EndLiveActivity extends BaseActivity {

    public static final String EXTRA_CURRENCY = "currency";
    public static final String EXTRA_PRAISE = "praise";
    public static final String EXTRA_PEOPLE = "people";
    public static final String EXTRA_ROOM_ID = "roomId";
    public static final String EXTRA_TRANSACTION_ID = "transactionId";

    @BindView(R.id.btn_return)
    Button mReturnBtn;
    @BindView(R.id.tv_changdian)
    TextView mChangdianTv;
    @BindView(R.id.tv_praise)
    TextView mPraiseTv;
    @BindView(R.id.tv_look_count)
    TextView mLookCount;
    @BindView(R.id.radioGroup)
    RadioGroup mShareGroup;

    /**
     * Filled from the intent in getExtras and read by share(); a missing extra gives 0 for the
     * room id and null for the transaction id.
     */
    private Long mRoomId;
    private String mTransactionId;

    /**
     * Manager for the most recently clicked platform: null until the first share click and
     * replaced on every click.
     */
    private IShareManager shareManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_live);
        ButterKnife.bind(this);
        ShareHelper.getLiveEndedShareUrl();
        getExtras();
        handleShareIntent();
    }

    private void getExtras() {
        // Counts default to 0, so a missing extra still shows a formatted zero instead of leaving
        // the view's layout text.
        long currency = 0;
        long praise = 0;
        long people = 0;
        if (getIntent() != null) {
            Intent intent = getIntent();
            currency = intent.getLongExtra(EXTRA_CURRENCY, 0);
            praise = intent.getLongExtra(EXTRA_PRAISE, 0);
            people = intent.getLongExtra(EXTRA_PEOPLE, 0);
            mRoomId = intent.getLongExtra(EXTRA_ROOM_ID, 0);
            mTransactionId = intent.getStringExtra(EXTRA_TRANSACTION_ID);
        }
        mChangdianTv.setText(CountFormatter.format(currency));
        mLookCount.setText(CountFormatter.format(people));
        mPraiseTv.setText(CountFormatter.format(praise));
    }

    /**
     * Does nothing until a share click has created a manager, so in onCreate of a fresh activity
     * it has no effect; after a share, intents delivered back to this activity are passed on.
     */
    private void handleShareIntent() {
        if (shareManager != null) {
            shareManager.onHandleIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that handleShareIntent, which reads getIntent(), sees the new
        // intent instead of the one that started the activity.
        setIntent(intent);
        handleShareIntent();
    }

    @OnClick(R.id.btn_return)
    void onReturnClick(View view) {
        finish();
    }

    @OnClick({R.id.weibo_raido, R.id.pengyouquan_raido, R.id.qq_raido, R.id.weixin_raido, R.id.kongjian_raido, R.id.faceboot_raido})
    void onShareClick(View view) {
        // Each platform gets a fresh manager stored in the field before sharing, so later results
        // reach it. The second argument differs by button: pengyouquan and weixin both use
        // WechatShareManager but pass 1 and 0.
        switch (view.getId()) {
            case R.id.weibo_raido:
                shareManager = new WeiboShareManager(getContext());
                share(shareManager, 0);
                break;
            case R.id.pengyouquan_raido:
                shareManager = new WechatShareManager(getContext());
                share(shareManager, 1);
                break;
            case R.id.qq_raido:
                shareManager = new QQShareManager(getContext());
                share(shareManager, 1);
                break;
            case R.id.weixin_raido:
                shareManager = new WechatShareManager(getContext());
                share(shareManager, 0);
                break;
            case R.id.kongjian_raido:
                shareManager = new QQShareManager(getContext());
                share(shareManager, 0);
                break;
            case R.id.faceboot_raido:
                break;

        }
    }

    /**
     * Builds base?fenberixId=…&roomId=…&transactionId=…&type=3 with the values appended as they are,
     * without URL encoding. For example, roomId 42 gives "&roomId=42".
     */
    private void share(IShareManager shareManager, int type) {
        StringBuilder url = new StringBuilder();
        url.append(ShareHelper.sLiveEndedBaseUrl);
        url.append("?" + "fenberixId=").append(UserSession.getInstance().getFenberixId());
        url.append("&" + "roomId=").append(mRoomId);
        url.append("&" + "transactionId=").append(mTransactionId);
        url.append("&" + "type=").append(3);
        // The current user's nickname fills the format argument of the share text.
        CharSequence text = getString(R.string.share_content_text_03, UserSession.getInstance().getNickname());
        ShareContentWebpage content = new ShareContentWebpage(
                getString(R.string.share_content_title),
                text.toString(),
                url.toString(),
                UserSession.getInstance().getAvatarUrl()
        );
        shareManager.share(content, type);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onShareCallbackEvent(ShareCallbackEvent event) {
        ToastUtil2.showShortToast(getContext(), event.getMsg());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded only to the last chosen manager; results that arrive before any share click
        // are ignored.
        if (shareManager != null) {
            shareManager.onActivityResult(requestCode, resultCode, data);
        }
    }

}
