/*
 * Static view animations with optional callbacks. The two slide helpers run translationX and
 * translationY ObjectAnimators together in a 300 ms linear AnimatorSet and report progress from
 * the translationX value. The two rotate helpers run a 300 ms tween rotation of 180 degrees about
 * the view's center, forward or back, and keep the end state. The end callbacks hang in different
 * places: slideHorizontal listens on its translationX animator, while slideUp listens on the whole
 * set.
 */
package com.fenberix.changke.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class AnimationUtil {


    /**
     * Receives a ratio computed from the current translationX value; how that maps onto 0..1
     * depends on which slide helper sends it.
     */
    public interface AnimationProgressListener{
        void onProgress(float progress);
    }

    public interface AnimationEndListener{
        void onEnd();
    }


    /**
     * Moves translationX from the view's current x to rightMargin, and translationY from its
     * current y to 0, both at the same time.
     */
    public static void slideHorizontal(Context context,
                                       final int rightMargin,
                                       final View targetView,
                                       @Nullable final AnimationEndListener timeEndListener,
                                       @Nullable final AnimationProgressListener progressListener) {


        float beforDuration = targetView.getX();
        float beforDuraTionY = targetView.getY();

        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView,
                                                           "translationX",
                                                           beforDuration,
                                                           rightMargin);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(targetView,
                                                            "translationY",
                                                            beforDuraTionY,
                                                            0);

        final AnimatorSet animatorSet = new AnimatorSet();

        // The duration and interpolator set on the AnimatorSet override those of both child
        // animators.
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new LinearInterpolator());

        // The end callback is attached to the X animator rather than to the set. Both children
        // share the set's duration, so it still fires as the slide finishes.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (timeEndListener != null)
                    timeEndListener.onEnd();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (progressListener != null) {
                    float value = (float) valueAnimator.getAnimatedValue();
                    // Progress is translationX divided by rightMargin: with rightMargin 200 it
                    // reads 0.5 at a value of 100 and 1.0 at the end.
                    progressListener.onProgress(value / rightMargin);
                }
            }
        });

        animatorSet.playTogether(animator1, animator);
        animatorSet.start();
    }

    /**
     * Moves translationX from the current x to 0 and translationY from the current y to -1; the
     * end listener is still null-checked.
     */
    public static void slideUp(View targetView,
                               final AnimationEndListener timeEndListener,
                               @Nullable final AnimationProgressListener progressListener) {

        float beforDuration = targetView.getX();
        float beforDuraTionY = targetView.getY();
        final float h=targetView.getHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView,
                "translationX",
                beforDuration,
                0);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(targetView,
                "translationY",
                beforDuraTionY,
                -1);


        final AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new LinearInterpolator());

        // Here the end callback listens on the whole set, so it fires once both animators have
        // finished.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (timeEndListener != null) {
                    timeEndListener.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (progressListener != null) {
                    float value = (float) valueAnimator.getAnimatedValue();
                    // Progress is translationX divided by the starting x, so it runs from 1.0 down
                    // to 0. Starting at 200, a value of 50 gives 0.25.
                    progressListener.onProgress(value / beforDuration);
                }
            }
        });

        animatorSet.playTogether(animator1, animator);
        animatorSet.start();
    }


    public static void rotateOpen( View textiew_unflod_expend, AnimationEndListener timeEndListener) {

        RotateAnimation mRotateAnimation;

        // Tween rotation from 0 to 180 degrees about the view's center. It changes only how the
        // view is drawn, so the view's rotation property is left untouched.
        mRotateAnimation = new RotateAnimation(0, 180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);

        mRotateAnimation.setDuration(300);//持续时间

        mRotateAnimation.setFillAfter(true);//是否保持动画结束状态

        mRotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(timeEndListener!=null)
                    timeEndListener.onEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        textiew_unflod_expend.startAnimation(mRotateAnimation);
    }

    public static void rotateClose(View textiew_unflod_expend, AnimationEndListener timeEndListener) {

        RotateAnimation mRotateAnimation;

        // The reverse of rotateOpen, from 180 back to 0, so calling it after rotateOpen restores
        // the original orientation on screen.
        mRotateAnimation = new RotateAnimation(180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);

        mRotateAnimation.setDuration(300);//持续时间

        mRotateAnimation.setFillAfter(true);//是否保持动画结束状态

        mRotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(timeEndListener!=null)
                    timeEndListener.onEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        textiew_unflod_expend.startAnimation(mRotateAnimation);
    }
}
