/*
 * Tab listener for Activityddq that treats a first selection and a reselection the same way.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zsq.tab.listener.TabSelectListener;

class TabSelectListener4 implements TabSelectListener {
    final Activityddq owner;

    TabSelectListener4(Activityddq owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelect(int position) {
        // Because of this delegation, each tap, repeated or not, reloads the tab's data.
        onTabReselect(position);
    }

    @Override
    public void onTabReselect(int position) {
		// 更新当前tab索引
		this.owner.currentTab = position;
		this.owner.items.get(position).loadData();
		// The selected item's refreshLayout is enabled or disabled from owner.enabled.
		View im=this.owner.items.get(position).refreshLayout;
		
		// 根据当前状态设置可用状态
		im.setEnabled(this.owner.enabled);
    }
}
