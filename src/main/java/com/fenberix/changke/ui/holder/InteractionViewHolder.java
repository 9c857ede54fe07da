package com.fenberix.changke.ui.holder;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.net.protocol.bean.InteractionInfo;
import com.fenberix.changke.utils.DateUtils;
import com.fenberix.changke.utils.InteractionMessageUtils;
import com.fenberix.changke.utils.WaterMarkUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;

public class InteractionViewHolder extends RecyclerView.ViewHolder {

	public LinearLayout root;
	public CircleImageView avatar;
	public TextView name;
	public TextView title;
	public TextView content;
	public TextView time;
	public ImageView cover;
	private final ImageView certification;

	public InteractionViewHolder(View itemView) {
		super(itemView);
		
		avatar = (CircleImageView) itemView.findViewById(R.id.iv_item_inter_avatar);
		name = (TextView) itemView.findViewById(R.id.iv_item_inter_name);
		content = (TextView) itemView.findViewById(R.id.iv_item_inter_content);
		title = (TextView) itemView.findViewById(R.id.iv_item_inter_title);
		time = (TextView) itemView.findViewById(R.id.iv_item_inter_time);
		cover = (ImageView) itemView.findViewById(R.id.iv_item_inter_cover);
		root = (LinearLayout) itemView.findViewById(R.id.ll_item_inter_root);
		certification = (ImageView) itemView.findViewById(R.id.iv_news_certification);
	}

	public void bind(InteractionInfo info) {
		if (info != null) {
			WaterMarkUtils.loadIconByUrl(avatar.getContext(), info.getIcon(), avatar, R.drawable.ic_avatar_default);
			name.setText(info.getName());
			title.setText(InteractionMessageUtils.getInteractionText(cover.getContext(), info));
			content.setText(info.getCommentContent());
			// Auth type 0 hides the badge; 1 selects the personal badge, and any other non-zero
			// value selects the enterprise one.
			if(info.getAuthType()!=0){
				certification.setVisibility(View.VISIBLE);
				Drawable drawable = certification.getContext().getResources().getDrawable(info.getAuthType()==1?R.drawable.avatar_v_personal:R.drawable.avatar_v_enterprise);
				certification.setBackground(drawable);
			}else {
				certification.setVisibility(View.GONE);
			}
			try {
				// The stored time is multiplied by 1000, so it is read as seconds; for example,
				// 1000 becomes 1000000 ms. The long literal keeps the product in long arithmetic.
				time.setText(DateUtils.formatTimestamp(info.getTime() * 1000l, "yyyy-MM-dd HH:mm"));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// A null or empty cover URL hides the cover; otherwise the cover is shown and loaded,
			// with the avatar placeholder as its fallback image.
			if(TextUtils.isEmpty(info.getCoverUrl())){
				cover.setVisibility(View.GONE);
			}else{
				cover.setVisibility(View.VISIBLE);
				WaterMarkUtils.loadIconByUrl(cover.getContext(), info.getCoverUrl(), cover, R.drawable.ic_avatar_default);
			}
		}
	}
}
