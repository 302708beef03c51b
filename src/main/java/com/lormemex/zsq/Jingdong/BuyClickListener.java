/*
 * Handles a tap on a product row by fetching that product's detail while the adapter's progress
 * indicator is shown. It builds a fresh ItemDetailFetcher whose ProductDetailCallback holds this
 * listener, stores it on the adapter, then requests the detail with the product's good_id and
 * coupon_url. The callback later dismisses the indicator and opens the detail screen.
 */
package com.lormemex.zsq.Jingdong;

import android.view.View;

import com.lormemex.zsq.net.account.ItemDetailFetcher;

import org.json.JSONException;
import org.json.JSONObject;

class BuyClickListener implements View.OnClickListener {
        final GoodsAdapter.GoodsHolder holder;
        private final JSONObject product;

        BuyClickListener(GoodsAdapter.GoodsHolder goodsHolder, JSONObject product) {
            this.holder = goodsHolder;
            this.product = product;
        }

        @Override
        public void onClick(View view) {
            this.holder.adapter.dataSource = new ItemDetailFetcher(new ProductDetailCallback(this));
            try {
                // getString throws when good_id is missing, so show is skipped and nothing is
                // requested, while optString tolerates a missing coupon_url.
                this.holder.adapter.dataSource.loadGoodDetail(this.product.getString("good_id"), this.product.optString("coupon_url"));
                this.holder.adapter.mainHandler.show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
