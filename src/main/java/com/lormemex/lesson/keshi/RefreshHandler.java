/*
 * Handler that, after normal dispatch, sets the outer scrollIdle to true for every message,
 * whatever its what value.
 */
package com.lormemex.lesson.keshi;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	private final oku54c1u724cu7c7bu522b outer;

	RefreshHandler(oku54c1u724cu7c7bu522b outer) {
		this.outer = outer;
	}

	public void dispatchMessage(Message arg0) {
		super.dispatchMessage(arg0);
		// 滑动事件处理完毕
		outer.scrollIdle = true;
	}
}
