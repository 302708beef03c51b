/*
 * Handles the detail object from GoodDetailRequest2: it closes the owner's loading dialog, then
 * either opens login or shows a detail screen with the object's JSON text as json2 and finishes
 * the owner. The array and image callbacks do nothing.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;

class OrderDetailCallback implements GoodDetailRequest2.DetailCallback {
    final Caotao owner;

    OrderDetailCallback(Caotao target) {
        owner = target;
    }

    @Override
    public void onArray(JSONArray jsonArray) {
    }

    @Override
    public void onObject(JSONObject uh, int weilacode) {
        owner.loadingDialog.dismiss();
        // Status 122 launches LoginLauncher instead and leaves the owner open.
        if (weilacode == 122) {
            LoginLauncher loginLauncher = new LoginLauncher(owner);
        } else {
            Intent intent = new Intent(owner, okxiangqing.class);
            // sortMode 2 swaps okxiangqing for okxiangqingtj with leixing 0.
            if (owner.sortMode == 2) {
                intent = new Intent(owner, okxiangqingtj.class);
                intent.putExtra("leixing", 0);
            }
            intent.putExtra("json2", uh.toString());
            owner.startActivity(intent);
            try {
                if (owner.isFirstLaunch) {
                    DensityUtil.log("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // finish runs after startActivity, so the new screen takes this one's place.
            owner.finish();
        }
    }

    @Override
    public void onImages(List<String> list) {
    }
}
