package com.fenberix.changke.ui.person.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.currency.model.QueryExchangeDetail;
import com.fenberix.changke.util.SimpleListAdapter;
import com.fenberix.changke.util.ViewHolder;

import java.util.List;

/** Rows of ExchangeRecordActivity: what was exchanged into what, and when. */
public class ExchangeRecordAdapter extends SimpleListAdapter<QueryExchangeDetail> {

    public ExchangeRecordAdapter(Context context, List<QueryExchangeDetail> records) {
        super(context, records, R.layout.listitem_wallet_record);
    }

    @Override
    public void convertItem(ViewHolder helper, QueryExchangeDetail item) {
        ((TextView) helper.getView(R.id.tv_record_title)).setText(R.string.wallet_exchange_title);
        ((TextView) helper.getView(R.id.tv_record_amount)).setText("-" + WalletRows.amount(context, item.getAmount(), item.getCurrencyType())
                + "  +" + WalletRows.amount(context, item.getToAmount(), item.getToCurrencyType()));
        ((TextView) helper.getView(R.id.tv_record_time)).setText(WalletRows.time(item.getCreateTime()));
    }
}
