/*
 * Eases progress as (f - 1)^5 + 1: 0 maps to 0, 1 maps to 1, and 0.5 already maps to 0.96875.
 */
package app.core;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {
    EaseOutQuintInterpolator() {
    }

    public float getInterpolation(float f) {
        float t = f - 1.0f;
        return ((((t * t) * t) * t) * t) + 1.0f;
    }
}
