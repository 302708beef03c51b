package com.lormemex.dftb.sousuo;

import android.view.View;

import com.lormemex.zzb.R;

/**
 * 综合筛选点击监听 - 处理四个综合筛选选项
 */
class FilterTabClickListener implements View.OnClickListener {

    final SelectSearchView owner;

    FilterTabClickListener(SelectSearchView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View view) {
        // The sort bar is hidden first, whichever view was clicked.
        this.owner.sortPanel.setVisibility(8);
        switch (view.getId()) {
            // The four tabs map to indices 0 to 3. The index is stored, then passed to set筛选条件.
            case R.id.leibie_tab_zongge1:
                this.owner.filterView.selectedIndex = 0;
                this.owner.filterView.set筛选条件(this.owner.filterView.selectedIndex);
                break;
            case R.id.leibie_tab_zongge2:
                this.owner.filterView.selectedIndex = 1;
                this.owner.filterView.set筛选条件(this.owner.filterView.selectedIndex);
                break;
            case R.id.leibie_tab_zongge3:
                this.owner.filterView.selectedIndex = 2;
                this.owner.filterView.set筛选条件(this.owner.filterView.selectedIndex);
                break;
            case R.id.leibie_tab_zongge4:
                this.owner.filterView.selectedIndex = 3;
                this.owner.filterView.set筛选条件(this.owner.filterView.selectedIndex);
                break;
        }
        // refresh runs for any click, including an unmatched id, which reloads with the unchanged
        // index.
        this.owner.refresh();
    }
}
