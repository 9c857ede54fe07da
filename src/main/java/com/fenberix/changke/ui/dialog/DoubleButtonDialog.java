/*
 * Shows a confirm/cancel dialog whose texts and click callback are fixed at construction, while
 * its views are built later in onCreate. onCreate inflates the layout, binds the fields, stretches
 * the window to the display's width and height, and applies the texts. An empty cancel text hides
 * the cancel button and its separator line instead of showing them. Each handled click first
 * dismisses the dialog and then tells the listener which side was chosen; a tap on the root layout
 * is reported the same way as cancel.
 */
package com.fenberix.changke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;

public class DoubleButtonDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.btn_cancel) Button btn_cancel;
    @BindView(R.id.dialog_root) RelativeLayout dialogRoot;
    @BindView(R.id.view_line) View viewLine;
    @BindView(R.id.btn_confim) Button btn_confim;
    @BindView(R.id.tv_content) TextView tv_content;
    @BindView(R.id.tv_title) TextView tvTitle;

    /**
     * These strings are held until onCreate, because the bound views do not exist before then.
     */
    private String cancelText;
    private String confirmText;
    private OnDoubleButtonClickListener listener;
    private String titleText;
    private String contentText;

    public DoubleButtonDialog(
            Context context,
            String cancelText,
            String confirmText,
            String title, String content,
            OnDoubleButtonClickListener listener) {
        super(context, R.style.MyDialog);
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.titleText = title;
        this.contentText = content;
        this.listener = listener;

    }

    /**
     * 满屏宽
     */
    public void setFullWidth() {
        // Both width and height are set to the display size, so the root layout fills the screen;
        // together with the root's click listener, a tap on the root itself counts as cancel.
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        params.width = display.getWidth();
        params.height = display.getHeight();
        window.setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        // Dismissal happens before the switch, so any click routed here closes the dialog, even an
        // id that falls through to default.
        dismiss();
        switch (view.getId()) {
            // A tap on the root layout reports false, exactly like the cancel button.
            case R.id.dialog_root:
                if(listener!=null){
                    listener.onButtonClick(this,false);
                }
                break;
            case R.id.btn_cancel:
                if (listener != null) {
                    listener.onButtonClick(this, false);
                }
                break;
            case R.id.btn_confim:
                if (listener != null) {
                    listener.onButtonClick(this, true);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_double_button);
        ButterKnife.bind(this);
        setFullWidth();
        // Outside taps are not handled by the window's cancel-on-touch; they go through
        // dialogRoot's click listener instead.
        setCanceledOnTouchOutside(false);
        // A null or empty cancel text gives a single-button dialog, and the hidden cancel button
        // never gets a click listener.
        if (TextUtils.isEmpty(cancelText)) {
            btn_cancel.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else {
            btn_cancel.setText(cancelText);
            btn_cancel.setOnClickListener(this);
        }
        // Confirm, content and title texts are applied even when null, and a TextView shows null
        // as empty text.
        btn_confim.setText(confirmText);

        tv_content.setText(contentText);

        tvTitle.setText(titleText);
        btn_confim.setOnClickListener(this);
        dialogRoot.setOnClickListener(this);
    }

    public interface OnDoubleButtonClickListener {
        /**
         * isRight is true only for the confirm button; cancel and root taps both pass false.
         */
        void onButtonClick(Dialog dialog, boolean isRight);
    }

}
