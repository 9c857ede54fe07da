/*
 * Collects free-text feedback and submits it together with the current user id. onCreate sets the
 * window to resize for the keyboard, binds views, sets up toolbar back handling and a text
 * watcher, then focuses the field and schedules a task to run 500 ms later on a Timer.
 * onBackPressed cancels that timer. commitFeedBack rejects text shorter than 10 characters and
 * otherwise shows the dialog and sends the text.
 */
package com.fenberix.changke.ui.person.setting;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenberix.changke.R;
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.uimodel.UserSession;

import java.util.Timer;

/**
 * 意见反馈ui
 */
public class FeedBackActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_feedback)
    EditText etFeedBack;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.btn_feedback)
    Button btnFeedBack;

    /**
     * Always created in showKeyboard, which onCreate calls, so onBackPressed can cancel it without
     * a null check.
     */
    Timer delayTimer;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // With ADJUST_RESIZE the window is resized rather than covered when the soft keyboard
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ButterKnife.bind(this);
        setupToolbar();
        bindTextWatcher();
        showKeyboard();
    }

    private void setupToolbar() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.btn_back);
        toolbar.setNavigationOnClickListener(new FeedBackBackListener(this));
    }

    private void bindTextWatcher() {
        etFeedBack.addTextChangedListener(new FeedBackTextWatcher(this));
    }


    /**
     * 软件盘在500毫秒后自动弹出
     */
    private void showKeyboard() {
        delayTimer = new Timer();
        etFeedBack.setFocusableInTouchMode(true);
        etFeedBack.requestFocus();
        // java.util.Timer runs the task on its own background thread, not on the UI thread, after
        // the 500 ms delay.
        delayTimer.schedule(new FeedBackFocusTask(this),
                500);
    }

    @OnClick(R.id.btn_feedback)
    void commitFeedBack() {
        // Counts raw characters, spaces included: 9 characters shows the length toast, and 10 or
        // more submits.
        if (etFeedBack.getText().toString().length() < 10 ) {
            showToast(getString(R.string.setting_feedback_length));
        }else {
            dialog.show();
            UserLogic.submitOpinion(UserSession.getUserId(), etFeedBack.getText().toString(), new FeedBackSubmitCallback(this));
        }
    }

    @Override
    public void onBackPressed() {
        // Timer.cancel discards the pending task if it has not fired yet and ends the timer's
        // thread.
        delayTimer.cancel();
        super.onBackPressed();
    }
}
