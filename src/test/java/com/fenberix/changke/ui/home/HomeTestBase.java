package com.fenberix.changke.ui.home;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenberix.changke.ui.account.AccountTestBase;
import com.fenberix.changke.ui.view.LoginDialog;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

/** Set-up shared by the home, search and topic tests: lists, rows, a pull, and logging in when an action asks for it. */
public abstract class HomeTestBase extends AccountTestBase {

    /** Closes what the test left open, so that nothing it holds (the shared inline player) reaches the next test. */
    @After
    public void closeScreens() {
        while (host.top() != null) {
            host.top().finish();
            host.settle();
        }
    }

    /** Whether the screen shows this text. */
    protected boolean shown(String text) {
        try {
            host.find(text);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    protected RecyclerView list(String id) {
        return (RecyclerView) host.find(id);
    }

    protected static int items(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The shown row of a list that holds this text, or null. */
    protected static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Taps the view with this id inside a row. */
    protected void tap(View row, String id) {
        row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName())).performClick();
        host.settle();
    }

    /** Flings the list to its end and lets it come to rest (where a list asks for its next page). */
    protected void scrollToEnd(RecyclerView list) throws Exception {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        host.waitMs(1000);
    }

    /** Drags the list down from its top and lets go (pull to refresh). */
    protected void pull(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 600; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        host.settle();
    }

    /** Waits until the play screen on top shows its work (its author's name), so that no reply of it is left pending. */
    protected void playScreenShows(String author) throws Exception {
        final Activity play = host.top();
        waitFor(() -> author.contentEquals(((TextView) play.findViewById(com.fenberix.changke.R.id.tv_mv_head_auth)).getText()));
    }

    /** Taps an entry of the bottom menu that is showing. */
    protected void pick(String title) {
        View row = host.find(title);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView menu = (ListView) row.getParent();
        int position = menu.getPositionForView(row);
        menu.performItemClick(row, position, menu.getItemIdAtPosition(position));
        host.settle();
    }

    /** The action asked for login: phone login in the dialog, back on the screen that asked. */
    protected void logInFromDialog(String phone, String password) throws Exception {
        final Activity screen = host.top();
        org.junit.Assert.assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        host.click("tv_phone_login");
        host.type("et_phone_number", phone);
        host.find("et_password").requestFocus();
        host.type("et_password", password);
        host.click("tv_account_land");
        waitFor(() -> host.top() == screen);
    }
}
