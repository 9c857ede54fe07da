package com.fenberix.changke.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.net.protocol.bean.SystemMsgInfo;
import com.fenberix.changke.utils.DateUtils;
import com.fenberix.changke.utils.InteractionMessageUtils;
import com.fenberix.changke.utils.WaterMarkUtils;

import java.text.ParseException;

public class SystemMsgViewHolder extends RecyclerView.ViewHolder {

	public LinearLayout root;
	public TextView name;
	public TextView description;
	public TextView time;
	public ImageView cover;

	public SystemMsgViewHolder(View itemView) {
		super(itemView);
		
		name = (TextView) itemView.findViewById(R.id.iv_item_sys_name);
		description = (TextView) itemView.findViewById(R.id.iv_item_sys_des);
		time = (TextView) itemView.findViewById(R.id.iv_item_sys_time);
		cover = (ImageView) itemView.findViewById(R.id.iv_item_sys_cover);
		root = (LinearLayout) itemView.findViewById(R.id.ll_item_sys_root);
	}

	public void bind(SystemMsgInfo info) {
		if (info != null) {
			description.setText(info.getHeadline());
			name.setText(InteractionMessageUtils.getSystemMsgText(cover.getContext(), info));
			// A non-empty, all-digit creation time is taken as seconds and formatted; for example,
			// "60" becomes 60000 ms before formatting. Anything else, such as "abc", is shown
			// exactly as given.
			if(!TextUtils.isEmpty(info.getCreateTime()) && TextUtils.isDigitsOnly(info.getCreateTime())){
				try {
					long createTime = Long.valueOf(info.getCreateTime());
					time.setText(DateUtils.formatTimestamp(createTime * 1000l, "yyyy-MM-dd HH:mm"));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}else{
				time.setText(info.getCreateTime());
			}
			// Without a URL the cover is hidden; otherwise it is made visible before loading, so a
			// recycled row that hid it earlier shows it again.
			if(TextUtils.isEmpty(info.getUrl())){
				cover.setVisibility(View.GONE);
			}else{
				cover.setVisibility(View.VISIBLE);
				WaterMarkUtils.loadIconByUrl(name.getContext(), info.getUrl(), cover, R.drawable.default_image_bg);
			}
		}
	}
}
