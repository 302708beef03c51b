/*
 * Animator listener that keeps a reference to one AnimShopButton; its end callback takes no
 * action.
 */
package com.lormemex.zsqdlb.keshi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimShopButtonEndListener extends AnimatorListenerAdapter {
    final AnimShopButton button;

    AnimShopButtonEndListener(AnimShopButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }
}
