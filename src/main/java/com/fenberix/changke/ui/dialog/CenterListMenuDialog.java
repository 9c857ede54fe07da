/*
 * A full-width dialog that lists menu items. onCreate inflates the layout, widens the window,
 * binds the list view, fills it through an adapter that shows each item's title with the row
 * divider hidden, and sets an item-click listener built around this dialog. MenuSelectionListener
 * is the callback type that carries a chosen item and its dialog.
 */
package com.fenberix.changke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.menu.MenuItem2;
import com.fenberix.changke.util.SimpleListAdapter;
import com.fenberix.changke.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CenterListMenuDialog extends Dialog {


    List<MenuItem2> menuItems;
    @BindView(R.id.listview_menu)
    ListView listView;

    MenuSelectionListener listener;


    public CenterListMenuDialog(Context context, List<MenuItem2> menuItems, MenuSelectionListener listener) {
        super(context, R.style.dialog3);
        this.menuItems = menuItems;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_center_listmenu);
        setWindowLayout();
        // Binding must follow setContentView and come before the listView calls below, or listView
        // is still null.
        ButterKnife.bind(this);
        // A null menu list becomes an empty one, so the dialog opens with no rows instead of
        // handing null to the adapter.
        MenuAdapter adapter = new MenuAdapter(this.getContext(), menuItems != null ? menuItems : new ArrayList<>(), R.layout.listitem_bottom_menu);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new MenuItemClickListener(this));
    }

    /**
     * 重设窗口大小
     */
    public void setWindowLayout() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Only the width changes, to the display's width; height and gravity keep the theme's
        // values.
        lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        dialogWindow.setAttributes(lp);
    }

    public interface MenuSelectionListener {
        void onMenuItemSelected(MenuItem2 item, Dialog dialog);
    }

    private class MenuAdapter extends SimpleListAdapter<MenuItem2> {

        public MenuAdapter(Context context, List<MenuItem2> objects, int layoutId) {
            super(context, objects, layoutId);
        }

        @Override
        public void convertItem(ViewHolder helper, MenuItem2 item) {
            ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
            // Each row's divider view is hidden, so rows show titles only.
            helper.getView(R.id.view_divider).setVisibility(View.GONE);
        }
    }
}
