/*
 * Share screen after singing: it reads the photo path, song name, room id, song id and transaction
 * id from the starting intent, shows the photo, the session user's icon and the song name, and
 * requests the room's MV record. The reply's MP4 address is held in mediaSongUrl, which the
 * publish button needs before it forwards the song data to SingShareDesActivity; cancel just
 * finishes. Since the request runs in the background, publishing works only after a successful
 * reply has arrived.
 */
package com.fenberix.changke.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.logic.MVLogic;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.mv.RecordMVResp;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.util.ImageLoader;
import com.fenberix.changke.util.StatisticsUtil;

import okhttp3.Call;

/**
 * 分享
 */
public class SingShareActivity extends BaseActivity {
    private static final String TAG = SingShareActivity.class.getSimpleName();

    /**
     * Intent extra keys; a caller passes the photo path, song name, room id, song id and
     * transaction id under these before starting the screen.
     */
    public static final String ARG_PICTURE_PATH = "ARG_PICTURE_PATH";//图片地址
    public static final String ARG_NAME = "ARG_NAME";//唱歌歌曲名称
    public static final String ARG_HEAD = "ARG_HEAD";
    public static final String ARG_ROOMID = "ARG_ROOMID";//roomId
    public static final String ARG_SONGID = "ARG_SONGID";
    public static final String ARG_SONGURL = "ARG_SONGURL";
    public static final String ARG_TRANSACTIONID = "ARG_TRANSACTIONID";

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    @BindView(R.id.btn_publish)
    Button btnPublish;

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    @BindView(R.id.tv_name)
    TextView tvName;

    private String desc;
    private String mFilePath = null;
    private String mHeadUrl = null;
    private String mSingName = null;
    /**
     * Default to 0 when the intent lacks the extra, so the MV request then goes out with room id
     * 0.
     */
    private long roomId;
    private long songId;
    private String transactionId;

    //歌曲链接
    String mediaSongUrl ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sing_share);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // With no intent every field keeps its default: null strings and 0 ids.
        if (intent != null) {
            mFilePath = intent.getStringExtra(ARG_PICTURE_PATH);
            mSingName = intent.getStringExtra(ARG_NAME);
            roomId = intent.getLongExtra(ARG_ROOMID,0);
            songId=intent.getLongExtra(ARG_SONGID,0);
            transactionId = intent.getStringExtra(ARG_TRANSACTIONID);
            Log.d(TAG,"roomId:"+" songId:"+songId);
        }
        ImageLoader.loadFile(mFilePath, ivPhoto);
        ImageLoader.loadUrl(this, UserSession.getInstance().getIconUrl(), ivIcon);
        // The name is shown wrapped in angle brackets, so a song named Moon appears as <Moon>; a
        // null or empty name leaves the layout's own text.
        if (!TextUtils.isEmpty(mSingName)) {
            tvName.setText("<" + mSingName + ">");
        }

       // Asks for this room's MV record when the screen opens. mediaSongUrl is set only from a
       // reply whose result equals ResultCode.SUCCESS; a failure is shown.
       MVLogic.recordMVReq(roomId, "0", new Base64Callback<com.fenberix.changke.network.http.mv.RecordMVResp>() {
            @Override
            public void onError(Call call, Exception e) {
                showToast(R.string.network_request_error);
            }

            @Override
            public void onResponse(RecordMVResp resp) {

                LogUtils.d(resp);
                if(resp.getResult().equals(ResultCode.SUCCESS)){
                    mediaSongUrl = resp.getMp4Url();

                } else {
                    // Appending "" turns a null message into the text "null" instead of passing
                    // null to showToast.
                    showToast(resp.getMsg() + "");
                }

            }
        });
    }

    @OnClick({R.id.btn_publish, R.id.btn_cancel})
    public void onClick(View view) {
        // Both buttons arrive here; the case is chosen by view id, and any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_publish:
                // The publish event is counted before the URL check, so a refused tap is still
                // recorded.
                StatisticsUtil.onEvent(SingShareActivity.this.getContext(), StatisticsUtil.EVENT_SHARE_PUBLISH);

                // The extra keys are the same strings as this class's ARG_ constants. ARG_SONGURL
                // carries mediaSongUrl, so there is nothing to publish until a successful reply has
                // set it.
                if (mediaSongUrl == null) {
                    showToast(R.string.network_request_error);
                    break;
                }
                Intent intent = new Intent(SingShareActivity.this,SingShareDesActivity.class);
                intent.putExtra("ARG_SONG_NAME", mSingName);
                intent.putExtra("ARG_ROOMID", roomId);
                intent.putExtra("ARG_SONGID", songId);
                intent.putExtra("ARG_SONGURL", mediaSongUrl);
                intent.putExtra("ARG_TRANSACTIONID", transactionId);
                startActivity(intent);

                break;
            case R.id.btn_cancel:
                // Cancel closes the screen without starting SingShareDesActivity.
                finish();
                break;
        }
    }


}
