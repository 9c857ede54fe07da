/*
 * Shows a full-screen notice with a single button, which neither the back key nor an outside tap
 * can close. The message and button text are kept from construction and applied in onCreate only
 * when they are non-empty. Pressing the button hands the dialog to the caller's callback, which is
 * left to dismiss it.
 */
package com.fenberix.changke.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;

public class LiveSingleButtonDialog extends Dialog implements View.OnClickListener {
    private String mContent;
    private String mBtnContent;
    private OnCallback mOnCallback;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.btn_confim)
    Button btn_confim;

    public interface OnCallback {
        void callback(Dialog dialog);
    }

    public LiveSingleButtonDialog(Context context, String content, String btnContent, OnCallback onCallback) {
        super(context, R.style.dialog2);
        mContent = content;
        mBtnContent = btnContent;
        mOnCallback = onCallback;
    }

    /**
     * Same as the other constructor, but with the theme chosen by the caller instead of dialog2.
     */
    public LiveSingleButtonDialog(Context context, int themeResId, String content, String btnContent, OnCallback onCallback) {
        super(context, themeResId);
        mContent = content;
        mBtnContent = btnContent;
        mOnCallback = onCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_single_button);
        ButterKnife.bind(this);
        windowDeploy();
        setCanceledOnTouchOutside(false);
        // With cancelling disabled, the back key is ignored, so the button callback is the only
        // way out from within the dialog.
        setCancelable(false);

        btn_confim.setOnClickListener(this);

        // A null or empty string, for example "", skips setText and keeps the text defined in the
        // layout.
        if (!TextUtils.isEmpty(mContent)) {
            tv_content.setText(mContent);
        }

        if (!TextUtils.isEmpty(mBtnContent)) {
            btn_confim.setText(mBtnContent);
        }
    }

    /**
     * Sizes the window to the full pixel width and height of the default display.
     */
    public void windowDeploy() {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        Display d = window.getWindowManager().getDefaultDisplay();

        wlp.width = d.getWidth();
        wlp.height = d.getHeight();

        window.setAttributes(wlp);
    }

    @Override
    public void onClick(View v) {
        // With a null callback, the button does nothing and the dialog stays on screen.
        switch (v.getId()) {
            case R.id.btn_confim:
                if (mOnCallback != null)
                    mOnCallback.callback(this);
                break;
        }
    }
}
