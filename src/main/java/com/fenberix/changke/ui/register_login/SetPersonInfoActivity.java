/*
 * Lets a newly registered user complete a profile. It pre-fills nickname and avatar from
 * UserSession and opens dialogs to pick an avatar source, a city and a sex. A picked or taken
 * photo is uploaded to obtain an avatar URL, and on finish the inputs are checked and sent to the
 * server. The iconUrl field is shared between the upload callback, which sets it, and finishSet,
 * which requires it. Only after the server reports success are the values written to UserSession
 * and the user sent to MainActivity.
 */
package com.fenberix.changke.ui.register_login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.update.HttpReqUtil;
import com.fenberix.changke.network.http.update.UploadResultListener;
import com.fenberix.changke.network.http.user.ModifyUserInfoResp;
import com.fenberix.changke.ui.dialog.BottomListMenuDialog;
import com.fenberix.changke.ui.dialog.CityChooseDialog;
import com.fenberix.changke.ui.dialog.SexChooseDialog;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.main.MainActivity;
import com.fenberix.changke.ui.photo.PhotoPickHelper;
import com.fenberix.changke.ui.widget.CleanEditText;
import com.fenberix.changke.ui.widget.GlideRoundTransform;
import com.fenberix.changke.ui.menu.MenuItem2;
import com.fenberix.changke.uimodel.PhotoInfo;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.utils.DialogFactory;
import com.fenberix.changke.util.ImageLoader;
import com.fenberix.changke.utils.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善个人信息
 *
 */
public class SetPersonInfoActivity extends BaseActivity implements BottomListMenuDialog.OnMenuItemClickListener, CityChooseDialog.OnCityChooseListener, SexChooseDialog.OnSexChooseListener, PhotoPickHelper.PhotoPickCallback {

    @BindView(R.id.iv_icon)
    CircleImageView ivIcon;
    @BindView(R.id.et_nickname)
    CleanEditText etNickname;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.btn_location)
    ImageButton btnLocation;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.btn_sex)
    ImageButton btnSex;
    @BindView(R.id.btn_finish)
    Button btnFinish;

    /**
     * Reused for every avatar dialog; setIcon refills it each time with ids 0, 1 and 2, which
     * onMenuItemClick maps to album, camera and return.
     */
    private List<MenuItem2> listBottomListMenuInfo = new ArrayList<MenuItem2>();

    /**
     * Avatar address sent on finish; it stays null until it comes from the session or a successful
     * upload, and checkUserInfo rejects it while empty.
     */
    String iconUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_person_info);
        // Binding must happen before initView, which writes into the bound etNickname and ivIcon
        // fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (UserSession.getInstance().getNickname() != null) {
            etNickname.setText(UserSession.getInstance().getNickname());
        }

        // Taking iconUrl from the session lets a user who already has an avatar finish without
        // uploading a new one.
        if (UserSession.getInstance().getIconUrl() != null) {
            ImageLoader.display(mContext, UserSession.getInstance().getIconUrl(), ivIcon, R.mipmap.default_head_icon, -1);
            iconUrl = UserSession.getInstance().getIconUrl();
        }

    }

    @OnClick(R.id.iv_icon)
    void setIcon() {
        if (listBottomListMenuInfo != null && listBottomListMenuInfo.size() > 0) {// 避免重复添加集合内容
            listBottomListMenuInfo.clear();
        }
        listBottomListMenuInfo.add(new MenuItem2(0, getString(R.string.setting_album_choose)));
        listBottomListMenuInfo.add(new MenuItem2(1, getString(R.string.setting_photograph)));
        listBottomListMenuInfo.add(new MenuItem2(2, getString(R.string.setting_return), true));
        Dialog dialog = DialogFactory.createBottomListMenuDialog(this, listBottomListMenuInfo, this);
        dialog.show();
    }

    @OnClick(R.id.tv_location)
    void setLocation() {
        Dialog dialog = DialogFactory.createCityChooseDialog(this, this);
        dialog.show();
    }

    @OnClick(R.id.tv_sex)
    void setSex() {
        Dialog dialog = DialogFactory.createSexChooseDialog(this, this);
        dialog.show();
    }

    @OnClick(R.id.btn_finish)
    void finishSet() {
        // All four values are trimmed, so a nickname made only of spaces counts as empty and is
        // rejected.
        if (checkUserInfo(iconUrl, etNickname.getText().toString().trim(), tvSex.getText().toString().trim(), tvLocation.getText().toString().trim())) {
            modifyUserInfor(iconUrl, etNickname.getText().toString().trim(), tvSex.getText().toString().trim(), tvLocation.getText().toString().trim());
        }

    }

    @Override
    public void onCityChoose(Dialog dialog, String province, String city) {
        dialog.dismiss();
        tvLocation.setText(province + " " + city);
    }

    @Override
    public void onSexChoose(Dialog dialog, int sexType) {
        dialog.dismiss();
        // Codes other than 0 and 1 leave the shown sex unchanged.
        if (sexType == 0) {
            tvSex.setText(getString(R.string.setting_male));
        } else if (sexType == 1) {
            tvSex.setText(getString(R.string.setting_female));
        }
    }

    @Override
    public void onMenuItemClick(MenuItem2 item, Dialog dialog) {
        dialog.dismiss();
        if (item.getId() == 0) {
            PhotoPickHelper.pickPhotos(this, 1, true, 1001, this);
        } else if (item.getId() == 1) {
            PhotoPickHelper.takePhoto(this, true, 1002, this);
        } else if (item.getId() == 2) {

        }
    }

    @Override
    public void onHanlderSuccess(int resultCode, List<PhotoInfo> resultList) {
        // The album request (1001) and the camera request (1002) take the same path: the first
        // returned photo is uploaded.
        switch (resultCode) {
            case 1001:
            case 1002:
                if (!TextUtils.isEmpty(resultList.get(0).getPath()))
                    showProgress();
                HttpReqUtil.uploadPic(resultList.get(0).getPath(), 120, new UploadResultListener() {
                    @Override
                    public void notify(int status, String data) {
                        try {
                            // Status 0 means the upload worked. data is then a JSON object whose
                            // fileUrl becomes iconUrl and is shown in ivIcon with rounded corners;
                            // any other status only hides the progress indicator.
                            if (status == 0) {
                                hideProgress();
                                JSONObject map = new JSONObject(data);
                                iconUrl = map.optString("fileUrl");
                                Glide.with(SetPersonInfoActivity.this).load(iconUrl)
                                        .transform(new GlideRoundTransform(SetPersonInfoActivity.this, 5))
                                        .into(ivIcon);
                            } else {
                                hideProgress();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    public void onHanlderFailure(int requestCode, String errorMsg) {
        showToast("处理失败");
    }

    /**
     * The parameters capture the checked values, so the callback stores exactly what was sent
     * rather than whatever the fields hold when the reply arrives.
     */
    private void modifyUserInfor(final String iconUrl, final String nickName, final String sex, final String area) {
        showProgress();
        UserLogic.modifyUserInfoReq(mContext, UserSession.getInstance(), iconUrl, nickName, sex, area, new Base64Callback<ModifyUserInfoResp>() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("onError");
                hideProgress();
            }

            @Override
            public void onResponse(ModifyUserInfoResp resp) {
                hideProgress();
                // handleResult sees every result code; the session is updated and the screen left
                // only when the code equals SUCCESS.
                ResultCode.handleResult(mContext, resp.getResult());
                if (resp.getResult().equals(ResultCode.SUCCESS)) {
                    UserSession.getInstance().setIconUrl(iconUrl);
                    UserSession.getInstance().setNickname(nickName);
                    UserSession.getInstance().setSex(sex);
                    UserSession.getInstance().setArea(area);
                    toMainActivity();
                }
            }
        });
    }

    /**
     * Checks icon, then nickname, then sex, and stops at the first empty one. The first two show a
     * hint toast, while an empty sex returns false with no toast. For example, a set icon and
     * nickname with an empty sex gives false.
     */
    private boolean checkUserInfo(String iconUrl, String nickname, String sex, String area) {
        if (StringUtil.isEmpty(iconUrl)) {
            showToast(R.string.set_icon);
            return false;
        } else if (StringUtil.isEmpty(nickname)) {
            showToast(R.string.set_nickname);
            return false;
        } else return !StringUtil.isEmpty(sex);
    }

    /**
     * Finishing this activity after starting MainActivity keeps the back key from returning to the
     * profile form.
     */
    final void toMainActivity() {
        Intent intent = new Intent(mContext, MainActivity.class);
        mContext.startActivity(intent);
        ((Activity) mContext).finish();
    }


}
