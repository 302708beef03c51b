/*
 * Per-frame update listener: each frame it stores the animator's Float value in the button's
 * subFraction and invalidates the button so it redraws with that value.
 */
package com.lormemex.zsqdlb.keshi;

import android.animation.ValueAnimator;

class AnimShopButtonSubUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final AnimShopButton button;

    AnimShopButtonSubUpdateListener(AnimShopButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animated value must be a Float; other value types throw ClassCastException on this
        // cast.
        this.button.subFraction = (Float) animator.getAnimatedValue();
        this.button.invalidate();
    }
}
