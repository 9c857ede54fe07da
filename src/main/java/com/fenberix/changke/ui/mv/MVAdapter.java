/*
 * Lists the comments of a media item and passes taps on a comment's like button, avatar, name and
 * text to a CommentActionListener. setComments replaces the comment list, appendComments adds to
 * its end and addComment puts one comment at its top. Each change refreshes the whole list. A like
 * tap remembers that row's button and count views, so a later updateLikeState call can repaint
 * them from the Comment passed in without binding the row again.
 */
package com.fenberix.changke.ui.mv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.net.protocol.bean.Comment;
import com.fenberix.changke.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MVAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Comment> comments;
    private CommentActionListener listener;
    /**
     * These are set only in the like-button click handler, when a listener exists. Until then they
     * are null, and updateLikeState skips repainting them.
     */
    private ImageButton likeButton;
    private TextView likeCountView;

    public MVAdapter(Context context) {
        this.context = context;
        comments = new ArrayList<>();
    }

    public void setComments(List<Comment> comments) {
        // An empty or null list is ignored, so the comments already shown stay on screen.
        // Otherwise the given list is stored and used from then on.
        if (CollectionUtils.isNotEmpty(comments)) {
            this.comments = comments;
            notifyDataSetChanged();
        }
    }

    public void appendComments(List<Comment> comments) {
        // The argument must be non-null. The stored list, which may be one passed to setComments,
        // must accept additions.
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    public void addComment(Comment comment, boolean isHot) {
        if (comment != null) {

            // A hot comment replaces the whole list. Otherwise entries whose isEmptyData is true
            // are removed before the new comment goes to position 0.
            if (isHot) {
                this.comments.clear();
            } else {
                removeEmptyComments();
            }

            this.comments.add(0, comment);

            notifyDataSetChanged();
        }
    }

    public CommentViewHolder createCommentHolder(ViewGroup parent, int viewType) {
        View commentView = LayoutInflater.from(context).inflate(R.layout.item_mv_comment, parent, false);
        return new CommentViewHolder(context, commentView);
    }

    private void removeEmptyComments() {
        if (CollectionUtils.isNotEmpty(comments)) {
            for (int index = 0; index < comments.size(); index++) {
                Comment comment = comments.get(index);
                if (comment.isEmptyData()) {
                    comments.remove(comment);
                }
            }
        }
    }
    public void updateLikeState(Comment comment){
        if(comment != null) {
            // Only the like flag is copied into the stored comment. The like count goes only to
            // the remembered view.
            int index = indexOfComment(comment.getCommentId());
            if(index != -1) {
                this.comments.get(index).setIsLike(comment.getIsLike());
            }
        }
        if(comment != null && likeCountView != null) {
            likeCountView.setText("" + comment.getLikenum());
        }
        if(comment != null && likeButton != null) {
            // An isLike of 0 shows icon_thumbs_down, and any other value shows icon_thumbs_up.
            likeButton.setImageResource(comment.getIsLike() == 0 ? R.drawable.icon_thumbs_down : R.drawable.icon_thumbs_up);
        }
    }
    /**
     * Linear search by comment id. Returns -1 when the id is not found or the list is empty.
     */
    public int indexOfComment(long commentId) {
        if(CollectionUtils.isNotEmpty(comments)) {
            for(int i = 0; i < comments.size(); ++i) {
                if(comments.get(i).getCommentId() == commentId) {
                    return i;
                }
            }
        }
        return -1;
    }
    public void setActionListener(CommentActionListener listener) {
        this.listener = listener;
    }

    public void bindCommentHolder(final CommentViewHolder holder, int position) {
        final Comment comment = this.comments.get(position);

        holder.bind(comment);

        // The listeners are created again on every bind, each capturing the comment at this
        // position.
        holder.thumbsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPraseClick(comment);
                    // Remembering the tapped row's views lets updateLikeState repaint them once
                    // the like result comes back.
                    likeButton = holder.thumbsButton;
                    likeCountView = holder.likeCountView;
                }
            }
        });

        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPersonClick(comment);
                }
            }
        });

        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPersonClick(comment);
                }
            }
        });

        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCommentCLick(comment);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The null check covers a list of null. The constructor and setComments never store null.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCommentHolder((CommentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommentHolder(parent, viewType);
    }

    public interface CommentActionListener {
        void onPraseClick(Comment comment);

        void onPersonClick(Comment comment);

        void onCommentCLick(Comment comment);
    }
}
