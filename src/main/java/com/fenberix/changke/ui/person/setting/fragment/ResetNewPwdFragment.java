/*
 * Second step of the password reset, which takes the new password twice and sends it with the
 * phone number and code from the earlier step. Those two values arrive only through an
 * AuthMyCodeEvent, received while the fragment is registered on EventBus, from onCreateView until
 * onDestroy. commitNewPwd checks length and equality, and modifyPassword shows the host's dialog,
 * encrypts the password and calls UserLogic.modifyPwdReq. When the confirm dialog calls back, the
 * fragment logs in with the session account and the saved password.
 */
package com.fenberix.changke.ui.person.setting.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenberix.changke.R;
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.ui.dialog.ConfirmNewPwdDialog;
import com.fenberix.changke.ui.main.BaseFragment;
import com.fenberix.changke.ui.person.setting.ResetPwdActivity;
import com.fenberix.changke.uimodel.AuthMyCodeEvent;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.util.CryptoUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 重置密码：设置新密码
 */
public class ResetNewPwdFragment extends BaseFragment implements ConfirmNewPwdDialog.OnConfirmNewPwdListener {

    /**
     * Assigned in onActivityCreated. The toolbar and click handlers depend on it being set.
     */
    ResetPwdActivity resetPwdActivity;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;

    @BindView(R.id.et_new_pwd_again)
    EditText etNewPwdAgain;

    @BindView(R.id.rl_pwd_delete)
    RelativeLayout rlPwdDelete;

    @BindView(R.id.rl_pwd_again_delete)
    RelativeLayout rlPwdAgainDelete;

    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Used only to delay showing the keyboard for the first password field.
     */
    private Timer timer;
    /**
     * Set only by onGetAuthMyCodeInfoThread, and stays null until that event arrives.
     */
    private String phone;
    private String authCode;
    /**
     * The plain password is kept so the later login in onfirmNewPwd can encrypt and send the same
     * value.
     */
    String newPwd;


    public static ResetNewPwdFragment newInstance() {
        ResetNewPwdFragment fragment = new ResetNewPwdFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_new_pwd, container, false);
        ButterKnife.bind(this, view);
        // Registration happens in onCreateView, so an event posted before this view exists is not
        // received here.
        EventBus.getDefault().register(this);
        initToolbar();
        initPhoneFocus();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        resetPwdActivity = (ResetPwdActivity) getActivity();
    }

    private void initToolbar() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.btn_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPwdActivity.finish();
            }
        });
    }

    private void initPhoneFocus() {
        timer = new Timer();
        etNewPwd.setFocusableInTouchMode(true);
        etNewPwd.requestFocus();
        // The first field gets focus at once, and the keyboard is requested 500 ms later on the
        // Timer thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) etNewPwd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etNewPwd, 0);
            }

        }, 500L);
    }

    @OnClick(R.id.rl_pwd_delete)
    void clearPwd() {
        etNewPwd.setText("");
    }

    @OnClick(R.id.rl_pwd_again_delete)
    void clearPwdAgain() {
        etNewPwdAgain.setText("");
    }

    @OnClick(R.id.btn_next)
    void commitNewPwd() {
        String pwd = etNewPwd.getText().toString();
        String pwdAgain = etNewPwdAgain.getText().toString();
        // Both entries need at least 6 characters before equality is checked. For example, "abc12"
        // against "abc12" gives the length toast, not the match toast.
        if (pwd.length() < 6 || pwdAgain.length() < 6) {
            showToast(resetPwdActivity.getString(R.string.setting_write_correct_pwd));
        } else {
            if (pwd.equals(pwdAgain)) {
                modifyPassword(pwd);
            } else {
                showToast(resetPwdActivity.getString(R.string.the_two_passwords_must_match));
            }
        }
    }

    private void modifyPassword(String pwd) {
        resetPwdActivity.dialog.show();
        // Saved before the request so the confirm-dialog login can use it.
        newPwd = pwd;
        // The password is encrypted with CryptoUtil before sending, and the phone and code come
        // from the earlier event.
        UserLogic.modifyPwdReq(UserSession.getInstance(), phone, new CryptoUtil(pwd).encrypt(), authCode, new ModifyPwdCallback(this));
    }

    @Override
    public void onfirmNewPwd(ConfirmNewPwdDialog confirmNewPwdDialog) {
        // The confirm dialog is closed and the host's progress dialog shown before the login
        // request starts.
        confirmNewPwdDialog.dismiss();
        resetPwdActivity.dialog.show();
        // The login uses the session's account, not the phone from the event.
        UserLogic.userLoginReq(resetPwdActivity, UserSession.getInstance().getAccount(), new CryptoUtil(newPwd).encrypt(), new UserLoginCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView. Without it the bus would still hold this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on a background thread, so phone and authCode are written off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void onGetAuthMyCodeInfoThread(AuthMyCodeEvent authMyCodeEvent) {
        phone = authMyCodeEvent.getPhone();
        authCode = authMyCodeEvent.getAuthCode();
    }

}
