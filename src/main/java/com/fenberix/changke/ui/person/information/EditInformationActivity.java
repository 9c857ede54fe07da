/*
 * Shows the signed-in user's profile (avatar, nickname, number, sex and area) and lets the user
 * change it. onCreate binds the views, starts the profile request, and showUserInfo fills the
 * screen from a QueryUserInfo. Each editor reports back through a listener method or
 * onActivityResult: the photo menu, the nickname screen, and the sex and city dialogs. That method
 * updates the matching TextView and then calls saveUserInfo. saveUserInfo sends iconUrl plus the
 * nickname, sex and area read from the screen, so one edit resends the other values unchanged.
 */
package com.fenberix.changke.ui.person.information;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenberix.changke.R;
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.network.http.update.HttpReqUtil;
import com.fenberix.changke.network.http.user.model.QueryUserInfo;
import com.fenberix.changke.ui.dialog.BottomListMenuDialog;
import com.fenberix.changke.ui.dialog.CityChooseDialog;
import com.fenberix.changke.ui.dialog.SexChooseDialog;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.photo.PhotoPickHelper;
import com.fenberix.changke.ui.widget.GlideRoundTransform;
import com.fenberix.changke.ui.menu.MenuItem2;
import com.fenberix.changke.uimodel.PhotoInfo;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.utils.DialogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑信息
 */
public class EditInformationActivity  extends BaseActivity implements BottomListMenuDialog.OnMenuItemClickListener, CityChooseDialog.OnCityChooseListener, SexChooseDialog.OnSexChooseListener, PhotoPickHelper.PhotoPickCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_setting_icon)
    RelativeLayout rlSettingIcon;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.rl_setting_nickname)
    RelativeLayout rlSettingNickname;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rl_ck_number)
    RelativeLayout rlCkNumber;
    @BindView(R.id.tv_ck_number)
    TextView tvCkNumber;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_area)
    RelativeLayout rlArea;
    @BindView(R.id.tv_area)
    TextView tvArea;

    /**
     * Read once from UserSession in onCreate and used as the key for the profile query.
     */
    private long     userId;
    QueryUserInfo userInfo;
    /**
     * Reused for every avatar menu; settingIcon clears and refills it.
     */
    private List<MenuItem2> menuItems = new ArrayList<>();
    /**
     * Stays empty until showUserInfo finds a non-empty avatar URL, and saveUserInfo passes it on
     * as it is.
     */
    String  iconUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_information);
        ButterKnife.bind(this);

        userId = UserSession.getInstance().getUserId();

        // ButterKnife.bind set click listeners, and setting a listener makes a view clickable.
        // These calls must therefore follow bind, or the listeners would undo them, and the rows
        // ignore taps until they are made clickable again.
        rlArea.setClickable(false);
        rlCkNumber.setClickable(false);
        rlSettingIcon.setClickable(false);
        rlSex.setClickable(false);
        rlSettingNickname.setClickable(false);

        // Both calls only touch views bound above, so they must stay after ButterKnife.bind.
        queryUserInfo();
        initToolbar();
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.mipmap.btn_back);
        toolbar.setNavigationOnClickListener(new InfoBackClickListener(this));
    }

    @OnClick(R.id.rl_setting_icon)
    void settingIcon() {
        // Cleared before refilling so repeated taps don't pile up duplicate entries;
        // onMenuItemClick branches on ids 0, 1 and 2.
        if(menuItems != null && menuItems.size() > 0) menuItems.clear();
        menuItems.add(new MenuItem2(0, getString(R.string.setting_album_choose)));
        menuItems.add(new MenuItem2(1, getString(R.string.setting_photograph)));
        menuItems.add(new MenuItem2(2, getString(R.string.setting_return), true));

        DialogFactory.createBottomListMenuDialog(this, menuItems, this).show();
    }

    @OnClick(R.id.rl_setting_nickname)
    void settingNickname() {
        Intent intent = new Intent();
        // Only a non-empty nickname is passed on; the answer comes back to onActivityResult under
        // request code 1003.
        if(!TextUtils.isEmpty(tvNickname.getText().toString())) intent.putExtra("nickname", tvNickname.getText().toString());
        intent.setClass(this, EditNicknameActivity.class);
        startActivityForResult(intent, 1003);
    }

    @OnClick(R.id.rl_sex)
    void settingSex() {
        DialogFactory.createSexChooseDialog((Context) this, (SexChooseDialog.OnSexChooseListener) this).show();
    }

    @OnClick(R.id.rl_area)
    void settingArea() {
        DialogFactory.createCityChooseDialog((Context) this, (CityChooseDialog.OnCityChooseListener) this).show();
    }

    @Override
    public void onMenuItemClick(MenuItem2 item, Dialog dialog) {
        // Dismissed first so the menu closes whatever was picked. Id 0 opens the gallery with
        // request code 1001, id 1 opens the camera with 1002, and id 2 does nothing more.
        dialog.dismiss();
        if(item.getId() == 0) PhotoPickHelper.openGallery(this, 1, true, 1001, this);
        else if(item.getId() == 1) PhotoPickHelper.openCamera(this, true, 1002, this);
        else if(item.getId() == 2) {

        }
    }

    @Override
    public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
        // Only the gallery and camera codes from onMenuItemClick lead to an upload, and only the
        // first picked photo is uploaded.
        if(requestCode == 1001 || requestCode == 1002) {
            if(!TextUtils.isEmpty(resultList.get(0).getPath())) dialog.show();
            HttpReqUtil.uploadPic(resultList.get(0).getPath(), 120, new UploadPicCallback(this));
        }
    }

    /**
     * Shows the inherited dialog and sends all four values in one request; ModifyUserInfoCallback
     * receives the outcome.
     */
    final void saveUserInfo(String iconUrl, String nickName, String sex, String city) {
        dialog.show();
        UserLogic.modifyUserInfoReq(this, UserSession.getInstance(),
                iconUrl, nickName, sex, city, new ModifyUserInfoCallback(this));
    }

    @Override
    public void onSexChoose(Dialog dialog, int sexId) {
        dialog.dismiss();
        // Choice 0 displays male and 1 displays female; any other id leaves the text unchanged but
        // still saves.
        if(sexId == 0) tvSex.setText(getString(R.string.setting_male));
        else if(sexId == 1) tvSex.setText(getString(R.string.setting_female));

        saveUserInfo(iconUrl, tvNickname.getText().toString(), tvSex.getText().toString(), tvArea.getText().toString());
    }

    @Override
    public void onCityChoose(Dialog dialog, String province, String city) {
        dialog.dismiss();
        // Province and city are joined with one space: province A and city B are shown and saved
        // as "A B".
        tvArea.setText(province + " " + city);

        saveUserInfo(iconUrl, tvNickname.getText().toString(), tvSex.getText().toString(), tvArea.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any OK result with a non-empty nickname extra is shown
        // and saved. A cancel from the nickname screen, or an empty nickname, changes nothing.
        if(resultCode == RESULT_OK) {
            if(!TextUtils.isEmpty(data.getStringExtra("nickname"))) {
                tvNickname.setText(data.getStringExtra("nickname"));
                saveUserInfo(iconUrl, tvNickname.getText().toString(), tvSex.getText().toString(), tvArea.getText().toString());
            }
        }
    }


    private void queryUserInfo() {
        dialog.show();
        UserLogic.queryUserInfoReq(userId, new QueryUserInfoCallback(this));
    }

    /**
     * Fills only the fields whose values are non-empty, so a blank value keeps whatever the view
     * already shows.
     */
    final void showUserInfo(QueryUserInfo userInfo) {
        if(!TextUtils.isEmpty(userInfo.getIconUrl())) {
            // Glide is asked to load only when on the main thread; the avatar is rounded and
            // cached on disk in all its forms.
            if(com.bumptech.glide.util.Util.isOnMainThread()) Glide.with(getApplicationContext()).load(userInfo.getIconUrl()).transform(new GlideRoundTransform(this, 5)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivUserIcon);
            iconUrl = userInfo.getIconUrl();
        }
        if(!TextUtils.isEmpty(userInfo.getNickname())) tvNickname.setText(userInfo.getNickname());
        if(!TextUtils.isEmpty(userInfo.getSex())) {
            // Sex code "2" shows as male and "1" as female; any other code leaves the text as it
            // was.
            if(userInfo.getSex().equals("2")) tvSex.setText(getString(R.string.setting_male));
            else if(userInfo.getSex().equals("1")) tvSex.setText(getString(R.string.setting_female));
        }
        if(!TextUtils.isEmpty(userInfo.getCity()))tvArea.setText(userInfo.getCity());
        // The id is appended to an empty string to turn it into text, so 12345 becomes "12345".
        if(userInfo.getFenberixId() != null) tvCkNumber.setText(userInfo.getFenberixId() + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide's memory cache is cleared on the way out, again only from the main thread.
        if(com.bumptech.glide.util.Util.isOnMainThread()) Glide.get(getApplicationContext()).clearMemory();
    }
}
