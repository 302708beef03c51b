/*
 * ScrollView that reports each scroll change to at most one listener, after its superclass has
 * handled the change, passing itself with the new and old offsets.
 */
package com.lormemex.zsqdlb.keshi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
	private ScrollViewListener listener = null;

	public ObservableScrollView(Context context) {
		super(context);
	}
	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ObservableScrollView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}
	/**
	 * Replaces any earlier listener; passing null stops the forwarding.
	 */
	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.listener = scrollViewListener;
	}
	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// The superclass runs first, so the view's own scroll state is already updated when the
		// listener is called.
		super.onScrollChanged(x, y, oldx, oldy);
		if (listener != null)
			listener.onScrollChanged(this, x, y, oldx, oldy);
	}
}
