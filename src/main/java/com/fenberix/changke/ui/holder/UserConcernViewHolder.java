package com.fenberix.changke.ui.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.net.protocol.bean.UserConcernInfo;
import com.fenberix.changke.utils.DensityUtil2;
import com.fenberix.changke.utils.WaterMarkUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserConcernViewHolder extends RecyclerView.ViewHolder  {

	public final CircleImageView avatar;
	public final TextView name;
	public final TextView description;
	public final TextView focus;
	public final Context context;
	private final ImageView certification;

	public UserConcernViewHolder(View itemView) {
		super(itemView);
		
		avatar = (CircleImageView) itemView.findViewById(R.id.iv_item_person_list_avatar);
		name = (TextView) itemView.findViewById(R.id.tv_item_person_list_name);
		description = (TextView) itemView.findViewById(R.id.tv_item_person_list_des);
		focus = (TextView) itemView.findViewById(R.id.tv_item_person_list_foucus);
		certification = (ImageView) itemView.findViewById(R.id.iv_ranking_certification);
		context = avatar.getContext();
	}

	public void bind(UserConcernInfo info){
		if(info != null) {
			// Auth type 0 hides the badge; 1 uses the personal badge, and any other non-zero value
			// uses the enterprise badge.
			if(info.getAuthType()!=0){
				certification.setVisibility(View.VISIBLE);
				Drawable drawable = context.getResources().getDrawable(info.getAuthType()==1?R.drawable.avatar_v_personal:R.drawable.avatar_v_enterprise);
				certification.setBackground(drawable);
			}else {
				certification.setVisibility(View.GONE);
			}
			// icon_head_placeholder is this row's fallback image while the avatar loads or if it
			// cannot be shown.
			WaterMarkUtils.loadIconByUrl(context, info.getIconUrl(), avatar, R
					.drawable.icon_head_placeholder);
			name.setText(info.getNickname());
			DensityUtil2.adjustTextView(context,name);
			
			// State 1 counts as followed. The colour comes from literal hex strings here rather
			// than color resources, and this line and the next must test the same state so text
			// and colour agree.
			focus.setTextColor(info.getState() == 1?Color.parseColor("#323232"):Color.parseColor("#ff3000"));
			focus.setText(info.getState() == 1?context.getString(R.string.follow_added): context.getString(R.string.follow_add));
			
			description.setText(info.getSignature());
		}
	}
}
