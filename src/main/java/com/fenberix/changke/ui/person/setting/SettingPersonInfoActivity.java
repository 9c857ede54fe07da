/*
 * Displays the user's profile (avatar, cover image, nickname, sex, city, signature) and sends sex,
 * city and image changes to a presenter that onCreate creates and that reaches the activity only
 * through accept. bindListeners asks the presenter to load the profile, which comes back in
 * showUserInfo, while a background thread parses the city list from an asset for the two-column
 * city picker. Avatar and cover share one flow: a bottom menu picks gallery or camera, the photo
 * is uploaded through UploadQueue, and uploadTarget decides which image, stored user field and
 * presenter call get the URL. Nickname and signature edits happen in other screens whose results
 * return through onActivityResult by result code.
 */
package com.fenberix.changke.ui.person.setting;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.base.BaseActivity;
import com.fenberix.changke.net.protocol.bean.CityBean;
import com.fenberix.changke.net.protocol.bean.UserInfo;
import com.fenberix.changke.ui.config.ActivityConfig;
import com.fenberix.changke.ui.menu.MenuItem2;
import com.fenberix.changke.ui.dialog.BottomListMenuDialog;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.AssetReader;
import com.fenberix.changke.utils.DialogFactory;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.TextUtil;
import com.fenberix.changke.utils.WaterMarkUtils;
import com.fenberix.changke.uimodel.PhotoInfo;
import com.fenberix.changke.utils.photo.PhotoPicker;
import com.fenberix.changke.utils.upload.UploadQueue;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * ClassName: SettingPersonInfoActivity
 * Description: 个人信息Activity
 */
public class SettingPersonInfoActivity extends BaseActivity implements View.OnClickListener, OptionsPickerView.OnOptionsSelectListener, ActivityConfig, BottomListMenuDialog.OnMenuItemClickListener, PersonInfoContract.PersonInfoView, PhotoPicker.PhotoPickListener {

    @BindView(R.id.civ_person_header)
    CircleImageView civPersonHeader;
    @BindView(R.id.iv_person_background)
    ImageView ivPersonBackground;
    @BindView(R.id.tv_person_nickname)
    TextView tvPersonNickname;
    @BindView(R.id.ll_set_person_nickname)
    RelativeLayout llSetPersonNickname;
    @BindView(R.id.tv_person_sex)
    TextView tvPersonSex;
    @BindView(R.id.ll_person_sex)
    RelativeLayout llPersonSex;
    @BindView(R.id.tv_person_city)
    TextView tvPersonCity;
    @BindView(R.id.ll_person_city)
    RelativeLayout llPersonCity;
    @BindView(R.id.tv_person_signature)
    TextView tvPersonSignature;
    @BindView(R.id.rl_person_signature)
    RelativeLayout rlPersonSignature;
    @BindView(R.id.rl_person_updata_avatar)
    RelativeLayout mRlAvatar;
    @BindView(R.id.rl_person_updata_cover)
    RelativeLayout mRlCover;


    /**
     * The activity itself, assigned first in onCreate; openGallery casts it to Activity for the
     * permission request.
     */
    private Context context;
    /**
     * Shared by the avatar, cover and sex menus, so each click clears it and refills it before
     * building the dialog.
     */
    private List<MenuItem2> menuItems = new ArrayList<>();
    private List<MenuItem2> menuItems2 = new ArrayList<>();

    private PersonInfoContract.PersonInfoPresenter presenter;
    /**
     * Top-level entries parsed from country.json; index i here matches index i in options2Items
     * and options3Items.
     */
    private ArrayList<CityBean> options1Items = new ArrayList<>();
    /**
     * City names for each entry of options1Items, in the same order, used as the picker's second
     * column.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * One empty list per city, kept index-aligned with options2Items but not passed to the picker.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    //assets文件解析
    public ArrayList<CityBean> parseCityJson(String json) {
        ArrayList<CityBean> cities = new ArrayList<>();
        try {

            JSONArray object = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < object.length(); i++) {
                cities.add(gson.fromJson(object.optJSONObject(i).toString(), CityBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cities;
    }



    /**
     * Runs loadCityData once off the main thread; it is started at the end of onCreate, and
     * nothing in the activity waits for it before showCityPicker reads the lists.
     */
    private Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
            loadCityData();
        }
    });


    private void loadCityData() {
        //解析省市数据
        String city = new AssetReader().readAssetText(this, "country.json");
        // options1Items is replaced, while options2Items and options3Items are appended to, one
        // entry per parsed item, which keeps all three lists the same length.
        options1Items = parseCityJson(city);

        for (int i = 0; i < options1Items.size(); i++) {
            ArrayList<String> city2 = new ArrayList<>();
            ArrayList<ArrayList<String>> quxian = new ArrayList<>();
            for (int j = 0; j < options1Items.get(i).getCities().size(); j++) {
                city2.add(options1Items.get(i).getCities().get(j));
                quxian.add(new ArrayList<String>());
            }
            options2Items.add(city2);
            options3Items.add(quxian);
        }


    }

    // 拍照
    private static final int CAMERA_BY_PHOTO = 1002;
    // 打开相册
    private static final int IMAGE_CAPTURE = 1001;

    // ******** 打开相册权限相关 *********
    /**
     * 打开相册的请求码
     */
    private static final int REQUEST_OPEN_GALLERY = 10000;

    /**
     * Every tappable row and image goes to onClick, which dispatches by view id.
     */
    private void bindListeners() {
        civPersonHeader.setOnClickListener(this);
        ivPersonBackground.setOnClickListener(this);
        rlPersonSignature.setOnClickListener(this);
        llPersonCity.setOnClickListener(this);
        llPersonSex.setOnClickListener(this);
        llSetPersonNickname.setOnClickListener(this);
        civPersonHeader.setOnClickListener(this);
        civPersonHeader.setOnClickListener(this);
        mRlAvatar.setOnClickListener(this);
        mRlCover.setOnClickListener(this);

        // These calls dereference presenter, so accept must already have run during the
        // presenter's construction in onCreate; the loaded profile arrives in showUserInfo.
        presenter.onShow();
        presenter.loadUserInfo();

    }


    private String TAG = SettingPersonInfoActivity.class.getSimpleName();

    //显示城市的选择器
    private void showCityPicker() {
        // The picker shows two linked columns from options1Items and options2Items and reports the
        // chosen indices to onOptionsSelect; taps outside it do not close it.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerView.Builder(this, this)
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        pvNoLinkOptions.setPicker(options1Items, options2Items);
        pvNoLinkOptions.show();
    }


    private void initTitleBar() {
        showTitleString(getResources().getString(R.string.person_setting_info));
        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 从相册选择，没有读取存储的权限时先申请权限
    @TargetApi(23)
    private void openGallery() {
        // Without read-storage permission the request goes out with REQUEST_OPEN_GALLERY and the
        // answer arrives in onRequestPermissionsResult; with it, the image picker starts directly
        // and its result reaches onActivityResult under the same code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED)) {
            // When the system says a rationale is due, the permission message is passed to
            // showError before requesting again.
            if (shouldShowRequestPermissionRationale(
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showError(context.getString(R.string.please_open_storage_permission));
            }
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_OPEN_GALLERY);
        } else {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
            photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(photoPickerIntent, REQUEST_OPEN_GALLERY);
        }
    }




    // 修改性别的文字
    private String sexText = "男";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    public float initAlpha() {
        return 1f;
    }

    @Override
    public boolean applyImmersive() {
        return true;
    }

    @Override
    public boolean applyScroll() {
        return false;
    }

    /**
     * Order matters: context is set before anything uses it, views are bound before the title bar
     * and listeners touch them, and the presenter is created before bindListeners calls it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ButterKnife.bind(this);
        new PersonInfoPresenterImpl(this);

        initTitleBar();
        bindListeners();
        thread.start();
    }


    /**
     * The presenter is told to hide only here, since onStop does nothing with it, while onStart
     * tells it to show on every start.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onHide();
        }
    }

    /**
     * @param requestCode(请求码)
     * @param resultCode(返回码)
     * @param data            选择后的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK marks a gallery pick; 100 and 200 are custom result codes, 100 being what
        // SettingNicknameActivity sets with the new nickname under "name".
        if (resultCode == RESULT_OK) {  //RESULT_OK：系统常量，表明返回成功
            if (requestCode == REQUEST_OPEN_GALLERY) {
                // The pick is handed to PhotoPicker with IMAGE_CAPTURE as the request code and
                // this as listener, which is the code onPhotoPicked accepts for gallery photos.
                PhotoPicker.handleGalleryResult(this, 1, true, IMAGE_CAPTURE, this, data);
            }
        } else if (resultCode == 100) {
            Bundle bundle = data.getExtras();
            String person_nickname = bundle.getString("name");
            tvPersonNickname.setText(person_nickname);
        } else if (resultCode == 200) {
            Bundle bundle = data.getExtras();
            String person_nickname = bundle.getString("name");
            tvPersonSignature.setText(person_nickname);
        }
    }


    // 空间背景 1，  头像 2；
    private int uploadTarget = 1;

    /**
     * Shows sexText, which onMenuItemClick sets alongside each updateSex call.
     */
    @Override
    public void showProgressDone() {
        tvPersonSex.setText(sexText);
    }


    @Override
    public void onPhotoPicked(int requestCode, List<PhotoInfo> resultList) {


        // Gallery picks (IMAGE_CAPTURE) and camera shots (CAMERA_BY_PHOTO) share this upload path;
        // only the first photo is used, and an empty path skips the upload entirely.
        if (requestCode == IMAGE_CAPTURE || requestCode == CAMERA_BY_PHOTO) {
            // 获取返回的图片列表

            if (!TextUtils.isEmpty(resultList.get(0).getPath())) {

                showProgress(context.getResources().getString(R.string.put_back_ing));

                com.apkfuns.logutils.LogUtils.d("resultList.get(0).getPath()" + resultList.get(0).getPath());

                // Each upload callback dismisses the progress shown above, so an error, a response
                // and an empty result all close it.
                UploadQueue.create().enqueue(resultList.get(0).getPath(), new UploadQueue.QueueListener() {
                    @Override
                    public void onError(String err) {
                        dismissProgress();
                        showError(context.getResources().getString(R.string.put_back_faild));
                    }

                    @Override
                    public void onResponse(String url) {
                        Logger.logDebug("", "url=" + url);

                        dismissProgress();
                        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
                        // uploadTarget was set by the last avatar or cover tap: 2 updates the
                        // avatar view, the stored icon URL and the presenter's icon, any other
                        // value updates the cover image and background.
                        if (uploadTarget == 2) {
                            WaterMarkUtils.loadIconByUrl(context, url, civPersonHeader, R.drawable.ic_avatar_default);
                            userInfo.setIconUrl(url);
                            AccountManager.getInstance().saveUserInfo(userInfo);
                            presenter.updateIcon(url);
                        } else {
                            WaterMarkUtils.loadIconByUrl(context, url, ivPersonBackground, R.drawable.ic_avatar_default);
                            userInfo.setCoverImage(url);
                            AccountManager.getInstance().saveUserInfo(userInfo);
                            presenter.updateBackground(url);
                        }
                        // Which message is shown depends only on whether the returned URL is
                        // empty.
                        if (TextUtil.isNotEmpty(url)) {
                            showError(context.getResources().getString(R.string.put_back_success));
                        } else {
                            showError(context.getResources().getString(R.string.put_back_faild));
                        }

                    }

                    @Override
                    public void onEmpty() {
                        dismissProgress();
                    }

                });
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Avatar taps set uploadTarget to 2 and cover taps to 1 before the same
            // gallery/camera/cancel menu, so the later upload knows which image to replace.
            case R.id.rl_person_updata_avatar:
            case R.id.civ_person_header:
                //修改头像
                uploadTarget = 2;
                if (menuItems != null && menuItems.size() > 0) {
                    menuItems.clear();
                }
                menuItems.add(new MenuItem2(10001, getString(R.string.setting_album_choose), R.color.color_ff2f00));
                menuItems.add(new MenuItem2(10002, getString(R.string.setting_photograph), R.color.color_ff2f00));
                menuItems.add(new MenuItem2(10003, getString(R.string.cancel), R.color.color_323232));

                DialogFactory.createBottomListMenuDialog(this, menuItems, this).show();
                break;

            case R.id.rl_person_updata_cover:
            case R.id.iv_person_background:
                //修改背景
                uploadTarget = 1;
                if (menuItems != null && menuItems.size() > 0) {
                    menuItems.clear();
                }
                menuItems.add(new MenuItem2(10001, getString(R.string.setting_album_choose), R.color.color_ff2f00));
                menuItems.add(new MenuItem2(10002, getString(R.string.setting_photograph), R.color.color_ff2f00));
                menuItems.add(new MenuItem2(10003, getString(R.string.cancel), R.color.color_323232));

                DialogFactory.createBottomListMenuDialog(this, menuItems, this).show();
                break;

            case R.id.ll_set_person_nickname:
                //个人的修改昵称
                ActivityUtil.startNickOrSignatureSettingActivity(this);
                break;

            // The sex menu uses ids 10007 and 10008, which onMenuItemClick maps to sex values 1
            // and 2.
            case R.id.ll_person_sex:

                //个人的性别修改
                if (menuItems != null && menuItems.size() > 0) {
                    menuItems.clear();
                }
                menuItems.add(new MenuItem2(10007, getString(R.string.setting_man), R.color.color_323232));
                menuItems.add(new MenuItem2(10008, getString(R.string.setting_woman), R.color.color_323232));
                menuItems.add(new MenuItem2(10003, getString(R.string.cancel), R.color.color_323232));
                DialogFactory.createBottomListMenuDialog(this, menuItems, this).show();
                break;

            case R.id.ll_person_city:

                showCityPicker();
                break;

            case R.id.rl_person_signature:
                //开启个人的签名修改
                ActivityUtil.startSignatureSettingActivity(this);
                break;

        }

    }

    /**
     * Dispatches on the id given when each MenuItem2 was built in onClick; 10001 and 10002 start
     * the gallery and camera paths, 10003 only closes the dialog.
     */
    @Override
    public void onMenuItemClick(MenuItem2 menuItem, Dialog dialog) {
        switch (menuItem.getId()) {
            case 10001:
                //从相册选择
                dialog.dismiss();
                openGallery();
                break;

            case 10002:
                //拍照
                dialog.dismiss();
                // Passes this as the listener with CAMERA_BY_PHOTO, a code onPhotoPicked accepts
                // alongside IMAGE_CAPTURE.
                PhotoPicker.takePhoto(context, true, CAMERA_BY_PHOTO, this);
                break;

            case 10003:
                //取消
                dialog.dismiss();
                break;
            case 10004:
                //修改个人资料
                dialog.dismiss();
                showError("修改资料");
                break;
            case 10005:
                dialog.dismiss();

                break;
            case 10006:
                dialog.dismiss();

                break;

            case 10007:
                // 设置性别   男
                presenter.updateSex((byte) 1);
                sexText = "男";
                dialog.dismiss();
                break;
            case 10008:
                // 设置性别   女
                presenter.updateSex((byte) 2);
                sexText = "女";
                dialog.dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void accept(PersonInfoContract.PersonInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        WaterMarkUtils.loadIconByUrl(this, userInfo.getIconUrl(), civPersonHeader, R.drawable.ic_avatar_default);
        WaterMarkUtils.loadIconByUrl(this, userInfo.getCoverImage(), ivPersonBackground, R.drawable.default_image_bg);

        tvPersonNickname.setText(userInfo.getNickname());
        // Any value other than 1 is shown as woman, e.g. 0 as well as 2.
        tvPersonSex.setText(userInfo.getSex() == 1 ? "男" : "女");
        try {

            // The city is stored as the two picker names joined by a comma, as onOptionsSelect
            // sends it, and shown with commas removed; the catch covers a null city so the
            // signature below is still set.
            tvPersonCity.setText(userInfo.getCity().replace(",", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvPersonSignature.setText(userInfo.getSignature());


    }

    @Override
    public void showFailure(String msg) {

    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // For options1 = 0 and options2 = 2 this builds the first entry's name, a comma, and that
        // entry's third city; options3 is ignored since the picker has two columns.
        String tx = options1Items.get(options1).getPickerViewText()
                + "," + options2Items.get(options1).get(options2);
        tvPersonCity.setText(tx.replace(",",""));
        Toast.makeText(this, tx, Toast.LENGTH_SHORT).show();

        // The label shows the text without the comma, while the toast and the presenter get the
        // comma-joined form that showUserInfo later strips.
        presenter.updateCity(tx);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Launches the same image pick intent as openGallery's permitted branch, under
        // REQUEST_OPEN_GALLERY, so its result goes through onActivityResult.
        if (requestCode == REQUEST_OPEN_GALLERY) {
            Intent getImageByalbum = new Intent(Intent.ACTION_PICK, null);
            getImageByalbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(getImageByalbum, REQUEST_OPEN_GALLERY);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onShow();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
