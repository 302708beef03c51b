/*
 * Stores the selected tab in the owner and sets that page's refreshLayout enabled state from
 * owner.enabled. Any tab after the first also refreshes on select; reselecting a tab does nothing.
 */
package com.lormemex.productdetail;

class TabSelectListener2 implements com.lormemex.zsq.tab.listener.TabSelectListener {
    final Pinpai owner;
    TabSelectListener2(Pinpai o) { owner = o; }
    @Override
    public void onTabReselect(int position) {}

    @Override
    public void onTabSelect(int position) {
        owner.selectedIndex = position;
        if (position > 0) owner.itemList.get(position).refresh();
        owner.itemList.get(position).refreshLayout.setEnabled(owner.enabled);
    }
}
