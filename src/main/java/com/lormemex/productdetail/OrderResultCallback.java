/*
 * Follows the same flow as OrderDetailCallback but without the sortMode choice. After the owner's
 * loading dialog is closed, status 122 launches LoginLauncher and keeps the owner open. Any other
 * status opens okxiangqing with the object's JSON text as json2 and finishes the owner. The array
 * and image callbacks do nothing.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;

class OrderResultCallback implements GoodDetailRequest2.DetailCallback {
    final Caotao owner;

    OrderResultCallback(Caotao target) {
        owner = target;
    }

    @Override
    public void onArray(JSONArray jsonArray) {
    }

    @Override
    public void onObject(JSONObject uh, int weilacode) {
        owner.loadingDialog.dismiss();
        if (weilacode == 122) {
            LoginLauncher loginLauncher = new LoginLauncher(owner);
        } else {
            Intent intent = new Intent(owner, okxiangqing.class);
            intent.putExtra("json2", uh.toString());
            try {
                DensityUtil.log("　");
            } catch (Exception e) {
                e.printStackTrace();
            }
            owner.startActivity(intent);
            owner.finish();
        }
    }

    @Override
    public void onImages(List<String> list) {
    }
}
