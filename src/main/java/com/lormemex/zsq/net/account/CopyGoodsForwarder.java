/*
 * Passes results from UserCopyListLoader straight through to the listener of the owning
 * CopyGoodsRequest, so the ziwo type reports through the same CopyGoodsListener as every other
 * type.
 */
package com.lormemex.zsq.net.account;

import org.json.JSONArray;

class CopyGoodsForwarder implements UserCopyListLoader.UserCopyListCallback {
    final CopyGoodsRequest request;

    CopyGoodsForwarder(CopyGoodsRequest request) {
        this.request = request;
    }

    @Override
    public void onLoadMore(JSONArray json) {
        request.listener.onLoadMore(json);
    }

    @Override
    public void onRefresh(JSONArray json) {
        request.listener.onRefresh(json);
    }
}
