/*
 * Animator listener whose start and end callbacks read the button's count. At start, a count of
 * exactly 1 clears resting; at end, a count of 1 or more clears animating and starts
 * shrinkAnimator.
 */
package com.lormemex.zsqdlb.keshi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

class AnimShopButtonShrinkListener extends AnimatorListenerAdapter {
    final AnimShopButton button;

    AnimShopButtonShrinkListener(AnimShopButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if(this.button.count >= 1) {
            this.button.animating = false;
        }

        if(this.button.count >= 1) {
            Log.d(AnimShopButton.TAG, "现在还是》=1 开始收缩动画");
            // Starts the shrink only when it exists and is idle, so repeated end events never
            // restart it midway.
            if(this.button.shrinkAnimator != null && !this.button.shrinkAnimator.isRunning()) {
                this.button.shrinkAnimator.start();
            }
        }

    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Only a count of exactly 1 clears resting; with a count of 2 or more, resting keeps its
        // value.
        if(this.button.count == 1) {
            this.button.resting = false;
        }

    }
}
