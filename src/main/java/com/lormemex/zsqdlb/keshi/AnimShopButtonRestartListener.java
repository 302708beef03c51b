/*
 * When the watched animation ends and the button's count is still 0, starts the button's
 * resetAnimator.
 */
package com.lormemex.zsqdlb.keshi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

class AnimShopButtonRestartListener extends AnimatorListenerAdapter {
    final AnimShopButton button;

    AnimShopButtonRestartListener(AnimShopButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if(this.button.count == 0) {
            Log.d(AnimShopButton.TAG, "现在还是0onAnimationEnd() called with: animation = [" + animator + "]");
            // The null check skips buttons with no reset animator, and the isRunning check keeps a
            // second end event from restarting a reset already under way.
            if(this.button.resetAnimator != null && !this.button.resetAnimator.isRunning()) {
                this.button.resetAnimator.start();
            }
        }

    }
}
