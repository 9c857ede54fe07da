/*
 * Collects a feedback text and a contact string, sends them through PersonLogic.updateUserAdvice,
 * and handles the OpinionResp that later arrives on the EventBus. onCreate binds the views with
 * ButterKnife before setting up the title bar and listeners, because those steps use the bound
 * fields. A text watcher keeps the remaining-count label and the submit view's enabled state in
 * step with the feedback field, and onClick reads both fields only when submit is pressed. The
 * activity is subscribed only between onStart and onStop, so a reply that arrives while it is
 * stopped is not handled here.
 */
package com.fenberix.changke.ui.person.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;
import com.fenberix.changke.base.BaseActivity;
import com.fenberix.changke.logic.PersonLogic;
import com.fenberix.changke.net.protocol.person.OpinionResp;
import com.fenberix.changke.ui.config.ActivityConfig;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.ToastUtil2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdviceOrFeedbackActivity extends BaseActivity implements View.OnClickListener, ActivityConfig {

    @BindView(R.id.et_person_text)
    EditText etPersonText;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_surplus_input)
    TextView tvSurplusInput;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.tv_account_land)
    TextView tvAccountLand;
    @BindView(R.id.tv_remnant)
    TextView tvRemnant;
    /**
     * Trimmed values captured at submit time; both are overwritten on every press.
     */
    private String adviceText;
    private String contactInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_advice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitleBar();
        initListeners();
    }

    private void initListeners() {
        tvAccountLand.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        etPersonText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows 300 minus the current length, so 12 typed characters show 288;
                // the subtraction is not clamped, so longer text gives a negative number.
                tvRemnant.setText(getResources().getString(R.string.setting_person_surplus_input, 300 - charSequence.length()));
                // Enabling depends on the raw, untrimmed text, so whitespace alone is enough to
                // enable submit.
                if (!TextUtils.isEmpty(charSequence)) {
                    tvAccountLand.setEnabled(true);
                } else {
                    tvAccountLand.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initTitleBar() {
        showTitleString(getString(R.string.person_setting_advice));
        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_account_land:
                adviceText = etPersonText.getText().toString().trim();
                contactInfo = etContact.getText().toString().trim();
                // Submit proceeds only if at least one field is non-empty after trimming; for
                // example, feedback "   " with an empty contact enables the button, trims to ""
                // here, and shows the reminder toast instead of sending.
                if (TextUtils.isEmpty(adviceText) && TextUtils.isEmpty(contactInfo)) {
                    ToastUtil2.showShortToast(getString(R.string.setting_contact_remind), AdviceOrFeedbackActivity.this);
                } else {
                    PersonLogic.updateUserAdvice(adviceText, contactInfo);
                }
                break;
            case R.id.iv_clear:
                // Clearing through the Editable fires the watcher, which resets the counter to 300
                // and disables submit.
                etPersonText.getText().clear();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, whose isRegistered guard prevents a double
        // registration when the activity restarts.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetUserInfoResp(OpinionResp response) {
        Logger.logDebug("", "SetUserInfoResp-" + response);
        // resultCode is checked before result, and the server message is toasted in every branch;
        // only a result of 0 also closes the screen.
        if (-1 == response.getResultCode()) {
            ToastUtil2.showShortToast(response.getMsg(), this);
        } else {
            if (0 == response.getResult()) {
                ToastUtil2.showShortToast(response.getMsg(), this);
                finish();
            } else {
                ToastUtil2.showShortToast(response.getMsg(), this);
            }
        }
    }

}
