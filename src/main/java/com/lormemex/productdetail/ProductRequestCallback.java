/*
 * Receives GoodDetailRequest2 results for okxiangqing: detail image URLs, adapter list items and
 * the main detail object, whose arrival closes the loading dialog.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProductRequestCallback implements GoodDetailRequest2.DetailCallback {
    final okxiangqing activity;

    ProductRequestCallback(okxiangqing ref) {
        activity = ref;
    }

    @Override
    public void onImages(List<String> images) {
        this.activity.detailImages = images;

        // Wi-Fi is rechecked on each call and stored in isWifi; on Wi-Fi the images are added at
        // once, otherwise collapseDetailImages runs.
        if (okxiangqing.isWifiConnected(this.activity)) {
            this.activity.isWifi = true;
            this.activity.addDetailImages();
        } else {
            this.activity.isWifi = false;
            this.activity.collapseDetailImages();
        }
    }

    @Override
    public void onArray(JSONArray items) {
        // A new list replaces the old one, so items don't pile up across calls; entries that are
        // not objects are skipped.
        this.activity.adapter.dataList = new ArrayList<>();

        for (int i = 0; i < items.length(); i++) {
            try {
                this.activity.adapter.dataList.add(items.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        this.activity.adapter.refreshAll();
    }

    @Override
    public void onObject(JSONObject data, int code) {
        // Code 122 skips fillData and constructs a LoginLauncher with the activity; the dialog is
        // dismissed on both paths.
        if (code == 122) {
            this.activity.loadingDialog.dismiss();
            new LoginLauncher(this.activity);
        } else {
            this.activity.fillData(data, false);
            this.activity.loadingDialog.dismiss();
        }
    }

}
