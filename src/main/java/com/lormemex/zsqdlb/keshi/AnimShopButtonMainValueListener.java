/*
 * Per-frame update listener: each frame it writes the animator's Float value into the button's
 * mainFraction and invalidates the button, so the next draw uses it.
 */
package com.lormemex.zsqdlb.keshi;

import android.animation.ValueAnimator;

class AnimShopButtonMainValueListener implements ValueAnimator.AnimatorUpdateListener {
    final AnimShopButton button;

    AnimShopButtonMainValueListener(AnimShopButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values, as from ValueAnimator.ofFloat, or this cast
        // fails.
        this.button.mainFraction = (Float) animator.getAnimatedValue();
        this.button.invalidate();
    }
}
