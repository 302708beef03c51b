package com.lormemex.jingdong.huadong;

import com.lormemex.zsq.tab.listener.TabSelectListener;

class TabSelectHandler implements TabSelectListener {
    final TabHeaderHolder owner;
    TabSelectHandler(TabHeaderHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(int position) {

    }

    /**
     * All selection work runs in onTabUnselected. Page 0 is never loaded here, while any other
     * position calls loadData each time.
     */
    @Override
    public void onTabUnselected(int position) {
        owner.selectedIndex =  position ;
        if(position>0){
            owner.pageList.get(position).loadData();
        }
        owner.selectedPage = owner.pageList.get(position) ;
    }
}
