package com.fenberix.changke.ui.widget.gift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenberix.changke.R;

import java.util.LinkedList;

/**
 * 大礼物动画: plays one full-screen gift at a time over the given FrameLayout (the gift picture and
 * "who sent what" fade in, stay and fade out); gifts that arrive meanwhile wait their turn.
 * release() drops the waiting ones when the room closes.
 */
public class BigGiftManager {

    private static final LinkedList<Object[]> waiting = new LinkedList<>();
    private static boolean playing;

    private BigGiftManager() {
    }

    public static void show(Context context, FrameLayout anchor, int level, String nickname, String giftName, String url) {
        waiting.add(new Object[]{context, anchor, level, nickname, giftName, url});
        if (!playing) {
            playNext();
        }
    }

    private static void playNext() {
        final Object[] gift = waiting.poll();
        playing = gift != null;
        if (gift == null) {
            return;
        }
        final Context context = (Context) gift[0];
        new BigGiftAnim.Builder(context)
                .inflateLayout(R.layout.view_big_gift)
                .setTargetIds(R.id.iv_big_gift, R.id.tv_big_gift_text)
                .setAnchor((View) gift[1], new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .setAnimatorIds(R.animator.big_gift_show, R.animator.big_gift_show)
                .setTargetsListener(new BigGiftAnim.OnTargetsReadyListener() {
                    @Override
                    public void onTargetsReady(View root, View[] targets) {
                        Glide.with(context).load((String) gift[5]).placeholder(R.drawable.big_gift_placeholder).into((ImageView) targets[0]);
                        ((TextView) targets[1]).setText(context.getString(R.string.big_gift_text, gift[2], gift[3], gift[4]));
                    }
                })
                .setEndListener(new BigGiftAnim.OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd(String tag) {
                        playNext();
                    }
                })
                .build()
                .start();
    }

    public static void release() {
        waiting.clear();
    }
}
