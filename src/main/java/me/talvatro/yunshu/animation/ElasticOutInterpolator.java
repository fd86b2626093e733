package me.talvatro.yunshu.animation;

import android.view.animation.LinearInterpolator;

/**
 * A bouncing Interpolator; the period controls how the bounce oscillates before settling at 1.
 */
public class ElasticOutInterpolator extends LinearInterpolator {

    private float period = 0.4f;

    @Override
    public float getInterpolation(float input) {
        // map to curve f(t) = a * b^(-10t) * sin( (t - s)(2pi / p ) ) + 1
        float a = 1.0f;
        float s = period / 4.0f;

        return (float) (a * Math.pow(2.0f, -10.0f * input) * Math.sin((input - s)
                * (2.0f * Math.PI) / period) + 1.0f);
    }
}
