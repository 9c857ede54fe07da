/*
 * Lets the user add a text description to a recorded song and submit it through the room song save
 * request, or give it up and go back to the live screen. onCreate reads the song, room, URL and
 * transaction values from the launching Intent, then shows the song name and the session user's
 * icon. A confirm click shows the inherited dialog and calls saveSongReq. That method replaces an
 * empty description with a hint string and dismisses the dialog on both callback paths; on a
 * success result it opens Live2Activity and finishes. Cancel asks for confirmation before leaving.
 */
package com.fenberix.changke.ui.live;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.logic.RoomLogic;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.room.SaveRoomSongResp;
import com.fenberix.changke.ui.live.dialog.LiveDoubleButtonDialog;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.util.ImageLoader;

import okhttp3.Call;

public class SingShareDesActivity extends BaseActivity {
    /**
     * Callers put extras on the launching Intent under these keys; onCreate reads the song name,
     * room id, song id, song URL and transaction id by the same names.
     */
    public static final String ARG_SONGID = "ARG_SONGID";
    public static final String ARG_ROOMID = "ARG_ROOMID";
    public static final String ARG_SONGURL = "ARG_SONGURL";
    public static final String ARG_PICTURE = "ARG_PICTURE";
    public static final String ARG_SONG_NAME = "ARG_SONG_NAME";//歌曲名
    public static final String ARG_TRANSACTIONID = "ARG_TRANSACTIONID";

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_singname)
    TextView tvSingname;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_confim)
    Button btnConfim;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    /**
     * roomId and songId stay 0 when the extra is missing or there is no Intent, and are sent to
     * the request unchanged.
     */
    private long roomId;
    private long songId;
    private String desc;
    private String mediaSongUrl;
    private String mName;
    private String transactionId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sing_share_des);
        // Binding has to follow setContentView so the views exist; the annotated fields are null
        // until this runs.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            mName = intent.getStringExtra(ARG_SONG_NAME);
            roomId = intent.getLongExtra(ARG_ROOMID, 0);
            songId = intent.getLongExtra(ARG_SONGID,0);
            mediaSongUrl = intent.getStringExtra(ARG_SONGURL);
            transactionId = intent.getStringExtra(ARG_TRANSACTIONID);

        }

        // A name of Hello is shown as 《Hello》; an empty or missing name leaves the layout's own
        // text.
        if (!TextUtils.isEmpty(mName)) {
            tvSingname.setText("《" + mName + "》");
        }

        ImageLoader.display(
                this, UserSession.getInstance().getIconUrl(),
                ivIcon);
    }

    @OnClick({R.id.btn_confim, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confim:
                // The dialog is shown before the request starts so it covers the whole round trip;
                // both callbacks in saveSongReq dismiss it.
                dialog.show();
                saveSongReq();
                break;
            case R.id.btn_cancel:
                new LiveDoubleButtonDialog(this,
                        getString(R.string.cancel),
                        getString(R.string.confim),
                        getString(R.string.live_give_up_record_song_content),
                        new LiveDoubleButtonDialog.OnDoubleButtonClickListener() {
                            @Override
                            public void onDoubleButtonClick(Dialog dialog, boolean isConfirm) {
                                if (isConfirm) {
                                    // On confirm, Live2Activity is started but this screen is not
                                    // finished, unlike the success path in saveSongReq.
                                    startActivity(new Intent(SingShareDesActivity.this, Live2Activity.class));
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }).show();
                break;
        }
    }

    private void saveSongReq() {
        // Empty input is replaced by the share hint string, so the request never carries an empty
        // description.
        desc = etContent.getText().toString();
        if (TextUtils.isEmpty(desc)) {
            desc = getString(R.string.live_sing_share_hint);
        }
        RoomLogic.saveRommSongReq(roomId,songId,desc,mediaSongUrl,transactionId,new Base64Callback<SaveRoomSongResp>(){

            @Override
            public void onError(Call call, Exception e) {
                // On a network error only the dialog is closed, so the user stays here and can
                // press confirm again.
                dialog.dismiss();
            }

            @Override
            public void onResponse(SaveRoomSongResp response) {
                dialog.dismiss();
                // Only a result equal to ResultCode.SUCCESS leaves the screen. Any other result
                // shows the server message, where appending "" turns a null message into the text
                // null.
                if (response.getResult().equals(ResultCode.SUCCESS)) {
                    startActivity(new Intent(SingShareDesActivity.this, Live2Activity.class));
                    finish();
                } else {
                    showToast(response.getMsg() + "");
                }
            }
        });
    }

}
