package com.fenberix.changke.ui.person.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.user.model.QueryUserInfo;
import com.fenberix.changke.util.ChatLauncher;
import com.fenberix.changke.util.ImageLoader;

import java.util.List;

/**
 * A list of users (fans or followed): avatar, nickname and sex; a tap opens the user's home page.
 * It shows the list it is given, as that list changes.
 */
public class UserListAdapter2 extends BaseAdapter {

    private final Context context;
    private final List<QueryUserInfo> items;

    public UserListAdapter2(Context context, List<QueryUserInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public QueryUserInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_user_list2, parent, false);
        }
        final QueryUserInfo user = items.get(position);
        ImageLoader.display(context, user.getIconUrl(), (ImageView) convertView.findViewById(R.id.iv_user_icon),
                R.mipmap.default_head_icon, -1);
        ((TextView) convertView.findViewById(R.id.tv_user_name)).setText(user.getNickname());
        ImageView ivSex = (ImageView) convertView.findViewById(R.id.iv_user_sex);
        if ("2".equals(user.getSex())) {
            ivSex.setImageResource(R.mipmap.iv_man);
        } else if ("1".equals(user.getSex())) {
            ivSex.setImageResource(R.mipmap.iv_woman);
        } else {
            ivSex.setImageDrawable(null);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatLauncher.openUserPage(context, user.getFenberixId());
            }
        });
        return convertView;
    }
}
