/*
 * Finishes the purchase tap begun in BuyClickListener: when the product detail object arrives it
 * dismisses the adapter's progress indicator and opens the okxiangqingjd screen, passing the
 * detail as a JSON string under the extra json2. Array results are ignored.
 */
package com.lormemex.zsq.Jingdong;

import android.content.Intent;

import com.lormemex.productdetail.okxiangqingjd;
import com.lormemex.zsq.net.account.ItemDetailFetcher;

import org.json.JSONArray;
import org.json.JSONObject;

class ProductDetailCallback implements ItemDetailFetcher.ItemCallback {
        final BuyClickListener listener;

        ProductDetailCallback(BuyClickListener view) {
            this.listener = view;
        }

        @Override
        public void onDataArray(JSONArray array) {
        }

        @Override
        public void onRecommendArray(JSONArray array) {
        }

        @Override
        public void onDataObject(JSONObject detail) {
            this.listener.holder.adapter.mainHandler.dismiss();
            Intent intent = new Intent(this.listener.holder.adapter.context, okxiangqingjd.class);
            intent.putExtra("json2", detail.toString());
            this.listener.holder.adapter.context.startActivity(intent);
        }
    }
