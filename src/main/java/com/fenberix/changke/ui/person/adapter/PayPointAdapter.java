package com.fenberix.changke.ui.person.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.network.http.user.model.QueryPayPointInfo;
import com.fenberix.changke.ui.person.wallet.MyAccountActivity;
import com.fenberix.changke.ui.person.wallet.PayOrderCallback;
import com.fenberix.changke.util.SimpleListAdapter;
import com.fenberix.changke.util.ViewHolder;

import java.util.List;

/**
 * Rows of MyAccountActivity, one per pay point (so much money for so many 唱币). The button asks
 * the server for an order of that point and pays it through IAppPay.
 */
public class PayPointAdapter extends SimpleListAdapter<QueryPayPointInfo> {
    private final MyAccountActivity activity;

    public PayPointAdapter(MyAccountActivity activity, List<QueryPayPointInfo> payPoints) {
        super(activity, payPoints, R.layout.listitem_wallet_point);
        this.activity = activity;
    }

    @Override
    public void convertItem(ViewHolder helper, final QueryPayPointInfo item) {
        ((TextView) helper.getView(R.id.tv_point_describe)).setText(!TextUtils.isEmpty(item.getDescribe()) ? item.getDescribe()
                : WalletRows.amount(context, item.getAmount(), item.getCurrencyType()));
        TextView button = (TextView) helper.getView(R.id.btn_point);
        button.setText(context.getString(R.string.wallet_buy, item.getPayMoney() == null ? 0 : item.getPayMoney()));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.dialog.show();
                UserLogic.iAppPayOrderReq(item.getPayPointId(), new PayOrderCallback(activity));
            }
        });
    }
}
