package com.fenberix.changke.utils;

import android.content.Context;

import com.fenberix.changke.ui.dialog.BottomListMenuDialog;
import com.fenberix.changke.ui.dialog.CenterListMenuDialog;
import com.fenberix.changke.ui.dialog.CityChooseDialog;
import com.fenberix.changke.ui.dialog.SexChooseDialog;
import com.fenberix.changke.ui.menu.MenuItem2;

import java.util.List;

/**
 * Builds the app's list, city and sex dialogs; the caller shows them.
 */
public class DialogFactory {

    public static BottomListMenuDialog createBottomListMenuDialog(Context context, List<MenuItem2> items,
                                                                  BottomListMenuDialog.OnMenuItemClickListener listener) {
        return new BottomListMenuDialog(context, items, listener);
    }

    public static CenterListMenuDialog showMenuDialog(Context context, List<MenuItem2> items,
                                                      CenterListMenuDialog.MenuSelectionListener listener) {
        return new CenterListMenuDialog(context, items, listener);
    }

    public static CityChooseDialog createCityChooseDialog(Context context, CityChooseDialog.OnCityChooseListener listener) {
        return new CityChooseDialog(context, listener);
    }

    public static SexChooseDialog createSexChooseDialog(Context context, SexChooseDialog.OnSexChooseListener listener) {
        return new SexChooseDialog(context, listener);
    }
}
