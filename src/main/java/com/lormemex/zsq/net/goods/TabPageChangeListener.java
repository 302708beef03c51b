/*
 * Loads the selected category page and copies the enabled flag into its refresh layout.
 */
package com.lormemex.zsq.net.goods;

class TabPageChangeListener implements com.lormemex.zsq.tab.listener.TabSelectListener {
    final BrandTabView owner;
    TabPageChangeListener(BrandTabView view) {
        this.owner = view;
    }
    @Override
    public void onTabReselect(int position) {
    }
    @Override
    public void onTabSelect(int position) {
        owner.selectedIndex = position;
        // Page 0 was already loaded in initViews. For any other page, loadData also creates the
        // refresh layout used on the next line.
        if (position > 0) {
            owner.categoryViews.get(position).loadData();
        }
        owner.categoryViews.get(position).refreshLayout.setEnabled(owner.enabled);
    }
}
