package com.fenberix.changke.ui.im.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.main.App;
import com.fenberix.changke.provider.model.ChatMessage;
import com.fenberix.changke.util.ImageLoader;
import com.fenberix.changke.util.TimeFormat;

/**
 * Holds the TextHolder of a message the signed-in user sent: its text, time, the user's own
 * avatar, a progress mark while sending and a resend mark when sending failed.
 */
public class RightChatHolder {

    public static class TextHolder extends BaseChatHolder {
        TextView tv_content;
        TextView tv_time;
        ImageView iv_icon;
        ProgressBar pb_sending;
        ImageView iv_resend;

        private final BaseChatHolder.ResetMessageListener listener;

        public TextHolder(Context context, View itemView, BaseChatHolder.ResetMessageListener listener) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            pb_sending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            iv_resend = (ImageView) itemView.findViewById(R.id.iv_resend);
            this.listener = listener;
            setContext(context);
        }

        @Override
        public void bindMessage(final ChatMessage msg) {
            tv_content.setText(msg.getContent() == null ? "" : msg.getContent());
            if (msg.getShowTime() == 1) {
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(msg.getTime() == null ? "" : TimeFormat.formatMessageTime(msg.getTime()));
            } else {
                tv_time.setVisibility(View.GONE);
            }
            ImageLoader.displayImage(getContext(), App.getInstance().getIconUrl(), iv_icon, R.mipmap.ic_launcher, -1);
            LeftChatHolder.setAvatarClickListener(getContext(), msg.getUserId(), iv_icon);
            // send_state: 1 sending, 2 failed, 0 sent
            pb_sending.setVisibility(msg.getStatus() == 1 ? View.VISIBLE : View.GONE);
            iv_resend.setVisibility(msg.getStatus() == 2 ? View.VISIBLE : View.GONE);
            iv_resend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onResetMessageClick(msg);
                    }
                }
            });
        }
    }
}
