package com.lormemex.jingdong.huadong;

import com.lormemex.zsq.tab.listener.TabSelectListener;

class TabSelectHandler implements TabSelectListener {
    final TabHeaderHolder owner;
    TabSelectHandler(TabHeaderHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * All selection work runs in onTabSelect. Page 0 is never loaded here, while any other
     * position calls loadData each time.
     */
    @Override
    public void onTabSelect(int position) {
        owner.selectedIndex =  position ;
        if(position>0){
            owner.pageList.get(position).loadData();
        }
        owner.selectedPage = owner.pageList.get(position) ;
    }
}
