package com.fenberix.changke.ui.edit.publish;

import com.fenberix.changke.base.Callback2;
import com.fenberix.changke.base.StateListener;

import java.util.List;

/**
 * Groups the view and presenter interfaces for the publish screen's theme search and text count.
 */
public class PublishContract {
    public interface View2 extends StateListener {
        void showToChangeTextCount(int aaCount, int i);
        void showChangeMessage(String hint);
    }

    public interface Presenter extends Callback2<View2> {
        void searchTheme(String keyWord);

        void onQueryThemeTagSuccessful(List tags);

       void onSearchTextCurrentComplete(List<Object> totalItems);
    }
}
