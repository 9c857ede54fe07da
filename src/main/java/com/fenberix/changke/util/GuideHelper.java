package com.fenberix.changke.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenberix.changke.R;

/**
 * The live room's praise animation: a heart rises from the anchor view (the like button) inside
 * the panel, fades out and is removed.
 */
public class GuideHelper {

    public static void showGuide(Context context, View anchor, ViewGroup panel) {
        if (context == null || anchor == null || panel == null) {
            return;
        }
        final ViewGroup parent = panel;
        final ImageView heart = new ImageView(context);
        heart.setImageResource(R.drawable.icon_mv_liked);
        int size = anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        parent.addView(heart, new ViewGroup.LayoutParams(size, size));
        int[] anchorPos = new int[2];
        int[] panelPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        parent.getLocationInWindow(panelPos);
        heart.setX(anchorPos[0] - panelPos[0]);
        heart.setY(anchorPos[1] - panelPos[1]);
        float rise = Math.max(parent.getHeight() / 2f, anchor.getHeight() * 4f);
        float drift = (float) ((Math.random() - 0.5) * anchor.getWidth() * 2);
        heart.animate().translationYBy(-rise).translationXBy(drift).alpha(0f).setDuration(2000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        parent.removeView(heart);
                    }
                }).start();
    }

    public static void showPraiseAnimation(Context context, View anchor, ViewGroup panel) {
        showGuide(context, anchor, panel);
    }
}
