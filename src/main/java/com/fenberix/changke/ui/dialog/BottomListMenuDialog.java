/*
 * Shows a bottom-anchored, full-width list of MenuItem2 entries and reports the tapped entry to a
 * caller-supplied listener. The constructor runs all setup in a fixed order: it inflates the
 * layout, binds views with ButterKnife, sets the content, sizes the window, and only then wires
 * the list, so listView is already bound when initListView uses it. MenuAdapter draws each entry's
 * title, text color and optional divider. The click handler looks up the entry by position in the
 * same list the adapter shows, and passes the dialog along so the listener decides whether to
 * close it.
 */
package com.fenberix.changke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.adapter.HolderListAdapter;
import com.fenberix.changke.ui.menu.MenuItem2;
import com.fenberix.changke.ui.holder.AdapterViewHolder;
import com.fenberix.changke.utils.DensityUtil2;

import java.util.List;

public class BottomListMenuDialog extends Dialog{
	
	private MenuAdapter adapter;

	/**
	 * The same list object goes to the adapter and to the click handler, so a tapped position
	 * always indexes the entry that row displays.
	 */
	private List<MenuItem2> items;	
	
	private OnMenuItemClickListener listener;
	
	@BindView(R.id.listview_menu)
	ListView listView;
	
	public BottomListMenuDialog( Context context,List<MenuItem2> items,OnMenuItemClickListener listener) {
		super(context, R.style.MyDialog);
		this.items=items;
		this.listener=listener;
		View view=LayoutInflater.from(context).inflate(R.layout.dialog_bottom_listmenu, null);
		// Binds against the inflated view rather than the dialog, because setContentView has not
		// run yet at this point.
		ButterKnife.bind(this,view);
		setContentView(view);
		setBottomFullWidth();
		setCanceledOnTouchOutside(true); 		
		initListView();
	}
	
	/**
	 * 初始化列表
	 */
	private void initListView(){
		adapter=new MenuAdapter(getContext(), items, R.layout.listitem_bottom_menu_choose);
		// A zero cache color hint makes the list's scroll cache transparent, so scrolling does not
		// paint a solid colour over the dialog background.
		listView.setCacheColorHint(0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With a null listener a tap does nothing, and the dialog stays open because
				// nothing else here dismisses it.
				if (listener != null) {
					listener.onMenuItemClick(items.get(position), BottomListMenuDialog.this);
				}
			}
			
		});		
	}

	private class MenuAdapter extends HolderListAdapter<MenuItem2>{

		public MenuAdapter(Context context, List<MenuItem2> list,
				int layoutId) {
			super(context, list, layoutId);
		}

		@Override
		public void bindHolder(AdapterViewHolder holder, MenuItem2 list) {
			TextView textView=(TextView) holder.getView(R.id.tv_title);
			textView.setText(list.getTitle());		
			textView.setSingleLine();

			// Horizontal padding comes from DensityUtil2.dpToPx with 40, and the same value is
			// used on both sides so the title stays centred between equal insets.
			int paddlingH = DensityUtil2.dpToPx(BottomListMenuDialog.this.getContext(), 40.0F);
			textView.setPadding(paddlingH, 0, paddlingH, 0);

			// getTextColorRes must return a valid color resource id, because Resources.getColor
			// throws when the id is not found.
			textView.setTextColor(BottomListMenuDialog.this.getContext().getResources().getColor(list.getTextColorRes()));
			final View viewDivider=holder.getView(R.id.view_divider);
			// Both branches set visibility explicitly, so a row's divider never depends on
			// whatever state the view had before this bind.
			if(list.isShowDivider()){
				viewDivider.setVisibility(View.VISIBLE);
			}else {
				viewDivider.setVisibility(View.GONE);
			}
		}
		
	}
	
	/**
	 * 设置宽度全屏,Gravity.bottom
	 */ 	
	public  void setBottomFullWidth() {		
		Window window = this.getWindow(); 
		WindowManager.LayoutParams params = window.getAttributes(); 
		// The window width is taken from the display and gravity pins it to the bottom; the height
		// stays as the layout requests.
		int winWidth=window.getWindowManager().getDefaultDisplay().getWidth();
		params.width = winWidth; 
		params.gravity = Gravity.BOTTOM;		
		window.setAttributes(params); 
	}	
	
	public interface OnMenuItemClickListener{		
		/**
		 * Receives the tapped entry and this dialog; closing the dialog is left to the
		 * implementer.
		 */
		void onMenuItemClick(MenuItem2 menuItem,Dialog dialog);
	}
}
