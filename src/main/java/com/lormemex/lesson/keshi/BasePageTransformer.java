/*
 * Routes each ViewPager transformPage call to one of three abstract hooks by the page's position:
 * offscreen beyond either side, the left half from -1 to 0, or the right half above 0 up to 1.
 * Subclasses supply the hooks, and the static create factory hands back a concrete transformer.
 */
package com.lormemex.lesson.keshi;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ok.xsfanyexiaoguo.TransformConfig;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View page, float position) {
		// Position 0 is the centred page, and -1 and 1 are one page width to either side, so
		// exactly 0 goes to the left-half hook.
		if (position < -1) { // (-inf,-1)
			transformOffscreen(page, position);

		} else if (position <= 0) { // [-1,0]
			transformLeftHalf(page, position);

		} else if (position <= 1) { // (0,1]
			transformRightHalf(page, position);
		} else { // (1,+inf)
			transformOffscreen(page, position);
		}
	}

	/**
	 * Applied to pages outside the range [-1,1].
	 */
	public abstract void transformOffscreen(View page, float position);

	/**
	 * Receives positions from -1 to 0 inclusive, e.g. -0.5 for a page half scrolled off to the
	 * left.
	 */
	public abstract void transformLeftHalf(View page, float position);

	/**
	 * Receives positions above 0 up to 1, e.g. 1 for a page lying fully to the right.
	 */
	public abstract void transformRightHalf(View page, float position);

	/**
	 * Always returns a {@link ScalePageTransformer}; the given effect is not used.
	 */
	public static BasePageTransformer create(TransformConfig transformEffect) {
		return new ScalePageTransformer();
	}
}
