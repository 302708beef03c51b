/*
 * Passes each animated float from a ValueAnimator into the switch view's setKnobMoveRate, one call
 * per animation frame.
 */
package com.lormemex.lesson.keshi;

import android.animation.ValueAnimator;

class KnobMoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final ShSwitchView owner;

	KnobMoveUpdateListener(ShSwitchView swsitchview) {
		owner = swsitchview;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueanimator) {
		owner.setKnobMoveRate(((Float) valueanimator.getAnimatedValue()).floatValue());
	}
}
