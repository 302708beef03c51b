/*
 * Receives the result of a coupon item's detail request. The loading dialog shown for that request
 * is dismissed in every onObject case. Result code 122 sends the user to login; any other code
 * opens okxiangqing with the returned JSON. onImages and onArray results are ignored.
 */
package com.app.shipei;

import android.content.Intent;

import com.lormemex.productdetail.okxiangqing;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderCallback implements GoodDetailRequest2.DetailCallback {
    // 外部类引用
    final CouponListAdapter.CouponItemClickListener2 outer;

    OrderCallback(CouponListAdapter.CouponItemClickListener2 outer) {
        this.outer = outer;
    }

    @Override
    public void onImages(List<String> imgs) {
    }

    @Override
    public void onArray(JSONArray imgs) {

    }

    /**
     * The dialog is dismissed before either branch continues, so a spinner never stays up behind
     * the login or detail screen.
     */
    @Override
    public void onObject(JSONObject imgs, int taobao) {
        // 返回122时需要登录
        if (taobao == 122) {
            // 登录
            outer.outer.adapter.loadingDialog.dismiss();
            // Constructing LoginLauncher with the context is the whole call; the instance is not
            // kept.
            new LoginLauncher(outer.outer.adapter.context);
        } else {
            // 跳转到详情页
            outer.outer.adapter.loadingDialog.dismiss();
            Intent intent = new Intent(outer.outer.adapter.context, okxiangqing.class);
            // The detail object travels as its JSON string under "json2", so the receiving
            // activity must parse it back.
            intent.putExtra("json2", imgs.toString());
            outer.outer.adapter.context.startActivity(intent);
        }
    }
}
