/*
 * Shows a list of notifications in a RecyclerView using three row layouts: comment, praise and new
 * fan. getItemViewType picks the layout from each item's notify type, and onCreateViewHolder
 * inflates the matching holder. onBindViewHolder fills that holder from the same list entry and
 * wires the avatar click for comment and praise rows. The list given to the constructor is held as
 * is, so getItemCount and every lookup read its current contents. Item and avatar clicks go
 * through handler objects built from this adapter or the holder and the listener set by the
 * setters.
 */
package com.fenberix.changke.ui.im.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.msg.model.QueryNotifyInfo;
import com.fenberix.changke.util.ImageLoader;
import com.fenberix.changke.util.TimeFormat;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NotifyItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * The three type ids are 0, 1 and 2, set in the constructor. onCreateViewHolder switches on
     * the same literal values, so the two must stay in step.
     */
    private final int TYPE_COMMENT;
    private final int TYPE_FANS;
    private final int TYPE_PRAISE;
    private Context context;
    private OnHeadIconClickListener headIconClickListener;
    /**
     * Package-visible and null until setOnItemClickListener is called.
     */
    AdapterView.OnItemClickListener itemClickListener;
    /**
     * Read without null checks by getItemCount, getItemViewType and onBindViewHolder, so it must
     * be non-null.
     */
    private List<QueryNotifyInfo> notifyInfos;

    public NotifyItemAdapter(Context context, List<QueryNotifyInfo> paramList)
    {
        TYPE_COMMENT = 0;
        TYPE_PRAISE=1;
        TYPE_FANS=2;
        this.context = context;
        this.notifyInfos = paramList;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener paramOnItemClickListener)
    {
        this.itemClickListener = paramOnItemClickListener;
    }

    // Notify type "203" is a comment, "202" a praise, anything else a new fan
    @Override
    public int getItemViewType(int paramInt)
    {
        // A null entry or a null notify type falls back to 0, the comment layout. For example,
        // type "203" gives 0, "202" gives 1, and "201" gives 2.
        QueryNotifyInfo localQueryNotifyInfo = this.notifyInfos.get(paramInt);
        if ((localQueryNotifyInfo == null) || (localQueryNotifyInfo.getNotifyType() == null))
            return 0;
        if (localQueryNotifyInfo.getNotifyType().equals("203"))
            return TYPE_COMMENT;
        if (localQueryNotifyInfo.getNotifyType().equals("202"))
             return TYPE_PRAISE;

        return TYPE_FANS;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
    {
        // paramInt comes from getItemViewType, so only 0, 1 and 2 are expected, and any other
        // value throws. Each row is inflated with no parent view.
        switch (paramInt)
        {
            default:
                throw new RuntimeException("unknown view type");
            case 0:
                return new CommentHolder(LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.listitem_notify_comment, null));
            case 1:
                return new PraiseHolder(LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.listitem_notify_praise, null));
            case 2:
                return new FansHolder(LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.listitem_notify_fans, null));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder paramViewHolder, final int paramInt)
    {
        // A new click handler is made on every bind with the current position, so a recycled row
        // carries the position it was last bound at.
        paramViewHolder.itemView.setOnClickListener(new NotifyItemClickListener(this, paramInt));
        QueryNotifyInfo localQueryNotifyInfo = this.notifyInfos.get(paramInt);
        // Dispatch is by holder class. bind runs before the avatar handler is set, and fan rows
        // get bind only, with no avatar handler.
        if ((paramViewHolder instanceof CommentHolder))
        {
            ((CommentHolder)paramViewHolder).bind(this.context, localQueryNotifyInfo);
            ((CommentHolder)paramViewHolder).setHeadIconClickListener(this.headIconClickListener, localQueryNotifyInfo);
        }
        else if ((paramViewHolder instanceof PraiseHolder))
        {
            ((PraiseHolder)paramViewHolder).bind(this.context, localQueryNotifyInfo);
            ((PraiseHolder)paramViewHolder).setHeadIconClickListener(this.headIconClickListener, localQueryNotifyInfo);
        }
        else if ((paramViewHolder instanceof FansHolder))
        {
            ((FansHolder)paramViewHolder).bind(this.context, localQueryNotifyInfo);
        }
    }

    @Override
    public int getItemCount()
    {
        return this.notifyInfos.size();
    }

    /**
     * The listener is read at bind time, so rows already bound keep the previous one until they
     * are bound again.
     */
    public void setOnHeadIconClickListener(OnHeadIconClickListener paramOnHeadIconClickListener)
    {
        this.headIconClickListener = paramOnHeadIconClickListener;
    }

    public static abstract interface OnHeadIconClickListener
    {
        public abstract void onHeadIconClick(QueryNotifyInfo paramQueryNotifyInfo);
    }


    /**
     * Holds the comment notification row: avatar, name, a source line, the comment text from
     * getExt, the time and a divider.
     */
    static class CommentHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.iv_icon)
        CircleImageView iv_icon;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_source)
        TextView tv_source;

        @BindView(R.id.tv_content)
        TextView tv_content;

        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.view_divider)
        View view_divider;

        public CommentHolder(View paramView)
        {
            super(paramView);
            // Fills the @BindView fields from the row before bind can use them.
            ButterKnife.bind(this, paramView);
        }

        public void bind(Context paramContext, QueryNotifyInfo paramQueryNotifyInfo)
        {
            ImageLoader.loadImage(paramContext, paramQueryNotifyInfo.getIconUrl(), this.iv_icon, ImageLoader.getDefaultIcon(), -1);
            this.tv_name.setText(paramQueryNotifyInfo.getNickname() == null ? "" : paramQueryNotifyInfo.getNickname());
            // The source line joins nickname and notify content with no separator, and stays empty
            // when the nickname is null even if content exists. For example, nickname X and
            // content Y give XY.
            String str = "";
            if (paramQueryNotifyInfo.getNickname() != null)
            {
                str = paramQueryNotifyInfo.getNickname();
                if (paramQueryNotifyInfo.getNotifyContent() != null)
                    str += paramQueryNotifyInfo.getNotifyContent();

            }

            this.tv_source.setText(str);
            this.tv_content.setText(paramQueryNotifyInfo.getExt() == null ? "" : paramQueryNotifyInfo.getExt());
            // A timestamp of 0 counts as unset and shows an empty string.
            this.tv_time.setText(paramQueryNotifyInfo.getTimestamp() == 0L ? "" : TimeFormat.formatTime(paramQueryNotifyInfo.getTimestamp()));
            // The divider shows only for the row at adapter position 1 and is hidden at every
            // other position, including RecyclerView.NO_POSITION.
            if (getAdapterPosition() == 1)
                view_divider.setVisibility(View.VISIBLE);
             else
                this.view_divider.setVisibility(View.GONE);
        }

        public void setHeadIconClickListener(NotifyItemAdapter.OnHeadIconClickListener paramOnHeadIconClickListener, QueryNotifyInfo paramQueryNotifyInfo)
        {
            // A new handler is made on each bind, so it carries this row's item and the listener
            // in effect at that moment.
            this.iv_icon.setOnClickListener(new CommentIconClickListener(this, paramOnHeadIconClickListener, paramQueryNotifyInfo));
        }
  }

  /**
   * Holds the new-fan row. Only the avatar, name and divider are filled, with no time, source text
   * or avatar handler.
   */
  static class FansHolder extends RecyclerView.ViewHolder
  {

        @BindView(R.id.iv_icon)
        CircleImageView iv_icon;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.view_divider)
        View view_divider;

        public FansHolder(View paramView)
        {
            super(paramView);
            ButterKnife.bind(this, paramView);
        }

        public void bind(Context paramContext, QueryNotifyInfo paramQueryNotifyInfo)
        {
            ImageLoader.loadImage(paramContext, paramQueryNotifyInfo.getIconUrl(), this.iv_icon, ImageLoader.getDefaultIcon(), -1);
            this.tv_name.setText(paramQueryNotifyInfo.getNickname() == null ? "" : paramQueryNotifyInfo.getNickname());
            // Uses the same divider rule as the other rows: visible only at adapter position 1.
            if (getAdapterPosition() == 1)
                view_divider.setVisibility(View.VISIBLE);
            else
                this.view_divider.setVisibility(View.GONE);
        }
    }

  /**
   * Holds the praise row. It is filled like CommentHolder but has no comment text.
   */
  static class PraiseHolder extends RecyclerView.ViewHolder
  {

        @BindView(R.id.iv_icon)
        CircleImageView iv_icon;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_source)
        TextView tv_source;

        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.view_divider)
        View view_divider;

        public PraiseHolder(View paramView)
        {
            super(paramView);
            ButterKnife.bind(this, paramView);
        }

        public void bind(Context paramContext, QueryNotifyInfo paramQueryNotifyInfo)
        {
            ImageLoader.loadImage(paramContext, paramQueryNotifyInfo.getIconUrl(), this.iv_icon, ImageLoader.getDefaultIcon(), -1);
            this.tv_name.setText(paramQueryNotifyInfo.getNickname() == null ? "" : paramQueryNotifyInfo.getNickname());
            // Joins the nickname and notify content with no separator, as in the comment row, and
            // leaves the line empty when the nickname is null.
            String str = "";
            if (paramQueryNotifyInfo.getNickname() != null)
            {
                str = paramQueryNotifyInfo.getNickname();
                if (paramQueryNotifyInfo.getNotifyContent() != null)
                    str += paramQueryNotifyInfo.getNotifyContent();

            }
            this.tv_source.setText(str);
            // A timestamp of 0 counts as unset and shows an empty string instead of a formatted
            // time.
            this.tv_time.setText(paramQueryNotifyInfo.getTimestamp() == 0L ? "" : TimeFormat.formatTime(paramQueryNotifyInfo.getTimestamp()));
            if (getAdapterPosition() == 1)
                view_divider.setVisibility(View.VISIBLE);
            else
                this.view_divider.setVisibility(View.GONE);
        }

        public void setHeadIconClickListener(NotifyItemAdapter.OnHeadIconClickListener paramOnHeadIconClickListener, QueryNotifyInfo paramQueryNotifyInfo)
        {
            // Rebuilt on every bind with the current item and listener, the same way as in
            // CommentHolder.
            this.iv_icon.setOnClickListener(new PraiseIconClickListener(this, paramOnHeadIconClickListener, paramQueryNotifyInfo));
        }
  }
}
