package com.lormemex.zsq.net.category.grid;

import android.view.View;

class ScrollTopListener implements View.OnClickListener {
    final oku6f0fu6d1eu798fu5229u793eu53efu89c6 owner;

    ScrollTopListener(oku6f0fu6d1eu798fu5229u793eu53efu89c6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.recyclerView.scrollToPosition(0);
        owner.loader.loadList();
        owner.backToTop.setVisibility(8);
    }
}
