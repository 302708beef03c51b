/*
 * Handles the detail request result for the owning activity; only onObject acts. It either hands
 * the data to applyCouponDetail or, on code 122, starts a LoginLauncher.
 */
package com.lormemex.productdetail;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;

class DataLoadCallback   implements GoodDetailRequest2.DetailCallback {
    final Activitycjbkxq owner;

    DataLoadCallback(Activitycjbkxq activitycjbkxq) {
        owner = activitycjbkxq;
    }

    @Override public void onArray(JSONArray dataArray) { }
    @Override public void onImages(List<String> images) { }
    @Override public void onObject(JSONObject data, int code) {
        // The progress dialog is dismissed on both paths, but on code 122 the data is never
        // applied.
        if(code ==122){
            owner.progressDialog.dismiss();
            new LoginLauncher(owner);
            return;
        }
        owner.applyCouponDetail(data,false);
        owner.progressDialog.dismiss();
    }
}
