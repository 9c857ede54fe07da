package com.fenberix.changke.ui.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.net.protocol.bean.Recommend;
import com.fenberix.changke.utils.DensityUtil2;
import com.fenberix.changke.utils.WaterMarkUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecommendViewHolder extends RecyclerView.ViewHolder {

	public final CircleImageView avatar;
	public final TextView name;
	public final TextView description;
	public final TextView focus;
	public final Context context;
	private final ImageView certification;

	public RecommendViewHolder(View itemView) {
		super(itemView);

		avatar = (CircleImageView) itemView
				.findViewById(R.id.iv_item_person_list_avatar);
		name = (TextView) itemView.findViewById(R.id.tv_item_person_list_name);
		description = (TextView) itemView
				.findViewById(R.id.tv_item_person_list_des);
		focus = (TextView) itemView
				.findViewById(R.id.tv_item_person_list_foucus);
		certification = (ImageView) itemView.findViewById(R.id.iv_recommend_certification);
		// Every later resource and string lookup in bind() goes through this context.
		context = avatar.getContext();
	}

	public void bind(Recommend info) {
		if (info != null) {
			 /*添加是否认证 逻辑
           	<item>0 : 用户未认证</item>
		   <item>1 : 个人</item>
		   <item>2 : 企业</item>*/
			if(info.getAuthType()!=0){
				certification.setVisibility(View.VISIBLE);
				// Type 1 picks the personal badge; every other non-zero type, not only 2, gets the
				// enterprise badge.
				Drawable drawable = context.getResources().getDrawable(info.getAuthType()==1?R.drawable.avatar_v_personal:R.drawable.avatar_v_enterprise);
				certification.setBackground(drawable);
			}else {
				certification.setVisibility(View.GONE);
			}
			//显示头像
			WaterMarkUtils.loadIconByUrl(context, info.getIconUrl(), avatar,
					R.drawable.icon_me_normal);
			//显示用户名
			name.setText(info.getNickname());
			DensityUtil2.adjustTextView(context,name);
			//关注状态的显示
			final int isFollow = info.getIsFollow();
			// Only isFollow == 1 counts as followed. Any other value shows the add-follow text in
			// color_FF3000, so this line and the next must keep the same test.
			focus.setText(isFollow == 1 ? context.getString(R.string.follow_added) : context.getString(R.string.follow_add));
			focus.setTextColor(isFollow ==1?context.getResources().getColor(R.color.color_323232):context.getResources().getColor(R.color.color_FF3000));

			//显示用户信息
			description.setText(info.getSignature());
		}
	}
}
