package com.fenberix.changke.ui.widget.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

/**
 * When a BigGiftAnim's animators finish, takes its layout off the anchor and tells its end
 * listener the animation's tag.
 */
class GiftAnimatorListener extends AnimatorListenerAdapter {

    private final BigGiftAnim anim;

    GiftAnimatorListener(BigGiftAnim anim) {
        this.anim = anim;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ((ViewGroup) anim.anchor).removeView(anim.layout);
        if (anim.endListener != null) {
            anim.endListener.onAnimationEnd(anim.tag);
        }
    }
}
