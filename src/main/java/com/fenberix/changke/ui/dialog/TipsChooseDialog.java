/*
 * Shows a two-button confirm dialog whose title and button texts come from the constructor, and
 * reports the user's choice to a ChooseListener. The constructor only stores the texts. onCreate
 * inflates the layout, binds the views through ButterKnife, stretches the window to the display
 * size and turns off dismissal by touching outside. A click closes the dialog first and then calls
 * onResult, with true for confirm and false for cancel.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;

/**
 * 有两个选择的tips dialog。不能点击外围消失
 */
public class TipsChooseDialog extends Dialog implements View.OnClickListener {

    public interface ChooseListener {
        void onResult(Dialog dialog, boolean result);
    }

    /**
     * May be null; every callback is guarded, so a click still closes the dialog without reporting
     * anything.
     */
    private ChooseListener listener;

    @BindView(R.id.btn_cancel) Button btn_cancel;
    @BindView(R.id.btn_confim) Button btn_confim;
    @BindView(R.id.tv_title) TextView tvTitle;

    private String confirmText;
    private String cancelText;
    private String titleText;

    public TipsChooseDialog(Context context, String cancelText, String confirmText, String titleText, ChooseListener
            listener) {
        super(context, R.style.MyDialog);
        this.cancelText =  cancelText;
        this.confirmText =  confirmText;
        this.titleText =  titleText;
        this.listener = listener;
    }

    /**
     * Sizes the window to the full width and height of the default display; onCreate calls it
     * after setContentView, once the window content exists.
     */
    public void fitWindowToScreen() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        layoutParams.width = display.getWidth();
        layoutParams.height = display.getHeight();

        window.setAttributes(layoutParams);
    }


    @Override
    public void onClick(View view) {
        // The dialog is closed before the callback runs, so a listener that opens another dialog
        // in onResult does so after this one is gone.
        dismiss();
        switch (view.getId()) {
            case R.id.btn_confim:
                if (listener != null) {
                    listener.onResult(this, true);
                }
                break;
            case R.id.dialog_root:
            case R.id.btn_cancel:
                if (listener != null) {
                    listener.onResult(this, false);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_choose_dialog);
        ButterKnife.bind(this);
        fitWindowToScreen();
        setCanceledOnTouchOutside(false);

        // A null or empty cancel text hides the cancel button and leaves it without a click
        // listener, which gives a single-button dialog.
        if (TextUtils.isEmpty(cancelText)) {
            btn_cancel.setVisibility(View.GONE);
        } else {
            btn_cancel.setText(cancelText);
            btn_cancel.setOnClickListener(this);
        }
        btn_confim.setText(confirmText);

        tvTitle.setText(titleText);
        btn_confim.setOnClickListener(this);
    }

}
