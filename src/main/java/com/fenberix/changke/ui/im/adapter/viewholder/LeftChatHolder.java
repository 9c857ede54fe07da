package com.fenberix.changke.ui.im.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.user.model.QueryUserInfo;
import com.fenberix.changke.provider.model.ChatMessage;
import com.fenberix.changke.util.ImageLoader;
import com.fenberix.changke.util.TimeFormat;

public class LeftChatHolder {

    /**
     * Falls back to the sender data stored in the message when no user info is known.
     */
    public static QueryUserInfo resolveUserInfo(QueryUserInfo userInfo, ChatMessage msg) {
        // A non-null userInfo is returned unchanged. Otherwise a new object is built on every call
        // and is not stored back in any holder.
        if (userInfo == null) {
            userInfo = new QueryUserInfo();
            userInfo.setFenberixId(msg.getChatUserId());
            userInfo.setNickname(msg.getNickname());
            userInfo.setIconUrl(msg.getIconUrl());
        }
        return userInfo;
    }

    public static void setAvatarClickListener(Context context, Long fenberixId, ImageView iv_icon) {
        // A null icon is skipped, so the call is harmless for a row without an avatar view.
        if (iv_icon != null) {
            iv_icon.setOnClickListener(new AvatarClickListener(context, fenberixId));
        }
    }

    public static class TextHolder extends BaseChatHolder {
        @BindView(R.id.tv_content)
        TextView tv_content;

        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.iv_icon)
        ImageView iv_icon;

        public TextHolder(Context context, QueryUserInfo userInfo, View itemView) {
            super(itemView);
            // Fills tv_content, tv_time and iv_icon through the generated binder. It must run
            // before bindMessage, which uses all three fields.
            ButterKnife.bind(this, itemView);
            setContext(context);
            setUserInfo(userInfo);
        }

        @Override
        public void bindMessage(ChatMessage msg) {
            // When the holder was built with null user info, the fallback is rebuilt from this
            // message each time a row is bound.
            QueryUserInfo userInfo = resolveUserInfo(getUserInfo(), msg);
            // A null content shows as empty text rather than the string "null".
            tv_content.setText(msg.getContent() == null ? "" : msg.getContent());
            // Only a showTime of exactly 1 shows the time. Any other value hides the view with
            // GONE, so it takes no space in the row.
            if (msg.getShowTime() == 1) {
                tv_time.setVisibility(View.VISIBLE);
                // A null time leaves the view visible but empty.
                tv_time.setText(msg.getTime() == null ? "" : TimeFormat.formatMessageTime(msg.getTime()));
            } else {
                tv_time.setVisibility(View.GONE);
            }
            // The icon comes from the resolved user info, but the click target below uses the
            // message's own chatUserId (its sender).
            ImageLoader.displayImage(getContext(), userInfo.getIconUrl(), iv_icon, R.mipmap.ic_launcher, -1);
            setAvatarClickListener(getContext(), msg.getChatUserId(), iv_icon);
        }
    }
}
