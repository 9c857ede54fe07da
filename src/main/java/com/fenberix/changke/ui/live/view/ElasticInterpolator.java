/*
 * Maps animation progress through elastic easing curves, an exponentially scaled sine wave that
 * overshoots and settles. The chosen direction picks one of three private formulas. Each formula
 * fixes the endpoints at 0 and 1 and fills in defaults for a zero period or an amplitude below 1.
 */
package com.fenberix.changke.ui.live.view;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {

    private float amplitude;
    private float period;
    private EasingType.Type type;

    public ElasticInterpolator(EasingType.Type type, float amplitude, float period) {
        this.type = type;
        this.amplitude = amplitude;
        this.period = period;
    }

    @Override
    public float getInterpolation(float value) {
        // A null type matches no branch and yields 0 for every input.
        return (type == EasingType.Type.IN) ? in(value, amplitude, period) : (type == EasingType.Type.OUT) ? out(value, amplitude, period)
                : (type == EasingType.Type.INOUT) ? inout(value, amplitude, period) : 0.0f;
    }

    /**
     * Elastic easing in, where the oscillation grows toward the end. With amplitude 1 and period
     * 0.3, t = 0.5 gives -0.015625, a small dip below zero before the curve heads for 1.
     */
    private float in(float t, float aAmplitude, float aPeriod) {
        float amplitude = aAmplitude;
        float period = aPeriod;
        if (t == 0.0f) {
            return 0.0f;
        } else if (t >= 1.0f) {
            return 1.0f;
        } else {
            double pi = Math.PI * 2;
            float s;
            if (period == 0.0f) {
                period = 0.3f;
            }
            // Amplitudes under 1 are raised to 1. s is the phase shift that puts a zero crossing
            // of the sine at the end. p / 4 equals the general formula when amplitude is 1,
            // because asin(1) is pi / 2.
            if (amplitude == 0.0f || amplitude < 1.0f) {
                amplitude = 1.0f;
                s = period / 4.0f;
            } else {
                s = (float) (period / (2 * Math.PI) * Math.asin(1 / amplitude));
            }
            t = t - 1.0f;
            return (float) -(amplitude * Math.pow(2, 10 * t) * Math.sin((t - (s)) * pi / period));
        }
    }

    /**
     * Elastic easing out: an exponentially decaying sine wave,
     * decelerating from zero velocity.
     */
    private float out(float t, float aAmplitude, float aPeriod) {
        float amplitude = aAmplitude;
        float period = aPeriod;
        float s;
        if (t == 0.0f) {
            return 0.0f;
        } else if (t >= 1.0f) {
            return 1.0f;
        } else {
            double pi = Math.PI * 2;
            if (period == 0.0f) {
                period = 0.3f;
            }
            if (amplitude == 0.0f || amplitude < 1.0f) {
                amplitude = 1.0f;
                s = period / 4.0f;
            } else {
                s = (float) (period / (2 * Math.PI) * Math.asin(1 / amplitude));
            }
            // With amplitude 1 and period 0.3, t = 0.5 gives 2^-5 * sin(2.618) + 1 = 0.03125 * 0.5
            // + 1 = 1.015625, slightly past the target.
            return (float) (amplitude * Math.pow(2, -10 * t) * Math.sin((t - (s)) * pi / period) + 1);
        }
    }

    /**
     * Elastic easing in/out: an exponentially decaying sine wave,
     * accelerating until halfway, then decelerating.
     */
    private float inout(float t, float aAmplitude, float aPeriod) {
        float amplitude = aAmplitude;
        float period = aPeriod;
        float s;

        if (t == 0.0f) {
            return 0.0f;
        } else if (t >= 1.0f) {
            return 1.0f;
        } else {
            double pi = Math.PI * 2;
            float t2 = t * 2;
            if (period == 0.0f) {
                // The default period is 1.5 times the 0.3 used by the other two curves, because
                // each half of this curve covers only half the time.
                period = 0.45000002f;
            }
            if (amplitude == 0.0f || amplitude < 1.0f) {
                amplitude = 1.0f;
                s = period / 4.0f;
            } else {
                s = (float) (period / (2 * Math.PI) * Math.asin(1 / amplitude));
            }
            // t2 runs from 0 to 2. Each half reuses the in or out shape on t2 - 1 and scales it by
            // 0.5, with the second half shifted up by 1, so both halves meet at 0.5 when t is 0.5.
            if (t2 < 1.0f) {
                t2 = t2 - 1.0f;
                return (float) (-.5f * (amplitude * Math.pow(2, 10 * t2) * Math.sin((t2 - s) * pi / period)));
            } else {
                t2 = t2 - 1.0f;
                return (float) (amplitude * Math.pow(2, -10 * t2) * Math.sin((t2 - (s)) * pi / period) * .5f + 1.0f);
            }
        }
    }
}
