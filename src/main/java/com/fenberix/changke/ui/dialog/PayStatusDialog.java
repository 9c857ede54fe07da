/*
 * A full-width dialog that shows a caller-given message with one confirm button. Tapping the
 * button passes the dialog to the OnStatusConfirmListener set through setStatusListener, and that
 * listener decides whether to dismiss; the back key and outside touches keep the Dialog defaults.
 */
package com.fenberix.changke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;

public class PayStatusDialog extends Dialog {

    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private String message;

    private OnStatusConfirmListener statusListener;
    public PayStatusDialog(Context context, int themeResId,String message) {
        super(context, themeResId);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_status);
        // Binding comes before setupViews, which writes to the bound views.
        ButterKnife.bind(this);
        setupViews();
        setWindowLayout();

    }

    private void setupViews(){
        tvContent.setText(message);
        btnConfirm.setOnClickListener(new PayConfirmClickListener());
    }

    /**
     * 重设窗口大小
     */
    private void setWindowLayout() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        // Only the width is changed, to the display's width.
        dialogWindow.setAttributes(lp);
    }

    class PayConfirmClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.btn_confirm:
                    // statusListener must be set before the tap, because it is called without a
                    // null check.
                    statusListener.onConfirm(PayStatusDialog.this);
                    break;
            }
        }
    }


    public interface OnStatusConfirmListener{
        void onConfirm(PayStatusDialog dialog);
    }

    /**
     * Can be set before or after show(), as long as it is set before the first tap.
     */
    public void setStatusListener(OnStatusConfirmListener statusListener) {
        this.statusListener = statusListener;
    }
}
