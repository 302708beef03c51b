package com.lormemex.zsqdlb.keshi;

/**
 * ObservableScrollView 的滚动回调。
 */
public interface ScrollViewListener {
	void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
