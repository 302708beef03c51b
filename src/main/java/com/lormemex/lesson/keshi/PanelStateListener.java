/*
 * Reacts to Leitab panel requests for the outer object. Each of the four show methods first puts a
 * hidden tab bar back at the top and makes it visible, then selects the matching tab. refresh
 * copies the tab bar's state into the filter tab and reloads the first page using the tab bar's
 * sort parameter.
 */
package com.lormemex.lesson.keshi;

import android.view.View;
import android.widget.AbsoluteLayout;

class PanelStateListener implements Leitab.PanelListener {
	private final oku53d1u73b0u7c7bu522b outer;

	PanelStateListener(oku53d1u73b0u7c7bu522b outer) {
		this.outer = outer;
	}

	@Override
	public void showFirst() {

		if (outer.tabBar.getVisibility() == View.GONE) {
			// The cast needs tabBar to sit in an AbsoluteLayout. Setting y to 0 pins it to the top
			// before it shows, since LoadMoreScrollListener2 may have set it GONE.
			AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) outer.tabBar.getLayoutParams();
			params.y=0;
			outer.tabBar.setLayoutParams(params);
			outer.tabBar.setVisibility(View.VISIBLE);
		}

		// Only the first tab toggles. The cover view follows toggleFirstTab's result, while the
		// other show methods leave the cover as it is.
		if(outer.tabBar.toggleFirstTab()){
			outer.coverView.setVisibility(View.VISIBLE);
		}else{
			outer.coverView.setVisibility(View.GONE);
		}
	}

	@Override
	public void showSecond() {
		if (outer.tabBar.getVisibility() == View.GONE) {
			AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) outer.tabBar.getLayoutParams();
			params.y=0;
			outer.tabBar.setLayoutParams(params);
			outer.tabBar.setVisibility(View.VISIBLE);
		}
		outer.tabBar.selectSecondTab();
	}

	@Override
	public void showThird() {
		if (outer.tabBar.getVisibility() == View.GONE) {
			AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) outer.tabBar.getLayoutParams();
			params.y=0;
			outer.tabBar.setLayoutParams(params);
			outer.tabBar.setVisibility(View.VISIBLE);
		}
		outer.tabBar.selectThirdTab();
	}

	@Override
	public void showFourth() {
		if (outer.tabBar.getVisibility() == View.GONE) {
			AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) outer.tabBar.getLayoutParams();
			params.y=0;
			outer.tabBar.setLayoutParams(params);
			outer.tabBar.setVisibility(View.VISIBLE);
		}
		outer.tabBar.selectFourthTab();
	}

	@Override
	public void refresh() {
		// 更新筛选标签
		outer.filterTab.setState(outer.tabBar.getState());
		// 更新数据加载器
		outer.dataLoader.setOrderSuffix(outer.tabBar.getSortParam());
		// setOrderSuffix runs before loadFirstPage so that the first request already carries the
		// new sort parameter.
		outer.dataLoader.loadFirstPage();
	}
}
