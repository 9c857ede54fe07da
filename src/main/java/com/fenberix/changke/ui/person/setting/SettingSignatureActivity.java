/*
 * Screen for editing the user's signature text. Typing updates a remaining-character label counted
 * down from 140 and enables the confirm view only while the field is not empty. Confirming trims
 * the text, asks the presenter to send it, hands it back to the caller under the key name with
 * result code 200, and closes the screen. The presenter is created in onCreate and listens for
 * replies only between onStart and onStop.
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

public class SettingSignatureActivity extends BaseActivity implements View.OnClickListener, ActivityConfig, SettingSignatureContract.SignatureContractView {

    @BindView(R.id.et_person_text)
    EditText etPersonText;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_surplus_input)
    TextView tvSurplusInput;
    @BindView(R.id.tv_account_land)
    TextView tvAccountLand;
    @BindView(R.id.tv_remnant)
    TextView tvRemnant;
    private String signature;
    private SettingSignatureContract.SignatureContractPresenter presenter;

    /**
     * Uses the bound views, so it must run after ButterKnife.bind in onCreate.
     */
    private void initListeners() {

        tvAccountLand.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        etPersonText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The label shows 140 minus the current length, so 25 characters give 115.
                tvRemnant.setText(getResources().getString(R.string.setting_person_surplus_input,
                        140 - s.length()));
                // Only an empty field disables confirm. Text made only of spaces still enables it,
                // because trimming happens on click.
                if (s.length() == 0) {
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_signature;
    }

    private void initTitleBar() {
        showTitleString(getResources().getString(R.string.setting_person_info_breifSelf));
        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_account_land: {
                //将签名返回给设置个人信息
                signature = etPersonText.getText().toString().trim();
                // The request goes out before the screen finishes, and the caller gets the trimmed
                // text at once through the result intent rather than waiting for the server reply.
                presenter.updateSignature(signature);
                Bundle bundle = new Bundle();
                bundle.putString("name", signature);
                // The launching intent is reused with the added extra, so any extras it already
                // carried go back to the caller too.
                setResult(200, getIntent().putExtras(bundle));
                finish();
            }
            break;
            case R.id.iv_clear: {
                etPersonText.getText().clear();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first because initListeners touches the annotated fields, which are
        // null until then.
        ButterKnife.bind(this);
        initTitleBar();
        initListeners();
        // The constructor passes itself back through accept, so the presenter field is set
        // before onStart registers it.
        new SignaturePresenterImpl(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Skips the call if no presenter is set; the presenter is normally set through accept
        // during onCreate.
        if (presenter != null)
            presenter.onShow();
    }

    @Override
    public float initAlpha() {
        return 1.0f;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null)
            presenter.onHide();
    }

    @Override
    public void showMessage(String msg) {
        // Shows the text from a successful reply as a short toast.
        ToastUtil2.showShortToast(this, msg);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void accept(SettingSignatureContract.SignatureContractPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean applyScroll() {
        return false;
    }

    @Override
    public boolean applyImmersive() {
        return true;
    }
}
