package com.lormemex.zsq.net.category.grid;

import android.view.View;

class ScrollTopListener implements View.OnClickListener {
    final ok漏洞福利社可视 owner;

    ScrollTopListener(ok漏洞福利社可视 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.recyclerView.scrollToPosition(0);
        owner.loader.loadList();
        owner.backToTop.setVisibility(8);
    }
}
