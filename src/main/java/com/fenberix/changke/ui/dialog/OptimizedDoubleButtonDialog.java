/*
 * Shows a confirm/cancel dialog whose texts and listener are fixed at construction, using the
 * optimized_dialog_double_button layout. onCreate builds the views, makes the window as wide as
 * the display and centres it, and lets the layout decide the height. An empty cancel text hides
 * the cancel button and its separator line. Back presses and outside taps cannot close the dialog;
 * each handled click dismisses it first and then reports true only for confirm.
 */
package com.fenberix.changke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;

/**
 * 优化过的双按钮对话框
 */
public class OptimizedDoubleButtonDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.btn_cancel) Button btn_cancel;
    @BindView(R.id.dialog_root) LinearLayout dialogRoot;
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

    public OptimizedDoubleButtonDialog(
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
    public void setCenteredWindow() {
        // The width is matched to the display while the height is left to the layout, and
        // Gravity.CENTER places the window in the middle of the screen.
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        params.width = display.getWidth();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        // Dismissal comes before the switch, so every click routed here closes the dialog whatever
        // its id.
        dismiss();
        switch (view.getId()) {
            // A tap on the root layout reports false, the same as the cancel button.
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
        setContentView(R.layout.optimized_dialog_double_button);
        ButterKnife.bind(this);
        setCenteredWindow();
        // Outside taps are turned off here, and setCancelable(false) below also blocks the back
        // key, so only this class's click handlers can close the dialog.
        setCanceledOnTouchOutside(false);
        // A null or empty cancel text leaves only the confirm button, and the hidden cancel button
        // gets no click listener.
        if (TextUtils.isEmpty(cancelText)) {
            btn_cancel.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else {
            btn_cancel.setText(cancelText);
            btn_cancel.setOnClickListener(this);
        }
        // Null texts are applied as they are, and a TextView shows null as empty.
        btn_confim.setText(confirmText);

        tv_content.setText(contentText);

        tvTitle.setText(titleText);
        btn_confim.setOnClickListener(this);
        dialogRoot.setOnClickListener(this);
        setCancelable(false);
    }

    public interface OnDoubleButtonClickListener {
        /**
         * isRight is true only for the confirm button; cancel and root taps both pass false.
         */
        void onButtonClick(Dialog dialog, boolean isRight);
    }

}
