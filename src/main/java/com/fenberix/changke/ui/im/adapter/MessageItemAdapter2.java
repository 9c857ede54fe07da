/*
 * Shows one row per chat conversation from a database Cursor in a RecyclerView. For each position,
 * onBindViewHolder reads the row's columns by name into a fresh ChatMessage and hands it to
 * MessageViewHolder.bind. bind fills the avatar, name, unread badge, last content, time and row
 * background. Each holder's constructor attaches click and long-click handler objects that receive
 * the holder and this adapter. The adapter keeps the two listener fields set through the setters.
 */
package com.fenberix.changke.ui.im.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;
import com.fenberix.changke.provider.model.ChatMessage;
import com.fenberix.changke.util.ImageLoader;
import com.fenberix.changke.util.TimeFormat;

public class MessageItemAdapter2 extends CursorRecyclerViewAdapter<RecyclerView.ViewHolder>
{
    /**
     * Package-visible and null until setOnMessageItemClickListener is called.
     */
    OnMessageItemClickListener clickListener;
    OnMessageItemLongClickListener longClickListener;
    /**
     * Kept only to pass to MessageViewHolder.bind for image loading.
     */
    private Context context;

    public MessageItemAdapter2(Context paramContext, Cursor paramCursor)
    {
        super(paramContext, paramCursor);
        this.context = paramContext;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, Cursor paramCursor)
    {
        // A new ChatMessage is built on every bind, so the holder's message field never shares an
        // object with another row.
        ChatMessage localChatMessage = new ChatMessage();
        // Columns are looked up by name on each bind, so the cursor's query must supply msg_total,
        // user_icon, user_name, msg_time, msg_content, user_id and top_time.
        localChatMessage.setMsgTotal(paramCursor.getInt(paramCursor.getColumnIndex("msg_total")));
        localChatMessage.setIconUrl(paramCursor.getString(paramCursor.getColumnIndex("user_icon")));
        localChatMessage.setNickname(paramCursor.getString(paramCursor.getColumnIndex("user_name")));
        // Time, user id and top time are boxed from primitive reads, so on this path they are
        // never null when they reach bind.
        localChatMessage.setTime(Long.valueOf(paramCursor.getLong(paramCursor.getColumnIndex("msg_time"))));
        localChatMessage.setContent(paramCursor.getString(paramCursor.getColumnIndex("msg_content")));
        localChatMessage.setChatUserId(Long.valueOf(paramCursor.getLong(paramCursor.getColumnIndex("user_id"))));
        localChatMessage.setTopTime(Long.valueOf(paramCursor.getLong(paramCursor.getColumnIndex("top_time"))));
        // onCreateViewHolder only creates MessageViewHolder, so this check passes for every row it
        // produces.
        if ((paramViewHolder instanceof MessageViewHolder))
            ((MessageViewHolder)paramViewHolder).bind(this.context, localChatMessage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
    {
        // paramInt is ignored, so every view type gets the same holder and layout. The row is
        // inflated with no parent view.
        return new MessageViewHolder(LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.listitem_message, null));
    }

    public void setOnMessageItemClickListener(OnMessageItemClickListener paramOnMessageItemClickListener)
    {
        this.clickListener = paramOnMessageItemClickListener;
    }

    public void setOnMessageItemLongClickListener(OnMessageItemLongClickListener paramOnMessageItemLongClickListener)
    {
        this.longClickListener = paramOnMessageItemLongClickListener;
    }

    public static abstract interface OnMessageItemLongClickListener
    {
        public abstract void onMessageItemLongClick(ChatMessage paramChatMessage);
    }

    public static abstract interface OnMessageItemClickListener
    {
        public abstract void onMessageItemClick(ChatMessage paramChatMessage);
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Replaced on every bind with the row's ChatMessage, so it follows what the holder
         * currently shows.
         */
        ChatMessage message;

        @BindView(R.id.iv_icon)
        ImageView iv_icon;

        @BindView(R.id.tv_content)
        TextView tv_content;

        @BindView(R.id.tv_count)
        TextView tv_count;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.view_parent)
        View view_parent;

        public MessageViewHolder(View view)
        {
            super(view);
            // Fills the @BindView fields from this row view, so they are set before bind first
            // runs.
            ButterKnife.bind(this, view);
            // The handlers are attached once per holder rather than on every bind, and each gets
            // this holder and the enclosing adapter.
            view.setOnClickListener(new MessageItemClickListener(this, MessageItemAdapter2.this));
            view.setOnLongClickListener(new MessageItemLongClickListener(this, MessageItemAdapter2.this));
        }

        public void bind(Context paramContext, ChatMessage paramChatMessage)
        {
            this.message = paramChatMessage;

            ImageLoader.loadImage(paramContext, paramChatMessage.getIconUrl(), this.iv_icon, R.mipmap.ic_launcher, -1);

            this.tv_name.setText(paramChatMessage.getNickname());

            // The badge is hidden for zero or negative totals and capped at 99 on screen. For
            // example, a total of 5 shows 5, and a total of 150 shows 99.
            if (paramChatMessage.getMsgTotal() > 0)
            {
                this.tv_count.setVisibility(View.VISIBLE);
                TextView localTextView3 = this.tv_count;
                String str;
                if (paramChatMessage.getMsgTotal() > 99)
                    str = "99";
                else
                    str = String.valueOf(paramChatMessage.getMsgTotal());
                localTextView3.setText(str);
            } else
                this.tv_count.setVisibility(View.GONE);

            this.tv_content.setText(paramChatMessage.getContent());

            TextView localTextView1 = this.tv_time;

            String str1;
            // From onBindViewHolder the time is always set, but a null time still shows an empty
            // string instead of reaching formatTime.
            if (paramChatMessage.getTime() == null)
                str1 = "";
            else
                str1 = TimeFormat.formatTime(paramChatMessage.getTime().longValue());
            localTextView1.setText(str1);

            // Conversations with a top time set get a different background
            if ((paramChatMessage.getTopTime() != null) && (paramChatMessage.getTopTime().longValue() > 0L))
                this.view_parent.setBackgroundResource(R.drawable.selector_item_press02);
            else
                this.view_parent.setBackgroundResource(R.drawable.selector_item_press);
        }
    }
}
