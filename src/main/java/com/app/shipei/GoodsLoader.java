/*
 * Fills in detail data for the goods of one JSON block before handing the block back. The
 * constructor shows a LoadingDialog and checks each good. For each good that has a zero
 * good_status, is not item 88888 and lacks a tkl, it preloads the main_url image and starts a
 * GoodDetailRequest2. That request's GoodsCallback later marks the good in place and calls
 * updateProgress. updateProgress recounts the goods, and once all count as done it dismisses the
 * dialog and passes index and the same data object to Callback.onLoaded.
 */
package com.app.shipei;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.productdetail.application;
import com.lormemex.zsq.net.account.GoodDetailRequest2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品数据加载工具类
 * 功能：为缺少口令的商品加载详情数据
 */
public class GoodsLoader {
    /**
     * This is the goods array of data. GoodsCallback edits these same objects through outer.data.
     */
    JSONArray goods;
    Context context;
    LoadingDialog loadingDialog;
    String tip = "";
    // 数据存储数组
    String[] goodItemIds = new String[2];
    String[] activityIds = new String[2];

    Callback listener;
    /**
     * The block passed in. Goods inside it are edited in place, and this object is what onLoaded
     * receives.
     */
    JSONObject data;
    /**
     * Not read here except to be passed back to onLoaded.
     */
    int index;

    // 构造方法
    public GoodsLoader(Context context, JSONObject data, Callback listener, int index) throws JSONException {
        this.data = data;
        this.context = context;
        this.index = index;
        this.listener = listener;
        // prepare runs before goods is assigned, so an override cannot read goods yet.
        prepare();
        // A missing goods key throws JSONException out of the constructor before any dialog is
        // shown.
        goods = data.getJSONArray("goods");

        loadingDialog = new LoadingDialog(context);
        // The prompt always starts at 1/N, whatever has already finished. updateProgress rewrites
        // it with the real count.
        loadingDialog.setPrompt("获取资料中(1/" + goods.length() + ")...");
        loadingDialog.show();

        boolean allReady = true;

        for (int i = 0; i < goods.length(); i++) {
            // 商品判断标识
            if (!goods.getJSONObject(i).optString("good_status", "0").equals("0") || goods.getJSONObject(i).optString("good_item_id").equals("88888")) {
                // The status copy is added only where it is absent, taken from good_status as a
                // string.
                if (!goods.getJSONObject(i).has("status"))
                    goods.getJSONObject(i).put("status", goods.getJSONObject(i).optString("good_status", "0"));
                continue;
            }

            // 商品已有分享口令时跳过
            if (goods.getJSONObject(i).optString("tkl").length() != 0) continue;

            String goodItemId = goods.getJSONObject(i).optString("good_item_id");
            String activityId = goods.getJSONObject(i).optString("activity_id");
            // This ImageView exists only as a target for the ImageLoader preload and is never
            // attached.
            ImageView imageView = new ImageView(context);
            // 缓存商品图片
            ImageLoader.getInstance().displayImage(goods.getJSONObject(i).optString("main_url"), imageView, application.defaultDisplayOptions);


            // 请求商品详情

            requestGoodDetail(i, goodItemId, activityId);
            // One request is started for each pending good. Each reply comes back through
            // GoodsCallback and ends in updateProgress or a dismissed dialog.
            allReady = false;
        } // 如果已经全部有分享口令就直接调取

        // When nothing needs a request, onLoaded is called before the constructor returns, so the
        // caller's listener can run while this object is still being constructed.
        if (allReady) {
            loadingDialog.dismiss();
            this.listener.onLoaded(this.index, data);
        }
    }

    /**
     * 预留的初始化方法，默认为空
     */
    public void prepare() {
    }

    /**
     * 更新加载进度
     */
    public void updateProgress() {
        // Counts goods that are done: a nonzero good_status, a good_item_id of 88888, or a non-empty
        // tkl. It fires onLoaded only when every good counts.
        boolean allReady = true;
        // Example: three goods, where one has good_status 1, one has a tkl and one is pending.
        // progress becomes 2, the prompt reads (2/3), and onLoaded waits.
        int progress = 0;
        try {
            for (int i = 0; i < goods.length(); i++) {
                if (!goods.getJSONObject(i).optString("good_status", "0").equals("0") || goods.getJSONObject(i).optString("good_item_id").equals("88888")) {
                    progress++;
                } else if (goods.getJSONObject(i).optString("tkl").length() != 0) {
                    progress++;
                } else {
                    allReady = false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadingDialog.setPrompt("获取资料中(" + progress + "/" + goods.length() + ")...");
        if (allReady) {
            loadingDialog.dismiss();
            listener.onLoaded(this.index, data);
        }
    }

    /**
     * 获取商品详情
     */
    public void requestGoodDetail(final int index, String goodItemId, String activityId) {
        // Each call builds a fresh GoodDetailRequest2 with its own GoodsCallback bound to this
        // loader.
        new GoodDetailRequest2(new GoodsCallback(this)).fetchDetail(goodItemId, activityId);
    }

    /**
     * 加载结果回调接口
     */
    public interface Callback {
        /**
         * Receives the loader's index and the same data object it was given, with goods edited in
         * place.
         */
        void onLoaded(int index, JSONObject data);
    }
}
