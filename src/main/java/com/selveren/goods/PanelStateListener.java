/*
 * Keeps the floating tab bar, side tab and loader in step when a tab is chosen or sorting changes.
 * Each show method first makes a hidden tab visible at y = 0 of its AbsoluteLayout, then selects
 * its tab. refresh copies the toggle and state across, applies the sort parameter and reloads the
 * first page.
 */
package com.selveren.goods;

import android.widget.AbsoluteLayout;

class PanelStateListener implements Leitab.PanelListener {
    final GoodsListView owner;

    PanelStateListener(GoodsListView view) {
        owner = view;
    }

    @Override
    public void showFirst() {
        AbsoluteLayout.LayoutParams params;
        // 8 is View.GONE. The tab is reset to the top only when it was hidden, so a visible tab
        // keeps its position.
        if (owner.tab.getVisibility() == 8) {
            params = (AbsoluteLayout.LayoutParams) owner.tab.getLayoutParams();
            params.y = 0;
            owner.tab.setLayoutParams(params);
            owner.tab.setVisibility(0);
        }
        // The cover view is shown only while toggleFirstTab returns true, and hidden otherwise.
        if (owner.tab.toggleFirstTab()) {
            owner.coverView.setVisibility(0);
        } else {
            owner.coverView.setVisibility(8);
        }
    }

    @Override
    public void showSecond() {
        AbsoluteLayout.LayoutParams params;
        if (owner.tab.getVisibility() == 8) {
            params = (AbsoluteLayout.LayoutParams) owner.tab.getLayoutParams();
            params.y = 0;
            owner.tab.setLayoutParams(params);
            owner.tab.setVisibility(0);
        }
        owner.tab.selectSecondTab();
    }

    @Override
    public void showThird() {
        AbsoluteLayout.LayoutParams params;
        if (owner.tab.getVisibility() == 8) {
            params = (AbsoluteLayout.LayoutParams) owner.tab.getLayoutParams();
            params.y = 0;
            owner.tab.setLayoutParams(params);
            owner.tab.setVisibility(0);
        }
        owner.tab.selectThirdTab();
    }

    @Override
    public void showFourth() {
        AbsoluteLayout.LayoutParams params;
        if (owner.tab.getVisibility() == 8) {
            params = (AbsoluteLayout.LayoutParams) owner.tab.getLayoutParams();
            params.y = 0;
            owner.tab.setLayoutParams(params);
            owner.tab.setVisibility(0);
        }
        owner.tab.selectFourthTab();
    }

    @Override
    public void refresh() {
        // The visible bar is the source of the toggle: when the floating tab is hidden, the side
        // tab's toggle wins, and otherwise the floating tab's toggle wins.
        if (owner.tab.getVisibility() == 8) {
            owner.tab.toggle.setOn(owner.sideTab.toggle.isOn());
        } else {
            owner.sideTab.toggle.setOn(owner.tab.toggle.isOn());
        }
        owner.sideTab.setState(owner.tab.getState());
        // The sort parameter must be set before loadFirstPage so the reload uses it.
        owner.loader.setSortParam(owner.tab.getSortParam());
        owner.loader.loadFirstPage();
    }
}
