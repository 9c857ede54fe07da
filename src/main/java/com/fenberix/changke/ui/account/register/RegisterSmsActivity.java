/*
 * Screen where the user enters a phone number and asks for an SMS code. onCreate binds the views,
 * creates an SmsPresenter that fills the presenter field through accept, reads the type extra and
 * then sets up the title and input; the presenter's EventBus subscription follows onResume and
 * onStop. The send button is enabled only for a valid number, and a tap remembers the number and
 * sends the request. On a successful reply the presenter calls navigateToBaseInfo, and a result
 * code of 1 from that next screen closes this one with the same code.
 */
package com.fenberix.changke.ui.account.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.base.BaseActivity;
import com.fenberix.changke.ui.config.ActivityConfig;
import com.fenberix.changke.utils.AppInfoUtil;
import com.fenberix.changke.utils.NetworkUtil;
import com.fenberix.changke.utils.PhoneUtil;
import com.fenberix.changke.utils.ToastUtil2;

public class RegisterSmsActivity extends BaseActivity implements View.OnClickListener, ActivityConfig, SmsContract.SmsContractView {
    private String tag = RegisterSmsActivity.class.getSimpleName();
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    /**
     * Captured on each send tap and handed to the next screen in navigateToBaseInfo.
     */
    private String phone;
    private SmsContract.SmsContractPresenter presenter;
    /**
     * Read from the type extra, 0 when absent; a 3 is turned into 2 in initViews, and the value is
     * sent as a byte.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_register;
    }

    /**
     * Must run after type is read in onCreate, because the branch depends on it.
     */
    private void initViews() {
        tvSendCode.setOnClickListener(this);
        // 类型3使用已保存的手机号，之后按类型2请求验证码
        if (type == 3) {
            etPhoneNumber.setText(AccountManager.getInstance().getLastPhone());
            // The saved number cannot be edited and no watcher is attached, so the button is
            // enabled here directly.
            etPhoneNumber.setFocusable(false);
            tvSendCode.setEnabled(true);
            type = 2;
        } else {
            etPhoneNumber.addTextChangedListener(phoneWatcher);
        }

    }

    @Override
    public float initAlpha() {
        return 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts: a result code of 1 from the base-info screen, started with 200,
        // is passed back to this screen's caller and this screen closes.
        if (1 == resultCode) {
            setResult(resultCode);
            finish();
        }
    }

    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            updateSendButton();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    private void updateSendButton() {
        // Runs on every text change; the text is trimmed first, so leading or trailing spaces do
        // not make a number invalid.
        boolean validPhone = PhoneUtil.isValidPhone(etPhoneNumber.getText().toString().trim());

        if (validPhone) {
            tvSendCode.setEnabled(true);
        } else {
            tvSendCode.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_code:
                // Offline, only a toast is shown and no request is sent.
                if (!NetworkUtil.isNetworkConnected(this)) {
                    ToastUtil2.showShortToast(getString(R.string.empty_net_show), this);
                    return;
                }
                // Saved before the request so navigateToBaseInfo, called when the reply arrives,
                // has it.
                phone = etPhoneNumber.getText().toString().trim();
                // The country code is fixed at +86 and the device id serves as the token.
                presenter.sendSmsCode(etPhoneNumber.getText().toString().trim(), (byte) type, "+86", false, AppInfoUtil.getDeviceId(this));
                break;
        }
    }

    @Override
    public void accept(SmsContract.SmsContractPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCodeSent(String s) {

    }

    @Override
    public void navigateToBaseInfo() {
        Intent intent = new Intent(this, RegisterBaseInfoActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("type", type);
        startActivityForResult(intent, 200);
    }

    @Override
    public void showSuccess(String s) {
        ToastUtil2.showShortToast(this, s);
    }

    @Override
    public void showError(String s) {
        ToastUtil2.showLongToast(this, s);
    }

    @Override
    public boolean applyScroll() {
        return false;
    }


    @Override
    public void hideLoading() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are null until this call, so it must come before initViews.
        ButterKnife.bind(this);
        // The SmsPresenter constructor calls accept, which fills the presenter field. It
        // must run before any click can reach onClick.
        new SmsPresenter(this);
        type = getIntent().getIntExtra("type", 0);
        com.apkfuns.logutils.LogUtils.d(tag + "   type   :" + type);
        initTitleBar();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onShow();
        }
    }

    @Override
    protected void onStop() {
        // While stopped, replies do not reach the presenter; onResume subscribes it again.
        super.onStop();
        if (presenter != null) {
            presenter.onHide();
        }
    }

    @Override
    public boolean applyImmersive() {
        return true;
    }

    private void initTitleBar() {
        showTitleString(getResources().getString(R.string.tv_get_code));
        // The back button closes the screen without setting a result.
        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
