/*
 * Panel listener for the goods list's tab bar. Each of the four show methods first makes a hidden
 * floating tab visible at the top, then selects its matching tab. showFirst also shows or hides
 * the cover view from the toggle result. refresh copies the floating tab's state to the top tab,
 * passes its sort parameter to the data loader and reloads from the first page.
 */
package com.lormemex.lesson.keshi;

import android.view.View;
import android.widget.AbsoluteLayout;

class PanelCallback implements Leitab.PanelListener {
    final GoodsListView host;

    PanelCallback(GoodsListView host) {
        this.host = host;
    }

    @Override
    public void showFirst() {
        // Only a hidden tab has y reset to 0, so it reappears at the top of the absolute layout
        // rather than at its last position.
        if (host.floatingTab.getVisibility() == View.GONE) {
            AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) host.floatingTab
                    .getLayoutParams();
            p.y = 0;
            host.floatingTab.setLayoutParams(p);
            host.floatingTab.setVisibility(View.VISIBLE);
        }
        // toggleFirstTab's result decides the cover: true shows it and false hides it.
        if (host.floatingTab.toggleFirstTab()) {
            host.coverView.setVisibility(View.VISIBLE);
        } else {
            host.coverView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSecond() {
        if (host.floatingTab.getVisibility() == View.GONE) {
            AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) host.floatingTab
                    .getLayoutParams();
            p.y = 0;
            host.floatingTab.setLayoutParams(p);
            host.floatingTab.setVisibility(View.VISIBLE);
        }
        host.floatingTab.selectSecondTab();
    }

    @Override
    public void showThird() {
        if (host.floatingTab.getVisibility() == View.GONE) {
            AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) host.floatingTab
                    .getLayoutParams();
            p.y = 0;
            host.floatingTab.setLayoutParams(p);
            host.floatingTab.setVisibility(View.VISIBLE);
        }
        host.floatingTab.selectThirdTab();
    }

    @Override
    public void showFourth() {
        if (host.floatingTab.getVisibility() == View.GONE) {
            AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) host.floatingTab
                    .getLayoutParams();
            p.y = 0;
            host.floatingTab.setLayoutParams(p);
            host.floatingTab.setVisibility(View.VISIBLE);
        }
        host.floatingTab.selectFourthTab();
    }

    @Override
    public void refresh() {
        // Updating topTab before the reload leaves both tab bars showing the same state.
        host.topTab.setState(host.floatingTab.getState());
        host.dataLoader.setExtra(host.floatingTab.getSortParam());
        host.dataLoader.loadFirstPage();
    }
}
