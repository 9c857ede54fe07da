/*
 * Binds one comment row in a RecyclerView list. The constructor looks up every child view once.
 * bind() then either shows a single placeholder text or fills in the avatar, name, reply-prefixed
 * content, like count, time and thumbs icon. The certification badge is set on its own, before the
 * content branch.
 */
package com.fenberix.changke.ui.mv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.net.protocol.bean.Comment;
import com.fenberix.changke.utils.DateUtils;
import com.fenberix.changke.utils.DensityUtil2;
import com.fenberix.changke.utils.WaterMarkUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;

/**
 * Caches the row's child views so that bind() can be called many times on a recycled row without
 * looking them up again.
 */
public class CommentViewHolder extends RecyclerView.ViewHolder {

    public CommentViewHolder(Context ctx, View itemView) {
        super(itemView);
        this.context=ctx;
        avatarView = (CircleImageView) itemView.findViewById(R.id.iv_comment_avatar);
        nameView = (TextView) itemView.findViewById(R.id.tv_comment_name);
        likeCountView = (TextView) itemView.findViewById(R.id.tv_comment_count);
        contentView= (TextView) itemView.findViewById(R.id.tv_comment_des);
        timeView=(TextView)itemView.findViewById(R.id.tv_comment_time);
        thumbsButton = (ImageButton)itemView.findViewById(R.id.ib_comment_thumbs);
        emptyView=(TextView) itemView.findViewById(R.id.tv_item_comment_empty);
        dataLayout=(LinearLayout) itemView.findViewById(R.id.ll_mv_comment_data);

        certificationView=(ImageView) itemView.findViewById(R.id.iv_play_comment_certificaion);
    }
    /**
     * Stored from the constructor but never read in this class; bind() takes its Context from
     * likeCountView instead.
     */
    private final Context context;
    TextView emptyView;
    final private LinearLayout dataLayout;
    final CircleImageView avatarView;
    final private ImageView certificationView;
    final TextView nameView;
    final TextView likeCountView;
    final TextView contentView;
    TextView timeView;
    final ImageButton thumbsButton;

    /**
     * Fills the cached views from one Comment; a null comment only hides the badge and leaves
     * every other view as it was.
     */
    public void bind(Comment comment) {
        // authType 0 or a null comment hides the badge. A value of 1 picks the personal drawable,
        // and any other non-zero value, such as 2, picks the enterprise one.
        if (comment != null && comment.getAuthType() != 0) {
            certificationView.setVisibility(View.VISIBLE);
            certificationView.setBackgroundResource(comment.getAuthType() == 1 ? R.drawable.avatar_v_personal
                    : R.drawable.avatar_v_enterprise);
        } else {
            // Both branches set visibility because a recycled row would otherwise keep the
            // previous comment's badge.
            certificationView.setVisibility(View.GONE);
        }
        if (comment != null) {
            // Empty-data comments reuse getContent() as the placeholder text and hide the whole
            // data layout.
            if (comment.isEmptyData()) {
                dataLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText(comment.getContent());
            } else {
                dataLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                WaterMarkUtils.loadIconByUrl(likeCountView.getContext(), comment.getIconUrl(), avatarView, R.drawable.ic_avatar_default);
                nameView.setText(comment.getNickname());
                DensityUtil2.adjustTextView(likeCountView.getContext(), nameView);
                // The red prefix is added only when there is a non-zero reply target and the
                // content does not already contain "@" plus that nickname. For example, toNickname
                // "Ann" with content "hi" renders a red "@Ann" followed by " hi", while content
                // "@Ann hi" is left as is. The null check comes before the compare so the boxed id
                // is never unboxed while null.
                if (comment.getTouserId() != null && comment.getTouserId() != 0 && !comment.getContent().contains("@" + comment.getToNickname())) {
                    // Both user strings are HTML-encoded so that the font tag is the only markup
                    // Html.fromHtml interprets.
                    contentView.setText(Html.fromHtml("<font color='#FF0000'>@" + TextUtils.htmlEncode(comment.getToNickname()) + "</font> " + TextUtils.htmlEncode(comment.getContent())));
                } else {
                    contentView.setText(Html.fromHtml(TextUtils.htmlEncode(comment.getContent())));
                }
                // Concatenating with "" makes the count a String; passing an int to setText would
                // be taken as a string resource id.
                likeCountView.setText(comment.getLikenum() + "");
                // If formatting throws, the exception is only printed and timeView keeps whatever
                // text it had before.
                try {
                    this.timeView.setText(DateUtils.formatTimestamp(comment.getTimeMillis(), "MM-dd HH:mm"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // isLike 0 shows the thumbs-down icon; any other value shows thumbs-up.
                thumbsButton.setImageResource(comment.getIsLike() == 0 ? R.drawable.icon_thumbs_down : R.drawable.icon_thumbs_up);
            }
        }
    }


}
