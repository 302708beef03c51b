/*
 * Forwards each HomeAdapter count callback to okxiangqingpdd.openAllImages, passing the reported
 * index unchanged.
 */
package com.lormemex.productdetail;

import com.app.shipei.HomeAdapter;

class IndexCallbackListener implements HomeAdapter.OnCountListener {
    final okxiangqingpdd owner;

    IndexCallbackListener(okxiangqingpdd activity) {
        owner = activity;
    }

    @Override
    public void onCount(int index) {
        owner.openAllImages(index);
    }
}
