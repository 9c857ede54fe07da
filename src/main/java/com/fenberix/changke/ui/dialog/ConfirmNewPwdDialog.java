/*
 * A modal prompt that shows a caller-given title and button label. Neither an outside touch nor
 * the back key closes it, so the user moves on through the button. Tapping the button passes the
 * dialog to the OnConfirmNewPwdListener, which decides whether to dismiss it.
 */
package com.fenberix.changke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;

/**
 * 设置新密码提示
 */
public class ConfirmNewPwdDialog extends Dialog {

    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_new_pwd_title)
    TextView tvNewPwdTitle;

    private String title;
    private String buttonText;
    private OnConfirmNewPwdListener confirmListener;



    /**
     * The caller chooses the theme; title and buttonText are applied to the views in onCreate.
     */
    public ConfirmNewPwdDialog(Context context, int themeResId,String title,String buttonText) {
        super(context, themeResId);
        this.title = title;
        this.buttonText = buttonText;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_new_pwd);
        ButterKnife.bind(this);
        // Touches outside the window no longer cancel the dialog.
        this.setCanceledOnTouchOutside(false);

        // bindContent needs the views that ButterKnife.bind has just set.
        bindContent();
        setWindowLayout();

    }


    /**
     * 绑定View
     */
    private void bindContent() {
        tvNewPwdTitle.setText(title);
        btnConfirm.setText(buttonText);
        btnConfirm.setOnClickListener(new NewPwdClickListener());
    }

    /**
     * 重设窗口大小
     */
    private void setWindowLayout() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        dialogWindow.setAttributes(lp);
    }





    /**
     * Must be set before the button is tapped, since the click handler calls it without a null
     * check.
     */
    public void setConfirmListener(OnConfirmNewPwdListener listener){
        this.confirmListener = listener;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Returning true consumes the back key, so the dialog ignores it; other keys get the
            // default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class NewPwdClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.btn_confirm:
                    confirmListener.onfirmNewPwd(ConfirmNewPwdDialog.this);
                    break;
            }
        }
    }


    public interface OnConfirmNewPwdListener{
        void onfirmNewPwd(ConfirmNewPwdDialog dialog);
    }
}
