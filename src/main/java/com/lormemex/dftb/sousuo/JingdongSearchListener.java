package com.lormemex.dftb.sousuo;

import com.lormemex.zsq.Jingdong.oku4eacu4e1cu7c7bu522b;

/**
 * 京东搜索监听 - 搜索结果变化时更新UI状态
 */
class JingdongSearchListener implements oku4eacu4e1cu7c7bu522b.SearchListener {

    /**
     * On every change the loading view is hidden (INVISIBLE) and the category view shown.
     */
    final JingdongSearchView owner;

    JingdongSearchListener(JingdongSearchView view) {
        this.owner = view;
    }

    @Override
    public void onChanged(boolean isEmpty) {
        this.owner.loadingView.setVisibility(4);
        this.owner.categoryView.setVisibility(0);
        // The empty view is shown when the flag is false and removed (GONE) when it is true.
        if (!isEmpty) {
            this.owner.emptyView.setVisibility(0);
        } else {
            this.owner.emptyView.setVisibility(8);
        }
    }
}
