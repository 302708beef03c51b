/*
 * Fills okxiangqingjd's detailAdapter from ItemDetailFetcher results. onDataArray replaces the
 * list, onRecommendArray inserts a "店铺推荐" header and shop items after the first entry, and
 * onDataObject binds the main detail and closes the dialog. onRecommendArray needs a dataList
 * already built with at least one entry.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.net.account.ItemDetailFetcher;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品数据回调处理器
 * 处理商品列表、商品详情和店铺推荐数据
 */
class ShopRecommendCallback implements ItemDetailFetcher.ItemCallback {

    final okxiangqingjd activity;

    ShopRecommendCallback(okxiangqingjd activity) {
        this.activity = activity;
    }

    @Override
    public void onDataArray(JSONArray array) {
        this.activity.detailAdapter.dataList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                // Each product is tagged with "type" -97 before it is added.
                array.getJSONObject(i).put("type", -97);
                this.activity.detailAdapter.dataList.add(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.activity.detailAdapter.refreshAll();
    }

    @Override
    public void onDataObject(JSONObject data) {
        // 填充商品详情数据
        this.activity.bindData(data, false);
        this.activity.loadingDialog.dismiss();
    }

    @Override
    public void onRecommendArray(JSONArray recommendArray) {
        // 如果有推荐商品，添加到列表中
        if (recommendArray.length() > 0) {
            // 添加"店铺推荐"标题
            JSONObject tag = new JSONObject();
            try {
                tag.put("hunhe", -16);
                tag.put("biaoti", "店铺推荐");
                // Index 1 needs at least one entry, or an uncaught IndexOutOfBoundsException
                // occurs; e.g. [A, B] with two items becomes [A, header, r0, r1, B].
                this.activity.detailAdapter.dataList.add(1, tag);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // 添加推荐商品
            for (int i = 0; i < recommendArray.length(); i++) {
                JSONObject shopItem = null;
                try {
                    recommendArray.getJSONObject(i).put("type", -97);
                    shopItem = recommendArray.getJSONObject(i);
                    // Position 2 + i keeps the items in array order right after the header.
                    this.activity.detailAdapter.dataList.add(2 + i, shopItem);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            this.activity.detailAdapter.refreshAll();
        }
    }

}
