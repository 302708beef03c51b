/*
 * Touch listener that closes the outer tab bar's panel and hides the cover view on any touch. It
 * returns false so the touched view still handles the event.
 */
package com.lormemex.lesson.keshi;

import android.view.MotionEvent;
import android.view.View;

class TouchHideListener2 implements View.OnTouchListener {
	private final oku53d1u73b0u7c7bu522b outer;

	TouchHideListener2(oku53d1u73b0u7c7bu522b outer) {
		this.outer = outer;
	}


	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		//点击界面时隐藏tabBar弹窗
		outer.tabBar.hidePanel();
		outer.coverView.setVisibility(View.GONE);
		return false;
	}
}
