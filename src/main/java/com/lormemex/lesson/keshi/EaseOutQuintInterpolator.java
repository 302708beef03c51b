/*
 * Ease-out quintic curve 1 + (f-1)^5, where f = 0 gives 0, f = 0.5 gives 0.96875 and f = 1 gives
 * 1.
 */
package com.lormemex.lesson.keshi;

import android.view.animation.Interpolator;

class EaseOutQuintInterpolator implements Interpolator {
	EaseOutQuintInterpolator() {
		super();
	}

	@Override
	public float getInterpolation(float f) {
		float f1 = f - 1F;
		return 1F + f1 * (f1 * f1 * f1 * f1);
	}
}
