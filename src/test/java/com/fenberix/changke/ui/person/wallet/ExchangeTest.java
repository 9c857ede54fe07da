package com.fenberix.changke.ui.person.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenberix.changke.AppLauncher;
import com.fenberix.changke.uimodel.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import server.ServerStore;
import server.TlvServer;

/** The wallet — exchange points for coins, bind WeChat and cash out, recharge (unpaid), and the records of each. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExchangeTest {
    private TlvServer server;

    @Before
    public void startServer() throws Exception {
        server = TlvServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void until(AppLauncher.Host host, BooleanSupplier done) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            host.waitMs(50);
            Thread.sleep(20);
        }
    }

    private static void untilText(AppLauncher.Host host, String id, String text) throws Exception {
        until(host, () -> text.equals(((TextView) host.find(id)).getText().toString()));
        assertEquals(text, ((TextView) host.find(id)).getText().toString());
    }

    private static void confirm(String buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(dialog.getContext().getResources().getIdentifier(buttonId, "id", "com.fenberix.changke")).performClick();
    }

    /** The texts of a list's rows, once it has any; the first row is the list's header where it has one. */
    private static String rows(AppLauncher.Host host, String listId) throws Exception {
        ListView list = (ListView) host.find(listId);
        until(host, () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        StringBuilder text = new StringBuilder();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            for (String id : new String[] {"tv_record_title", "tv_record_amount", "tv_point_describe", "btn_point"}) {
                View v = row.findViewById(row.getResources().getIdentifier(id, "id", "com.fenberix.changke"));
                if (v != null) text.append(((TextView) v).getText()).append(' ');
            }
            text.append('\n');
        }
        return text.toString();
    }

    private ServerStore signIn() {
        ServerStore store = server.getStore();
        UserSession.getInstance().setFenberixId(10001L);
        UserSession.getInstance().setToken(store.issueToken(10001L));
        return store;
    }

    @Test
    public void exchangesPointsForCoins() throws Exception {
        ServerStore store = signIn();
        AppLauncher.Host host = new AppLauncher.Host();
        host.startByName("com.fenberix.changke.ui.person.wallet.ExchangeActivity", Collections.<String>emptyList());
        untilText(host, "tv_cd_number", "5000");
        host.click("btn_two_hundred");
        confirm("btn_confirm");
        host.settle();
        untilText(host, "tv_cd_number", "3000");
        assertEquals(500L, store.balance(10001L, "1"));
        host.click("btn_exchange");
        assertEquals("积分兑换唱币 -2000积分  +200唱币 \n", rows(host, "lv_record"));
    }

    /** Withdrawal from 我的收入 first binds a WeChat account (phone code), then takes the points; the record lists it. */
    @Test
    public void bindsWeChatThenCashesOut() throws Exception {
        ServerStore store = signIn();
        AppLauncher.Host host = new AppLauncher.Host();
        host.startByName("com.fenberix.changke.ui.person.wallet.MyWalletActivity", Collections.<String>emptyList());
        host.click("rl_income");
        untilText(host, "tv_cash_number", "5000");
        host.click("btn_withdraw");
        until(host, () -> host.top() instanceof BindWXActivity);
        host.click("btn_bind_wx");
        host.type("et_phone_numbr", "13912345678");
        host.click("btn_get_code");
        until(host, () -> store.lastSmsCode("13912345678") != null);
        host.type("et_code", String.valueOf(store.lastSmsCode("13912345678").code));
        host.click("btn_bind");
        until(host, () -> host.findText(host.root(), "去提现") != null);
        assertEquals("13912345678", store.wxAccount(10001L));
        confirm("btn_confirm");
        host.settle();
        assertTrue(host.top() instanceof CashActivity);
        untilText(host, "tv_cd_number", "5000");
        assertEquals("1000积分提现10元 提现 ¥10 \n5000积分提现50元 提现 ¥50 \n", rows(host, "lv_cash"));
        host.click("提现 ¥10");
        confirm("btn_confirm");
        untilText(host, "tv_cd_number", "4000");
        assertEquals(4000L, store.balance(10001L, "2"));
        host.click("btn_cash");
        assertTrue(rows(host, "lv_cashout").startsWith("提现 ¥10 -1000积分 "));
    }

    /** 我的账户 lists the pay points; buying one ends unpaid (the iAppPay stand-in), and no coins are added. */
    @Test
    public void rechargeEndsUnpaid() throws Exception {
        ServerStore store = signIn();
        AppLauncher.Host host = new AppLauncher.Host();
        host.startByName("com.fenberix.changke.ui.person.wallet.MyWalletActivity", Collections.<String>emptyList());
        host.click("rl_account");
        untilText(host, "tv_cd_number", "300");
        assertEquals("60唱币 ¥6 \n300唱币 ¥30 \n", rows(host, "lv_recharge_list"));
        host.click("¥6");
        BooleanSupplier unpaid = () -> host.findText(host.root(), "支付已取消") != null || host.findText(host.root(), "支付失败") != null;
        until(host, unpaid);
        assertTrue(unpaid.getAsBoolean());
        confirm("btn_confirm");
        host.settle();
        assertEquals(300L, store.balance(10001L, "1"));
        host.click("btn_recharge");
        until(host, () -> host.find("tv_notice").isShown());
        assertTrue(host.find("暂无充值记录").isShown());
    }
}
