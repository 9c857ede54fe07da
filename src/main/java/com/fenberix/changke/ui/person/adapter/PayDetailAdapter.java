package com.fenberix.changke.ui.person.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.pay.model.QueryPayDetail;
import com.fenberix.changke.util.SimpleListAdapter;
import com.fenberix.changke.util.ViewHolder;

import java.util.List;

/** Rows of RechargeActivity: the money paid, what it bought, and when. */
public class PayDetailAdapter extends SimpleListAdapter<QueryPayDetail> {

    public PayDetailAdapter(Context context, List<QueryPayDetail> payDetails) {
        super(context, payDetails, R.layout.listitem_wallet_record);
    }

    @Override
    public void convertItem(ViewHolder helper, QueryPayDetail item) {
        ((TextView) helper.getView(R.id.tv_record_title)).setText(context.getString(R.string.wallet_pay_title,
                item.getPayMoney() == null ? 0 : item.getPayMoney().intValue()));
        ((TextView) helper.getView(R.id.tv_record_amount)).setText("+" + WalletRows.amount(context, item.getAmount(), item.getCurrencyType()));
        ((TextView) helper.getView(R.id.tv_record_time)).setText(WalletRows.time(item.getCreateTime()));
    }
}
