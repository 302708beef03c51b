/*
 * Bridges BrandListRequest results into BrandJxRequest: a refreshed brand list is stored on the
 * request, which then fetches its own first page, while load-more results are dropped.
 */
package com.lormemex.zsq.net.account;

import org.json.JSONArray;

class BrandJxForwarder implements BrandListRequest.BrandListListener {
    final BrandJxRequest request;

    BrandJxForwarder(BrandJxRequest request) {
        this.request = request;
    }

    @Override
    public void onRefresh(JSONArray json,boolean hasMore) {
        request.cachedBrands=json;
        request.reloadFirstPage();
    }

    @Override
    public void onLoadMore(JSONArray json,boolean hasMore) {

    }
}
