/*
 * Shows chat messages in a vertical RecyclerView inside an inflated layout, backed by an in-memory
 * list that grows only through addItem(). Each message is styled when it is bound. A message
 * without ext data appears as a plain green line. A message whose ext JSON parses to an ExtInfo
 * gets a level badge and a yellow nickname followed by white content. The two-argument constructor
 * seeds the list with one informational line, which it skips in the layout editor.
 */
package com.fenberix.changke.ui.live.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenberix.changke.R;
import com.fenberix.changke.network.http.chat.model.QueryMsg;
import com.fenberix.changke.network.tcp.mode.ExtInfo;
import com.fenberix.changke.util.CountFormatter;

import java.util.LinkedList;

public class ChatView extends FrameLayout {

    private RecyclerView mRecyclerView;
    private ChatAdapter mAdapter;

    private LinkedList<QueryMsg> items = new LinkedList<>();
    private Context mContext;

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_chat, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ChatAdapter();
        mRecyclerView.setAdapter(mAdapter);

        if (!isInEditMode()) {
            // Built with no ext data, so this line renders in the plain green style.
            addItem(new QueryMsg("1", 0L, null, null, null, null, null, mContext.getString(R.string.live_chat_info)));
        }
    }

    /**
     * Sets up nothing beyond the frame itself; the list view, RecyclerView and adapter are created
     * only by the two-argument constructor.
     */
    public ChatView(Context context) {
        super(context);
    }

    private class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {

        @Override
        public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChatViewHolder(LayoutInflater.from(mContext).inflate(R.layout.chat_view_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ChatViewHolder holder, int position) {
            QueryMsg msg = items.get(position);
            // -1 marks a message without ext data; any level parsed from ext is also applied to
            // the badge through CountFormatter.
            int level = -1;
            if (!TextUtils.isEmpty(msg.getExt())) {
                Gson gson = new Gson();
                ExtInfo extInfo = gson.fromJson(msg.getExt(), ExtInfo.class);
                level = extInfo.getLevel();
                CountFormatter.setLevel(level, holder.level);
            }
            // An ext whose level is itself -1 also takes this plain branch.
            if (level == -1) {
                holder.level.setVisibility(GONE);
                holder.text.setTextColor(Color.parseColor("#81d040"));
                holder.text.setText(msg.getMsgContent());
            } else {
                holder.level.setVisibility(VISIBLE);
                // Nickname and content are HTML-escaped before being wrapped in font tags, so
                // characters such as < in user text show literally instead of being parsed by
                // Html.fromHtml.
                String str = "<font color=\"#fed000\">" + TextUtils.htmlEncode(String.valueOf(msg.getNickname())) + ": ";
                str += "<font color=\"#ffffff\">" + TextUtils.htmlEncode(String.valueOf(msg.getMsgContent()));
                holder.text.setText(Html.fromHtml(str));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        class ChatViewHolder extends RecyclerView.ViewHolder {

            TextView text;
            TextView level;

            public ChatViewHolder(View view) {
                super(view);
                text = (TextView) view.findViewById(R.id.text);
                level = (TextView) view.findViewById(R.id.tv_level);
            }
        }
    }

    /**
     * Appends at the end and notifies only the new position, then scrolls so the newest line comes
     * into view.
     */
    public void addItem(QueryMsg msg) {
        items.add(msg);
        mAdapter.notifyItemInserted(items.size() - 1);
        mRecyclerView.smoothScrollToPosition(items.size());
    }

}
