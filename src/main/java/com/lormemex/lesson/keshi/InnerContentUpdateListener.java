/*
 * Forwards each frame's animated float from a ValueAnimator to the switch view's
 * setInnerContentRate.
 */
package com.lormemex.lesson.keshi;

import android.animation.ValueAnimator;

class InnerContentUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final ShSwitchView owner;

	InnerContentUpdateListener(ShSwitchView swsitchview) {
		owner = swsitchview;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueanimator) {
		// The animator must be set up with float values, or this cast fails.
		owner.setInnerContentRate(((Float) valueanimator.getAnimatedValue()).floatValue());
	}
}
