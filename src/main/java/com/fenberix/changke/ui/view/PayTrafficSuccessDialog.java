package com.fenberix.changke.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fenberix.changke.R;

/**
 * 流量支付成功提示: a notice that the traffic payment went through; its button closes it.
 */
public class PayTrafficSuccessDialog extends Dialog {

    public PayTrafficSuccessDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_traffic_success);
        findViewById(R.id.btn_confim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
