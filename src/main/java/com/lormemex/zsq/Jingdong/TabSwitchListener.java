/*
 * Handles headerTabs panel events by keeping headerTabs and mainTabs in step and reloading the
 * goods list. The four menu callbacks first reveal a hidden headerTabs at y 0 in its
 * AbsoluteLayout, then open the matching menu. onTabSelected and onSync both end by copying
 * headerTabs' selected tab into mainTabs. They then pass headerTabs' sort suffix to commentLoader
 * and load the first page.
 */
package com.lormemex.zsq.Jingdong;

import android.view.View;
import android.widget.AbsoluteLayout;

/** Tab 面板监听 */
class TabSwitchListener implements Leitab.PanelListener {

    final oku4eacu4e1cu7c7bu522b owner;

    TabSwitchListener(oku4eacu4e1cu7c7bu522b owner) {
        this.owner=owner;
    }

    @Override
    public void onFirstMenu(int state) {
        // The cast needs headerTabs' parent to be an AbsoluteLayout; resetting y pins the bar to
        // the top before it becomes visible. The other three menu callbacks repeat this step.
        if (owner.headerTabs.getVisibility() == View.GONE) {
            AbsoluteLayout.LayoutParams legacyParams = (AbsoluteLayout.LayoutParams) owner.headerTabs.getLayoutParams();
            legacyParams.y = 0;
            owner.headerTabs.setLayoutParams(legacyParams);
            owner.headerTabs.setVisibility(View.VISIBLE);
        }
        owner.headerTabs.openFirstMenu();
    }

    @Override
    public void onSecondMenu(int state) {
        if (owner.headerTabs.getVisibility() == View.GONE) {
            AbsoluteLayout.LayoutParams legacyParams = (AbsoluteLayout.LayoutParams) owner.headerTabs.getLayoutParams();
            legacyParams.y = 0;
            owner.headerTabs.setLayoutParams(legacyParams);
            owner.headerTabs.setVisibility(View.VISIBLE);
        }
        owner.headerTabs.openSecondMenu();
    }

    @Override
    public void onThirdMenu(int state) {
        if (owner.headerTabs.getVisibility() == View.GONE) {
            AbsoluteLayout.LayoutParams legacyParams = (AbsoluteLayout.LayoutParams) owner.headerTabs.getLayoutParams();
            legacyParams.y = 0;
            owner.headerTabs.setLayoutParams(legacyParams);
            owner.headerTabs.setVisibility(View.VISIBLE);
        }
        owner.headerTabs.openThirdMenu();
    }

    @Override
    public void onFourthMenu(int state) {
        if (owner.headerTabs.getVisibility() == View.GONE) {
            AbsoluteLayout.LayoutParams legacyParams = (AbsoluteLayout.LayoutParams) owner.headerTabs.getLayoutParams();
            legacyParams.y = 0;
            owner.headerTabs.setLayoutParams(legacyParams);
            owner.headerTabs.setVisibility(View.VISIBLE);
        }
        owner.headerTabs.openFourthMenu();
    }

    @Override
    public void onTabSelected(int state) {
        // The state argument is not read; the selection and suffix always come from headerTabs.
        owner.mainTabs.selectTab(owner.headerTabs.getSelectedTab());
        owner.commentLoader.setSortSuffix(owner.headerTabs.getSortSuffix());
        owner.commentLoader.loadFirstPage();
    }

    @Override
    public void onSync(int sortIndex) {
        // sortIndex 1 copies the sort, order, price and filter states and the sort label colour
        // from mainTabs into headerTabs; any other value copies the four states the other way.
        if (sortIndex == 1) {
            owner.headerTabs.sortState = owner.mainTabs.sortState;
            owner.headerTabs.orderState = owner.mainTabs.orderState;
            owner.headerTabs.priceState = owner.mainTabs.priceState;
            owner.headerTabs.filterState = owner.mainTabs.filterState;
            owner.headerTabs.sortLabel.setTextColor(owner.mainTabs.sortLabel.getTextColors());
            owner.headerTabs.updateViews();
        } else {
            owner.mainTabs.sortState = owner.headerTabs.sortState;
            owner.mainTabs.orderState = owner.headerTabs.orderState;
            owner.mainTabs.priceState = owner.headerTabs.priceState;
            owner.mainTabs.filterState = owner.headerTabs.filterState;
            // In this direction, mainTabs' sort label takes the colours of mainTabs' own
            // normalLabel, not those of headerTabs' label.
            owner.mainTabs.sortLabel.setTextColor(owner.mainTabs.normalLabel.getTextColors());
            owner.mainTabs.updateViews();
        }
        // Runs after the copy in both branches, and always reads the selection and sort suffix
        // from headerTabs.
        owner.mainTabs.selectTab(owner.headerTabs.getSelectedTab());
        owner.commentLoader.setSortSuffix(owner.headerTabs.getSortSuffix());
        owner.commentLoader.loadFirstPage();
    }
}
