package com.fenberix.changke.ui.person.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.currency.model.QueryExtractDetail;
import com.fenberix.changke.util.SimpleListAdapter;
import com.fenberix.changke.util.ViewHolder;

import java.util.List;

/** Rows of CashOutRecordActivity: the money withdrawn, the points it took, and when. */
public class CashOutRecordAdapter extends SimpleListAdapter<QueryExtractDetail> {

    public CashOutRecordAdapter(Context context, List<QueryExtractDetail> details) {
        super(context, details, R.layout.listitem_wallet_record);
    }

    @Override
    public void convertItem(ViewHolder helper, QueryExtractDetail item) {
        ((TextView) helper.getView(R.id.tv_record_title)).setText(context.getString(R.string.wallet_cash_title,
                item.getMoney() == null ? 0 : item.getMoney().intValue()));
        ((TextView) helper.getView(R.id.tv_record_amount)).setText("-" + WalletRows.amount(context, item.getAmount(), item.getCurrencyType()));
        ((TextView) helper.getView(R.id.tv_record_time)).setText(WalletRows.time(item.getCreateTime()));
    }
}
