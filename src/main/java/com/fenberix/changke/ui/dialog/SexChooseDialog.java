/*
 * A bottom-anchored, full-width dialog with one wheel holding two localized labels, boy first and
 * girl second. Cancel dismisses the dialog; confirm maps the selected label back to 0 or 1 and
 * passes it with the dialog to OnSexChooseListener, leaving dismissal to the listener.
 */
package com.fenberix.changke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.widget.WheelView;

import java.util.ArrayList;

/**
 * 选择性别参数
 */
public class SexChooseDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_confim)
    TextView tv_confim;



    /**
     * 滚动框
     */
    private WheelView sexWheel;
    /**
     * Filled in onCreate; its order sets the indexes reported to the listener.
     */
    private ArrayList<String> sexList = new ArrayList<>();
    private OnSexChooseListener listener;


    public SexChooseDialog(Context context,OnSexChooseListener listener) {
        super(context,R.style.dialog3);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sex_choose);
        ButterKnife.bind(this);
        setWindowLayout();
        // The click listeners go on views that ButterKnife.bind has just set.
        tv_cancel.setOnClickListener(this);
        tv_confim.setOnClickListener(this);

        sexList.add(getContext().getString(R.string.sex_boy));
        sexList.add(getContext().getString(R.string.sex_girl));
        sexWheel = (WheelView)findViewById(R.id.wv_sex);
        sexWheel.setItems(sexList);
        // The wheel starts on the first label, so confirming without scrolling reports 0.
        sexWheel.setSelection(0);

    }


    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.tv_cancel:
                SexChooseDialog.this.dismiss();
                break;
            case R.id.tv_confim:
                if (listener != null){
                    // The index comes from comparing text, not from the wheel position: a
                    // selection equal to the sex_boy string gives 0 and any other gives 1, so
                    // choosing the second entry yields 1.
                    int sexIndex = (sexWheel.getSelectedItem().equals(getContext()
                            .getString(R.string.sex_boy)) ? 0 : 1);
                    listener.onSexChoose(SexChooseDialog.this,sexIndex);
                }
                break;
        }
    }

    /**
     * 重设窗口大小
     */
    public void setWindowLayout() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        // BOTTOM gravity anchors the full-width window to the screen's bottom edge.
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }



    public interface OnSexChooseListener{
        /**
         * 选择性别参数
         * @param sex 0:男 1:女
         */
        void onSexChoose(Dialog dialog,int sex);
    }

}
