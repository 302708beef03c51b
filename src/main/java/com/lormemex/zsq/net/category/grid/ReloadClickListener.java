package com.lormemex.zsq.net.category.grid;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final oku8d85u7ea7u7206u6b3eu53efu89c6 owner;

    ReloadClickListener(oku8d85u7ea7u7206u6b3eu53efu89c6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.recyclerView.scrollToPosition(0);
        owner.loader.load();
        owner.backToTop.setVisibility(8);
    }
}
