package com.fenberix.changke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenberix.changke.R;

/**
 * 交易确认弹窗: shows the question given, cancel dismisses, confirm hands the dialog to the
 * ConfirmTradeListener, which dismisses it and goes on with the trade.
 */
public class ConfirmTradeDialog extends Dialog implements View.OnClickListener {

    private final String title;
    private ConfirmTradeListener confirmTradeListener;

    public ConfirmTradeDialog(Context context, int themeResId, String title) {
        super(context, themeResId);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_trade);
        ((TextView) findViewById(R.id.tv_trade_title)).setText(title);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    public void setConfirmTradeListener(ConfirmTradeListener listener) {
        this.confirmTradeListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_confirm) {
            confirmTradeListener.onfirmTrade(this);
        } else {
            dismiss();
        }
    }

    public interface ConfirmTradeListener {
        void onfirmTrade(ConfirmTradeDialog dialog);
    }
}
