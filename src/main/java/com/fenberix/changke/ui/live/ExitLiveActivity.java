/*
 * Asks the user to confirm ending a live broadcast or a singing session, with the mode taken from
 * the type extra. Choosing exit sends a stop request for the room through RoomLogic. On a SUCCESS
 * result it posts StopPusherNotify, opens EndLiveActivity with the returned counts and the room
 * and transaction ids, sets RESULT_OK and closes. Choosing to stay just closes, and an error or a
 * non-success result leaves this screen open.
 */
package com.fenberix.changke.ui.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.logic.RoomLogic;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.room.SetRoomStateReq;
import com.fenberix.changke.network.http.room.SetRoomStateResp;
import com.fenberix.changke.ui.main.BaseActivity;

import de.greenrobot.event.EventBus;
import okhttp3.Call;

/**
 * 退出直播/停止演唱界面
 */
public class ExitLiveActivity extends BaseActivity {

    public static final String EXTRA_ROOM_ID = "roomId";
    public static final String EXTRA_TRANSACTION_ID = "transactionId";
    public static final String EXTRA_TYPE = "type";
    public static final int TYPE_EXIT_LIVE = 1;
    public static final int TYPE_EXIT_SING = 2;
    public static final int REQ_EXIT = 100;

    @BindView(R.id.msg_tv)
    TextView msgTv;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confim)
    Button btnConfim;

    private Long mRoomId;
    private String mTransactionId;
    /**
     * Defaults to live mode, so any type other than TYPE_EXIT_SING, including a missing extra,
     * behaves as exiting live.
     */
    private int mType = TYPE_EXIT_LIVE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_live);
        ButterKnife.bind(this);
        getExtras();
        // In sing mode the labels are swapped, so the cancel button shows the confirm text and the
        // confirm button shows the cancel text; doCancel and doConfirm reverse their actions to
        // match.
        if(mType == TYPE_EXIT_SING) {
            msgTv.setText(R.string.live_exit_sing_msg);
            btnCancel.setText(R.string.live_exit_sing_confirm);
            btnConfim.setText(R.string.live_exit_sing_cancel);
        }
    }

    private void getExtras() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            mRoomId = intent.getLongExtra(EXTRA_ROOM_ID, 0);
            mTransactionId = intent.getStringExtra(EXTRA_TRANSACTION_ID);
            mType = intent.getIntExtra(EXTRA_TYPE, TYPE_EXIT_LIVE);
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confim})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                doCancel();
                break;
            case R.id.btn_confim:
                doConfirm();
                break;
        }
    }

    /**
     * btn_cancel carries the confirm label in sing mode, so pressing it there sends the stop
     * request; in live mode it simply closes.
     */
    private void doCancel() {
        if(mType == TYPE_EXIT_SING){
            requestExit();
        } else {
            finish();
        }
    }

    private void doConfirm() {
        if(mType == TYPE_EXIT_SING){
            finish();
        } else {
            requestExit();
        }
    }

    /**
     * showProgress is paired with hideProgress on both callback paths, so the indicator is cleared
     * whether the request errors or answers.
     */
    private void requestExit() {
        showProgress();
        RoomLogic.setRoomStateReq(mRoomId, SetRoomStateReq.Type.STOP, mTransactionId,
                new Base64Callback<SetRoomStateResp>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.d(e);
                        ExitLiveActivity.this.hideProgress();
                    }

                    @Override
                    public void onResponse(SetRoomStateResp resp) {
                        LogUtils.d(resp);
                        ExitLiveActivity.this.hideProgress();
                        ResultCode.showResult(ExitLiveActivity.this.getContext(), resp.getResult());
                        // The result code is shown to the user in every case, but only SUCCESS
                        // moves on to the end page.
                        if (ResultCode.SUCCESS.equals(resp.getResult())) {
                            postResult(resp);
                        }
                    }
                }
        );
    }

    final void postResult(SetRoomStateResp resp) {
        EventBus.getDefault().post(new LiveActivity.StopPusherNotify());
        Intent intent = new Intent(getContext(), EndLiveActivity.class);
        // Counts in the response may be null and are sent as 0 instead; for example, a null praise
        // count shows as 0 on the end page.
        long currencyCount = resp.getCurrencyCount() == null ? 0 : resp.getCurrencyCount();
        intent.putExtra(EndLiveActivity.EXTRA_CURRENCY, currencyCount);
        long praiseCount = resp.getPraiseCount() == null ? 0 : resp.getPraiseCount();
        intent.putExtra(EndLiveActivity.EXTRA_PRAISE, praiseCount);
        long peopleCount = resp.getPeopleCount() == null ? 0 : resp.getPeopleCount();
        intent.putExtra(EndLiveActivity.EXTRA_PEOPLE, peopleCount);
        // the end page builds its share link from these
        intent.putExtra(EndLiveActivity.EXTRA_ROOM_ID, mRoomId);
        intent.putExtra(EndLiveActivity.EXTRA_TRANSACTION_ID, mTransactionId);
        startActivity(intent);
        // RESULT_OK is set only on this success path, so a caller that started this screen for a
        // result can tell a completed stop from cancel or back.
        setResult(Activity.RESULT_OK);
        finish();
    }

}
