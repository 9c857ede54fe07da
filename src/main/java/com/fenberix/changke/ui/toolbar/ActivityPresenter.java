package com.fenberix.changke.ui.toolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.config.ActivityConfig;

/**
 * Applies a screen's ActivityConfig to the toolbar (R.id.toolbar) of its content view and keeps
 * the toolbar's title and right-hand text or icon.
 */
public class ActivityPresenter {

    private static final String KEY_TITLE = "toolbar_title";

    /** Told when the right-hand text or icon is tapped. */
    public interface Listener {
        void onRightClick(View view);
    }

    /** Also told when the toolbar's back button is tapped. */
    public interface DialogListener extends Listener {
        void onBackClick();
    }

    private ActivityConfig config;
    private View contentView;
    private Toolbar toolbar;
    private TextView titleView;
    private TextView rightTextView;
    private ImageView rightIconView;
    private CharSequence title;
    private Listener listener;
    private View.OnClickListener rightIconClickListener;

    public void attach(ActivityConfig config, View contentView) {
        this.config = config;
        this.contentView = contentView;
        if (contentView == null) {
            return;
        }
        toolbar = (Toolbar) contentView.findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        titleView = (TextView) toolbar.findViewById(R.id.toolbar_title_tv);
        Drawable background = toolbar.getBackground();
        if (background != null) {
            background.mutate().setAlpha((int) (config.initAlpha() * 255));
        }
        Context context = toolbar.getContext();
        if (config.applyImmersive() && context instanceof Activity && Build.VERSION.SDK_INT >= 19) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
            toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBarHeight,
                    toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        }
        if (config.applyScroll() && toolbar.getLayoutParams() instanceof AppBarLayout.LayoutParams) {
            ((AppBarLayout.LayoutParams) toolbar.getLayoutParams()).setScrollFlags(
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        }
    }

    public void detach() {
        config = null;
        contentView = null;
        toolbar = null;
        titleView = null;
        rightTextView = null;
        rightIconView = null;
        listener = null;
        rightIconClickListener = null;
    }

    public void onSave(Bundle state) {
        if (state != null && title != null) {
            state.putCharSequence(KEY_TITLE, title);
        }
    }

    public void onRestore(Bundle state) {
        if (state != null && state.containsKey(KEY_TITLE)) {
            setTitle(state.getCharSequence(KEY_TITLE));
        }
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        } else if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public void setRightText(String text) {
        TextView view = rightTextView();
        if (view != null) {
            view.setText(text);
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    public void setRightClickListener(Listener listener) {
        this.listener = listener;
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
        if (toolbar != null) {
            final Context context = toolbar.getContext();
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ActivityPresenter.this.listener instanceof DialogListener) {
                        ((DialogListener) ActivityPresenter.this.listener).onBackClick();
                    }
                    if (context instanceof Activity) {
                        ((Activity) context).onBackPressed();
                    }
                }
            });
        }
    }

    public void setRightIcon(int resId, View.OnClickListener clickListener) {
        this.rightIconClickListener = clickListener;
        if (rightIconView == null && contentView != null) {
            View found = contentView.findViewById(R.id.toolbar_right_iv);
            if (found instanceof ImageView) {
                rightIconView = (ImageView) found;
            } else if (toolbar != null) {
                rightIconView = new ImageView(toolbar.getContext());
                rightIconView.setId(R.id.toolbar_right_iv);
                toolbar.addView(rightIconView, new Toolbar.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
            }
        }
        if (rightIconView != null) {
            rightIconView.setImageResource(resId);
            rightIconView.setVisibility(View.VISIBLE);
            rightIconView.setOnClickListener(rightClick);
        }
    }

    private TextView rightTextView() {
        if (rightTextView == null && contentView != null) {
            View found = contentView.findViewById(R.id.toolbar_right_tv);
            if (found instanceof TextView) {
                rightTextView = (TextView) found;
            } else if (toolbar != null) {
                rightTextView = new TextView(toolbar.getContext());
                rightTextView.setId(R.id.toolbar_right_tv);
                toolbar.addView(rightTextView, new Toolbar.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
            }
            if (rightTextView != null) {
                rightTextView.setOnClickListener(rightClick);
            }
        }
        return rightTextView;
    }

    private final View.OnClickListener rightClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == rightIconView && rightIconClickListener != null) {
                rightIconClickListener.onClick(v);
            }
            if (listener != null) {
                listener.onRightClick(v);
            }
        }
    };
}
