package com.fenberix.changke.ui.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenberix.changke.R;
import com.fenberix.changke.net.protocol.bean.SimpleUser;
import com.fenberix.changke.utils.DensityUtil2;

import de.hdodenhof.circleimageview.CircleImageView;

public class SimpleUserViewHolder extends RecyclerView.ViewHolder {

	public final CircleImageView avatar;
	public final TextView name;
	public final TextView description;
	public final TextView focus;
	public final Context context;

	public SimpleUserViewHolder(View itemView) {
		super(itemView);
		
		avatar = (CircleImageView) itemView
				.findViewById(R.id.iv_item_person_list_avatar);
		name = (TextView) itemView.findViewById(R.id.tv_item_person_list_name);
		description = (TextView) itemView
				.findViewById(R.id.tv_item_person_list_des);
		focus = (TextView) itemView
				.findViewById(R.id.tv_item_person_list_foucus);
		context = avatar.getContext();
	}

	public void bind(SimpleUser info) {
		if (info != null) {
			// Glide shows ic_avatar_default until the image arrives and center-crops the image
			// into the circular view; skipMemoryCache(false) keeps the memory cache in use.
			Glide.with(context)
					.load(info.getIconUrl())
					.skipMemoryCache(false)
					.placeholder(R.drawable.ic_avatar_default).centerCrop().into(avatar);
			name.setText(info.getNickname());
			DensityUtil2.adjustTextView(context,name);

			final int isFollow = info.getIsFollow();
			// Only 1 means followed; any other flag value is shown as not followed, in both text
			// and colour.
			focus.setText(isFollow == 1 ? context.getString(R.string.follow_added) : context.getString(R.string.follow_add));
			focus.setTextColor(isFollow ==1?context.getResources().getColor(R.color.color_323232):context.getResources().getColor(R.color.color_FF3000));
			description.setText(info.getSignature());
		}
	}
}
