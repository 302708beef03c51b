/*
 * Handles a tap on a goods row: it reads the item's fields from its JSON and starts the detail
 * chain through the owning adapter's requestItemDetail. A missing or mistyped field sends control
 * to the JSONException handler, which prints the trace, and no request is started.
 */
package com.app.shipei;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsItemClickListener implements View.OnClickListener {
    final GoodsAdapter2.GoodsItemHolder holder;
    private final JSONObject item;

    GoodsItemClickListener(GoodsAdapter2.GoodsItemHolder holder, JSONObject item) {
        this.holder = holder;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        // Arguments are passed by position: item_id fills requestItemDetail's first slot and
        // click_url its second, followed by the picture URL, title, original price, group price
        // and description.
        try {
            //获取item_id
            final String good_item_id = item.getString("item_id");
            //获取click_url
            String good_click_url = item.getString("click_url");
            if(!good_click_url.startsWith("http")){
                good_click_url = "https:"+good_click_url;
            }

            //获取图片地址
            String good_pict_url = item.getString("pict_url");
            if(!good_pict_url.startsWith("http")){
                good_pict_url = "http:"+good_pict_url;
            }

            //获取标题
            String good_title = item.getString("title");
            //获取原价
            double good_origPrice = item.getDouble("orig_price");
            //获取拼团价
            double good_ddPrice = item.getDouble("jdd_price");
            //获取商品描述
            String good_item_description = item.getString("item_description");
            // A description shorter than 5 characters is sent as an empty string.
            if(good_item_description.length() < 5){
                good_item_description = "";
            }

            //加载详情
            holder.adapter.requestItemDetail(
                    good_item_id,
                    good_click_url,
                    good_pict_url,
                    good_title,
                    good_origPrice,
                    good_ddPrice,
                    good_item_description
            );

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
