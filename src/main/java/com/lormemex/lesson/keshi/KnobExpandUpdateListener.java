/*
 * Passes each animated float from a ValueAnimator into the switch view's setKnobExpandRate, one
 * call per animation frame.
 */
package com.lormemex.lesson.keshi;

import android.animation.ValueAnimator;

class KnobExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final ShSwitchView owner;

	KnobExpandUpdateListener(ShSwitchView swsitchview) {
		owner = swsitchview;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueanimator) {
		owner.setKnobExpandRate(((Float) valueanimator.getAnimatedValue()).floatValue());
	}
}
