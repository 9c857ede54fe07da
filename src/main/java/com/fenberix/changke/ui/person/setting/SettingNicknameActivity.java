/*
 * Lets the user type a nickname, keeps a live count of how many of 12 characters remain, and on
 * confirm sends the trimmed text to a presenter that onCreate creates and that reaches the
 * activity through accept. A success message from the presenter arrives in showMessage, which
 * returns the nickname to the caller under key "name" with result code 100 and closes the screen;
 * errors only show a toast. onStart and onStop forward visibility to the presenter once it is set.
 */
package com.fenberix.changke.ui.person.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;
import com.fenberix.changke.base.BaseActivity;
import com.fenberix.changke.ui.config.ActivityConfig;
import com.fenberix.changke.utils.ToastUtil2;

/**
 * ClassName: SettingNicknameActivity
 * Description: 设置昵称Activity
 */
public class SettingNicknameActivity extends BaseActivity implements View.OnClickListener, ActivityConfig, SettingSignatureContract.SignatureContractView {

    @BindView(R.id.et_person_text)
    EditText etPersonText;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_surplus_input)
    TextView tvSurplusInput;
    @BindView(R.id.tv_account_land)
    TextView tvAccountLand;


    /**
     * Null until accept runs; onStart and onStop check for null, but onClick calls it directly.
     */
    private SettingSignatureContract.SignatureContractPresenter presenter;
    /**
     * Trimmed text from the last confirm tap; showMessage sends this value back, so it has to be
     * set before the presenter reports success.
     */
    private String nickname;

    private void bindListeners() {
        tvAccountLand.setOnClickListener(this);
        ivClear.setOnClickListener(this);

        etPersonText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The remaining count is 12 minus the current length, e.g. 5 characters shows 7;
                // it updates on every change, including when the space check below fires.
                tvSurplusInput.setText(getResources().getString(R.string.setting_person_surplus_input, 12 - s.length()));
                // Text containing a space only raises a toast and leaves the confirm button in
                // whatever state the previous change set; otherwise the button is enabled exactly
                // when the text is non-empty.
                if (s.toString().contains(" ")){
                    ToastUtil2.showToast(getString(R.string.set_nick_nonull),SettingNicknameActivity.this);
                } else if (s.length() == 0) {
                    tvAccountLand.setEnabled(false);
                } else {
                    tvAccountLand.setEnabled(true);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPersonText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

    }

    private void initTitleBar() {
        showTitleString(getResources().getString(R.string.setting_person_info_nickname));
        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void accept(SettingSignatureContract.SignatureContractPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String error) {
        ToastUtil2.showShortToast(this,error);
    }

    /**
     * Treated as success: after the toast, the nickname is attached to the launching intent and
     * result 100 is set, which SettingPersonInfoActivity.onActivityResult reads to update its
     * nickname text.
     */
    @Override
    public void showMessage(String msg) {
        ToastUtil2.showShortToast(this,msg);
        Bundle bundle = new Bundle();
        bundle.putString("name",nickname);    //key为字符串常量,值为要回传的值。
        this.setResult(100, this.getIntent().putExtras(bundle));
        finish();
    }


    @Override
    public boolean applyImmersive() {
        return true;
    }

    @Override
    public boolean applyScroll() {
        return false;
    }

    @Override
    public float initAlpha() {
        return 1f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nickname_or_signature;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding has to come before initTitleBar and bindListeners, which touch the bound views.
        ButterKnife.bind(this);

        initTitleBar();
        bindListeners();

        // The instance is not kept here. presenter is filled only through accept, which
        // onClick, onStart and onStop rely on.
        new SignaturePresenterImpl(this);


    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_account_land:
                // Trimming removes only outer spaces, so " ab " is sent as "ab" while "a b" still
                // contains a space and is rejected by the check below.
                nickname = etPersonText.getText().toString().trim();
                    if (nickname.contains(" ")){
                        ToastUtil2.showToast(getString(R.string.set_nick_nonull),this);
                    } else {
                        presenter.updateNickname(nickname);
                    }
                break;
        }
    }

    /**
     * Visibility is forwarded only after accept has set the presenter; before that these calls are
     * skipped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onHide();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onShow();
        }
    }
}
