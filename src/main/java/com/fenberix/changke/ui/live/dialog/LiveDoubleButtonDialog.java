/*
 * Shows a full-screen message dialog with a cancel and a confirm button; tapping outside it does
 * not close it. The button texts and message are passed in at construction. onCreate inflates the
 * layout, binds the views, sizes the window, copies the stored strings into the views and
 * registers the dialog as the click listener for both buttons. onClick reports which button was
 * pressed to the caller's listener, and that listener is left to dismiss the dialog.
 */
package com.fenberix.changke.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;

public class LiveDoubleButtonDialog extends Dialog implements View.OnClickListener {
    private String cancelStr;
    private String confimStr;
    private String content;
    private OnDoubleButtonClickListener listener;

    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.btn_confim)
    Button btn_confim;
    @BindView(R.id.tv_content)
    TextView tv_content;

    public interface OnDoubleButtonClickListener {
        void onDoubleButtonClick(Dialog dialog, boolean confirm);
    }

    /**
     * Uses the dialog2 theme. The strings are only stored here because the views do not exist
     * until onCreate runs.
     */
    public LiveDoubleButtonDialog(Context context, String cancelStr, String confimStr, String content,  OnDoubleButtonClickListener listener) {
        super(context, R.style.dialog2);
        this.cancelStr = cancelStr;
        this.confimStr = confimStr;
        this.content = content;
        this.listener = listener;
    }

    public LiveDoubleButtonDialog(Context context, int themeResId, String cancelStr, String confimStr, String content, OnDoubleButtonClickListener listener) {
        super(context, themeResId);
        this.cancelStr = cancelStr;
        this.confimStr = confimStr;
        this.content = content;
        this.listener = listener;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_double_button);
        // Binding must come before the setText calls below, which would otherwise hit null view
        // fields.
        ButterKnife.bind(this);
        windowDeploy();
        setCanceledOnTouchOutside(false);
        btn_cancel.setText(cancelStr);
        btn_confim.setText(confimStr);
        tv_content.setText(content);
        btn_cancel.setOnClickListener(this);
        btn_confim.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel reports false and confirm reports true. The dialog stays open unless the listener
        // dismisses it, and with a null listener both buttons do nothing.
        switch (v.getId()) {
            case R.id.btn_cancel:
                if(listener != null) {
                    listener.onDoubleButtonClick(this, false);
                }
                break;
            case R.id.btn_confim:
                if(listener != null) {
                    listener.onDoubleButtonClick(this, true);
                }
                break;
        }
    }

    /**
     * Sets the window attributes to the full pixel width and height of the default display.
     */
    public void windowDeploy() {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        Display d = window.getWindowManager().getDefaultDisplay();
        wlp.width = d.getWidth();
        wlp.height = d.getHeight();
        window.setAttributes(wlp);
    }
}
