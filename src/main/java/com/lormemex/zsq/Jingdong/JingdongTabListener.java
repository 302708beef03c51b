/*
 * On tab selection, stores the index in currentPage and loads that page unless it is index 0. It
 * then applies the shared pageEnabled flag to that page's refreshLayout.
 */
package com.lormemex.zsq.Jingdong;

import com.lormemex.zsq.tab.listener.TabSelectListener;

class JingdongTabListener implements TabSelectListener { final Jingdongyh outer;
	JingdongTabListener(Jingdongyh agentInstance) { outer = agentInstance; }
	@Override
	public void onTabReselect(int position) {}

	@Override
	public void onTabSelect(int position) {
		outer.currentPage = position;//保存页面位置
		if (position > 0) {
			outer.pages.get(position).load();
		}
		outer.pages.get(position).refreshLayout.setEnabled(outer.pageEnabled);
	}
}
