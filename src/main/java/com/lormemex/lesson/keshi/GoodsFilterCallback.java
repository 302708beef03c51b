/*
 * Handles the four tab events and the refresh event of CategoryPageView2's Leitab panel. Each show
 * method first brings filterView back if it is GONE, pinned to the top of its AbsoluteLayout, and
 * then switches filterView to the matching tab. Only the first tab also drives the overlay.
 * refresh copies the filter state to the header tab and reloads the goods list from page one with
 * the new sort order.
 */
package com.lormemex.lesson.keshi;

import android.view.View;
import android.widget.AbsoluteLayout;

/** 筛选面板回调 */
class GoodsFilterCallback implements Leitab.PanelListener {
    final CategoryPageView2 owner;
    GoodsFilterCallback(CategoryPageView2 owner) { this.owner = owner; }
    @Override
    public void showFirst() {
        if (owner.filterView.getVisibility() == View.GONE) {
            // The cast needs filterView to sit inside an AbsoluteLayout; any other parent would
            // throw ClassCastException here.
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) owner.filterView.getLayoutParams();
            // Resetting y to 0 makes the panel reappear at the top, whatever offset it had when it
            // was hidden.
            lp.y = 0;
            owner.filterView.setLayoutParams(lp);
            owner.filterView.setVisibility(View.VISIBLE);
        }
        // toggleFirstTab's result decides the overlay: true shows it and false hides it, so the
        // overlay follows the first tab opening and closing.
        if (owner.filterView.toggleFirstTab())
            owner.overlay.setVisibility(View.VISIBLE);
        else
            owner.overlay.setVisibility(View.GONE);
    }
    @Override
    public void showSecond() {
        if (owner.filterView.getVisibility() == View.GONE) {
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) owner.filterView.getLayoutParams();
            lp.y = 0;
            owner.filterView.setLayoutParams(lp);
            owner.filterView.setVisibility(View.VISIBLE);
        }
        // The second to fourth tabs leave the overlay as it is.
        owner.filterView.selectSecondTab();
    }
    @Override
    public void showThird() {
        if (owner.filterView.getVisibility() == View.GONE) {
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) owner.filterView.getLayoutParams();
            lp.y = 0;
            owner.filterView.setLayoutParams(lp);
            owner.filterView.setVisibility(View.VISIBLE);
        }
        owner.filterView.selectThirdTab();
    }
    @Override
    public void showFourth() {
        if (owner.filterView.getVisibility() == View.GONE) {
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) owner.filterView.getLayoutParams();
            lp.y = 0;
            owner.filterView.setLayoutParams(lp);
            owner.filterView.setVisibility(View.VISIBLE);
        }
        owner.filterView.selectFourthTab();
    }
    @Override
    public void refresh() {
        owner.headerTab.setState(owner.filterView.getState());
        // The sort suffix has to be set before loadFirstPage, or the first page would be fetched
        // with the old order.
        owner.goodsRequest.setOrderSuffix(owner.filterView.getSortParam());
        owner.goodsRequest.loadFirstPage();
    }
}
