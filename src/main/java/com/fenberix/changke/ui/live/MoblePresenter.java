/*
 * Issues room and user network requests and passes the replies to an IMobleView. Each request
 * method sends one asynchronous call through RoomLogic or UserLogic with a Base64Callback.
 * Depending on the method, replies go to the view unchanged or only after a result-code check.
 * Praise taps are counted locally: addRoomCount increments the counter, and addRoomPraise sends
 * the accumulated total and resets it.
 */
package com.fenberix.changke.ui.live;

import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.logic.RoomLogic;
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.room.AddRoomPraiseResp;
import com.fenberix.changke.network.http.room.QueryRoomAnchorCurrencyResp;
import com.fenberix.changke.network.http.room.QueryRoomDetailResp;
import com.fenberix.changke.network.http.room.model.QueryRoomInfo;
import com.fenberix.changke.network.http.user.QueryUserInfoResp;
import com.fenberix.changke.network.http.user.UserFocusResp;
import com.fenberix.changke.network.http.user.model.QueryUserInfo;
import com.fenberix.changke.uimodel.UserSession;

import okhttp3.Call;

public class MoblePresenter {

    IMobleView mobleView;

    /**
     * Taps collected since the last submission; it starts at 0 and only addRoomPraise resets it.
     */
    private Integer roomPraiseCount;

    public MoblePresenter(IMobleView mobleView) {
        this.mobleView = mobleView;
        roomPraiseCount = 0;
    }

    /**
     * 查询房间详情
     *
     * @param roomId
     */
    public void queryRoomDetail(Long roomId) {
        // Errors are ignored, and the view receives every response unfiltered, including ones
        // whose result is not success.
        RoomLogic.queryRoomDetailReq(roomId, new Base64Callback<QueryRoomDetailResp>() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(QueryRoomDetailResp response) {
                mobleView.onRoomDetailResp(response);
            }
        });
    }

    /**
     * 发送关注用户信息
     *
     * @param followUerId
     */
    public void requestFollowAnchor(Long followUerId) {
        // Sends the literal "1" with the session's user id and token; the reply goes to the view
        // without a result-code check.
        UserLogic.userFocusReq(followUerId, "1", UserSession.getInstance().getUserId(), UserSession.getInstance().getToken(), new Base64Callback<UserFocusResp>() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e);
            }

            @Override
            public void onResponse(UserFocusResp response) {
                mobleView.onUserFocusResp(response);

            }
        });
    }

    /**
     * 查询主播详细信息
     *
     * @param anchorId
     */
    public void queryAnchorInfo(Long anchorId) {
        UserLogic.queryUserInfoReq(anchorId, new Base64Callback<QueryUserInfoResp>() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e);
            }

            @Override
            public void onResponse(QueryUserInfoResp response) {
                LogUtils.d(response);
                // Only a success code with a non-null user info reaches the view; other replies
                // are just logged.
                if (ResultCode.SUCCESS.equals(response.getResult())
                        && response.getUserInfo() != null) {
                    mobleView.onQueryAnchorInfoResp(response.getUserInfo());
                }
            }
        });
    }

    /**
     * 查询直播间主播获得金币数
     *
     * @param queryRoomInfo
     */
    public void queryRoomAnchorCurrency(QueryRoomInfo queryRoomInfo) {
        // No request is made without room info and a transaction id.
        if (queryRoomInfo != null
                && queryRoomInfo.getTransactionId() != null) {
            RoomLogic.queryRoomAnchorCurrency(queryRoomInfo.getRoomId(), queryRoomInfo.getTransactionId(), new Base64Callback<QueryRoomAnchorCurrencyResp>() {
                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.d(e);
                }

                @Override
                public void onResponse(QueryRoomAnchorCurrencyResp response) {
                    LogUtils.d(response);
                    // Forwards only a success with currency type 2. The null check must come
                    // before the == 2 comparison, which unboxes the value. A missing balance is
                    // passed as 0.
                    if (ResultCode.SUCCESS.equals(response.getResult())
                            && response.getCurrencyType() != null
                            && response.getCurrencyType() != null
                            && response.getCurrencyType() == 2
                            ) {
                        mobleView.onQueryRoomAnchorCurrency(response.getBalance() != null ? response.getBalance().longValue() : 0L);
                    }
                }
            });
        }
    }

    /**
     * 提交房间点赞数
     *
     * @param roomId
     * @param transactionId
     */
    public void addRoomPraise(Long roomId, String transactionId) {
        // Sends only with a transaction id and at least one tap. The count resets as soon as the
        // request is issued, not on reply. For example, three addRoomCount calls then
        // addRoomPraise send 3 and reset to 0, and a second addRoomPraise with no new taps sends
        // nothing.
        if (transactionId != null
                && roomPraiseCount > 0) {
            RoomLogic.addRoomPraiseReq(roomId, transactionId, roomPraiseCount, new Base64Callback<AddRoomPraiseResp>() {
                @Override
                public void onError(Call call, Exception e) {

                }

                @Override
                public void onResponse(AddRoomPraiseResp response) {
                    Log.d("TEST", response.toString());
                }
            });
            roomPraiseCount = 0;
        }

    }

    public void addRoomCount() {
        roomPraiseCount++;
    }

    /**
     * Implemented by the screen that owns the presenter; each method receives one kind of reply
     * forwarded from the callbacks above.
     */
    public interface IMobleView {
        void onRoomDetailResp(QueryRoomDetailResp detailResp);

        void onUserFocusResp(UserFocusResp status);

        void onQueryAnchorInfoResp(QueryUserInfo anchorInfo);

        void onQueryRoomAnchorCurrency(Long aLong);
    }

}
