/*
 * Drives the capture flow from a tab: each time the fragment resumes it either launches the
 * recorder screen or posts SelectHomeEvent, and needPermissionCheck flips between the two. On
 * Android M and later, camera, audio and storage permissions are checked before the recorder
 * starts. Before it opens, prepareRecorder creates a watermark picture from the user's nickname
 * and makes sure the video directory and end clip exist. The result of editing arrives as an
 * EditResultEvent on the main thread, delivered only while the fragment is registered with the
 * default EventBus, which is from its first onResume until onDestroy. A successful result opens
 * publishing with the new video, its first cover and its length in seconds, while a cancel posts
 * SelectHomeEvent.
 */
package com.fenberix.changke.ui.edit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.demo.recorder.RecorderDemo;
import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.base.BaseFragment;
import com.fenberix.changke.net.event.EditResultEvent;
import com.fenberix.changke.net.event.SelectHomeEvent;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.PermissionUtils;
import com.fenberix.changke.utils.ToastUtil2;
import com.fenberix.changke.utils.WaterMarkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditFragment extends BaseFragment {

    /**
     * Permissions looked at by requestMissingPermissions; only those not yet granted are asked
     * for, all in one request with code 1001.
     */
    private static final String[] requiredPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static int storageRequestCode = 1000;
    private static int audioRequestCode = 1001;
    private static int cameraRequestCode = 1002;
    Context context2;
    String[] thumbnailPaths;
    String resultPath;
    private boolean needPermissionCheck = true;
    private String tag = EditFragment.class.getSimpleName();
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public static EditFragment newInstance() {
        Bundle args = new Bundle();
        EditFragment fragment = new EditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showToast(String msg) {
        ToastUtil2.showShortToast(msg, context2);
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean checkPermissions() {
        boolean permissionsGranted = true;
        permissionsGranted = PermissionUtils.checkAndRequestPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, storageRequestCode);
        // Each call runs before the &&, so all three permissions are checked even after one is
        // refused; the result is true only when all three report granted.
        permissionsGranted = PermissionUtils.checkAndRequestPermission(getActivity(), Manifest.permission.RECORD_AUDIO, audioRequestCode) && permissionsGranted;
        permissionsGranted = PermissionUtils.checkAndRequestPermission(getActivity(), Manifest.permission.CAMERA, cameraRequestCode) && permissionsGranted;
        return permissionsGranted;
    }


    /**
     * 开始录制
     */
    private void startRecorder() {
        // The watermark assets must exist before the recorder activity opens, so preparation runs
        // first.
        prepareRecorder();
        Intent intent = new Intent(context2, RecorderDemo.class);
        startActivity(intent);
    }

    /**
     * 准备制作水印视频
     */
    private void prepareRecorder() {
        WaterMarkUtils.createWaterPic(AccountManager.getInstance().getUserInfo().getNickname());
        WaterMarkUtils.ensureVideoDirectory();
        WaterMarkUtils.ensureEndWaterVideo();
    }

    private void requestMissingPermissions() {
        List<String> missedPermissionList = new ArrayList<>();
        for (String permission : requiredPermissions) {
            int granted = ContextCompat.checkSelfPermission(context2, permission);
            if (granted != PackageManager.PERMISSION_GRANTED) {
                missedPermissionList.add(permission);
            }
        }
        // Nothing is requested when every permission is already granted, so no result callback
        // comes in that case.
        if (missedPermissionList.size() > 0) {
            String[] permissions = new String[missedPermissionList.size()];
            missedPermissionList.toArray(permissions);
            requestPermissions(permissions, 1001);
        }
    }

    /**
     * 开始录制视频
     */
    public void startRecorderWithPermission() {
        // Below M, permissions are granted at install time, so the recorder starts without any
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermissions()) {
                startRecorder();
            } else {
                requestMissingPermissions();
            }
        } else {
            startRecorder();
        }
    }

    /**
     * 获取布局layout
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so toasts and activity launches have a Context; it is set here, before the first
        // onResume uses it.
        context2 = getContext();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditResultEvent(EditResultEvent event) {
        Logger.logInfo(tag, "onActivityResult-1-" + event.toString());
        Intent data = event.getData();
        int resultCode = event.getResultCode();
        if (resultCode == Activity.RESULT_OK) {
            EditResultReader reader = new EditResultReader(data);
            resultPath = reader.getPath();//生成的视频路径
            thumbnailPaths = reader.getThumbnails();//生成封面路径
            // Duration is read in microseconds; dividing twice by 1000 gives whole seconds, e.g.
            // 15,600,000 becomes 15.
            long duration = reader.getDuration() / 1000 / 1000;//新生成的视频长度
            // Only the first generated cover is passed on, so the thumbnail array needs at least
            // one entry.
            ActivityUtil.startPublish(context2, resultPath, thumbnailPaths[0], duration);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            EventBus.getDefault().post(new SelectHomeEvent());
        }
    }

    private static boolean allGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1001, the code requestMissingPermissions uses, is handled; results for
        // other codes are ignored.
        switch (requestCode) {
            case 1001:
                // Every result is examined. An empty array, as from a cancelled dialog, counts
                // as a denial.
                if (!allGranted(grantResults)) {
                    showToast(context2.getString(R.string.need_permission));
                    EventBus.getDefault().post(new SelectHomeEvent());
                    // Resetting the flag makes the next onResume run the permission check again
                    // instead of posting SelectHomeEvent.
                    needPermissionCheck = true;
                } else {
                    startRecorder();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on every resume and is guarded against duplicates, but removal
        // happens only in onDestroy, so events keep arriving while paused.
        registerEventBus();
        // The flag flips on every resume: when true, it starts the recorder and sets the flag
        // false, so returning from the recorder posts SelectHomeEvent and sets it true again; a
        // denial in onRequestPermissionsResult also sets it true.
        if (needPermissionCheck) {
            startRecorderWithPermission();
            needPermissionCheck = false;
        } else {
            EventBus.getDefault().post(new SelectHomeEvent());
            needPermissionCheck = true;
        }
    }

}
