package com.fenberix.changke.ui.person;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenberix.changke.ui.account.AccountTestBase;

/** Set-up shared by the "mine" tests: a user logged in from the main screen, and the user's parts of a screen. */
public abstract class PersonTestBase extends AccountTestBase {

    /** The app from its launcher, then phone login: the main screen with this user logged in. */
    protected Activity loggedIn(String phone, String password) throws Exception {
        openMain();
        logIn(phone, password);
        return host.top();
    }

    /** Runs one of the app's own starts (ActivityUtil) from the top screen and follows it. */
    protected Activity open(Start start) throws Exception {
        start.from(host.top());
        host.settle();
        return host.top();
    }

    protected interface Start {
        void from(Activity top);
    }

    protected String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /** Waits until the screen shows this text. */
    protected View shows(final String text) throws Exception {
        waitFor(() -> visibleText(host.root(), text) != null);
        return visibleText(host.root(), text);
    }

    protected static View visibleText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = visibleText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of a list (RecyclerView or ListView) that holds this text. */
    protected View rowWith(String text) throws Exception {
        View v = shows(text);
        while (!(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof ListView)) v = (View) v.getParent();
        return v;
    }

    /** Taps an entry of a bottom list menu. */
    protected void pick(String title) throws Exception {
        View row = rowWith(title);
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        host.settle();
    }
}
