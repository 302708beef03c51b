package com.lormemex.productdetail;

import com.lormemex.zsq.net.account.SellerGoodsRequest;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Goods pages of Dianpuyouhui: the first page follows the staged shop card, later pages are
 * appended. A full page (20) means there may be more.
 */
class ShopGoodsCallback implements SellerGoodsRequest.GoodsCallback {
    final Dianpuyouhui owner;

    ShopGoodsCallback(Dianpuyouhui owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshed(JSONArray data) {
        owner.page = 1;
        add(data);
    }

    @Override
    public void onMoreLoaded(JSONArray data) {
        if (data.length() > 0) {
            owner.page++;
        }
        add(data);
    }

    private void add(JSONArray data) {
        for (int i = 0; i < data.length(); i++) {
            try {
                owner.adapter.dataList.add(data.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.hasMore = data.length() == 20;
        owner.loading = false;
        owner.adapter.notifyDataSetChanged();
    }
}
