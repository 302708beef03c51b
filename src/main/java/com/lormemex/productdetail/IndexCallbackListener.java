package com.lormemex.productdetail;

import com.app.shipei.GoodsDetailAdapter;

class IndexCallbackListener implements GoodsDetailAdapter.OnCountListener {
    final okxiangqingpdd owner;

    IndexCallbackListener(okxiangqingpdd activity) {
        owner = activity;
    }

    @Override
    public void onItemClick(int index) {
        owner.openAllImages(index);
    }
}
