package com.fenberix.changke.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the tapped row's MenuItem2 and the dialog to the dialog's MenuSelectionListener; the
 * listener decides whether to dismiss.
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {

    private final CenterListMenuDialog dialog;

    MenuItemClickListener(CenterListMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dialog.listener != null) {
            dialog.listener.onMenuItemSelected(dialog.menuItems.get(position), dialog);
        }
    }
}
