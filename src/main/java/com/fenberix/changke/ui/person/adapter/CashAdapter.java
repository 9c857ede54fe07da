package com.fenberix.changke.ui.person.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.currency.model.QueryExtractPointInfo;
import com.fenberix.changke.ui.person.wallet.CashActivity;
import com.fenberix.changke.util.SimpleListAdapter;
import com.fenberix.changke.util.ViewHolder;

import java.util.List;

/**
 * Rows of CashActivity, one per extract point (so many points for so much money). The button
 * checks the balance, picks the point and asks for confirmation; confirming applies for it.
 */
public class CashAdapter extends SimpleListAdapter<QueryExtractPointInfo> {
    private final CashActivity activity;

    public CashAdapter(CashActivity activity, List<QueryExtractPointInfo> extractPoints) {
        super(activity, extractPoints, R.layout.listitem_wallet_point);
        this.activity = activity;
    }

    @Override
    public void convertItem(ViewHolder helper, final QueryExtractPointInfo item) {
        ((TextView) helper.getView(R.id.tv_point_describe)).setText(!TextUtils.isEmpty(item.getDescribe()) ? item.getDescribe()
                : WalletRows.amount(context, item.getAmount(), item.getCurrencyType()));
        TextView button = (TextView) helper.getView(R.id.btn_point);
        button.setText(context.getString(R.string.wallet_cash_title, item.getMoney() == null ? 0 : item.getMoney()));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getAmount() != null && activity.balance >= item.getAmount()) {
                    activity.selectedAmount = item.getExtractPointId();
                    activity.confirmDialog.show();
                } else {
                    activity.showToast(activity.getString(R.string.setting_cd_lack));
                }
            }
        });
    }
}
