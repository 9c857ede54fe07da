/*
 * Declares the publish screen's view and presenter interfaces: View2 shows a text count and
 * messages, and Presenter, a Callback2 over View2, receives tag and search results.
 */
package com.fenberix.changke.ui.edit.publish;

import com.fenberix.changke.base.Callback2;
import com.fenberix.changke.base.StateListener;

import java.util.List;

public class PublishContract {
    public interface View2 extends StateListener {
        void showTextCount(int aaCount, int i);
        void showMessage(String hint);
    }

    public interface Presenter extends Callback2<View2> {
        void showMessage(String keyWord);

        void onQueryThemeTagSuccessful(List tags);

       void onSearchTextCurrentComplete(List<String> totalItems);
    }
}
