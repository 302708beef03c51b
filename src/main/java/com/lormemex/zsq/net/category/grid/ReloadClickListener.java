package com.lormemex.zsq.net.category.grid;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final ok超级爆款可视 owner;

    ReloadClickListener(ok超级爆款可视 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.recyclerView.scrollToPosition(0);
        owner.loader.load();
        owner.backToTop.setVisibility(8);
    }
}
