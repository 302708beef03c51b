/*
 * Handles a lookup reply by opening the Caotao screen as a new task. When Caotao.isActive is set
 * and the reply parses as JSON, the whole JSON is passed with leixing 1. Otherwise leixing 2
 * carries the reply's data field, or the title when that field is empty. The progress dialog on
 * the owner of the KeywordSubmitListener is closed first in every case.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import com.common.util.AppContext;
import com.lormemex.zsq.net.account.GoodClipRequest;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

class ChaquanDetailCallback implements GoodClipRequest.ClipCallback {
    final KeywordSubmitListener chaquanActivity;

    ChaquanDetailCallback(KeywordSubmitListener chaquanActivity) {
        this.chaquanActivity = chaquanActivity;
    }

    @Override
    public void onClipResult(okActivity resultRow, String title, String foundCouponId) {
        chaquanActivity.owner.progressDialog.dismiss();
        // Stays empty unless the active branch read data and then threw, so the fallback normally
        // shows title.
        String couponDetail = "";
        try {
            JSONObject couponJson = new JSONObject(foundCouponId);
            // When isActive is false, nothing past parsing runs here and control falls through to
            // the leixing 2 path.
            if (Caotao.isActive) {
                couponDetail = couponJson.optString("data");
                try {
                    DecimalFormat df = new DecimalFormat("#0.00");
                    double goodPrice = couponJson.optDouble("good_price");
                    if (Double.isNaN(goodPrice)) {
                        goodPrice = 0;
                    }
                    double couponPrice = couponJson.optDouble("coupon_price");
                    if (Double.isNaN(couponPrice)) {
                        couponPrice = 0;
                    }
                    double resultPrice = goodPrice - couponPrice;
                    String priceText = "原价：" + df.format(goodPrice) + "元\n券后：" + df.format(resultPrice) + "元\n优惠券：" + df.format(couponPrice) + "元";
                    String couponTitle = couponJson.getString("good_title");
                    String message = couponTitle + "\n------------\n" + priceText;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(AppContext.getContext(), Caotao.class);
                intent.putExtra("leixing", 1);
                // FLAG_ACTIVITY_NEW_TASK is needed because the launch uses the application context
                // rather than an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("neirong", couponJson.toString());
                AppContext.getContext().startActivity(intent);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(AppContext.getContext(), Caotao.class);
        intent.putExtra("leixing", 2);
        String detail;
        // Example: a reply that is not JSON, or an empty data field, sends title as neirong.
        if (couponDetail.length() <= 0) {
            detail = title;
        } else {
            detail = couponDetail;
        }
        intent.putExtra("neirong", detail);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A failed launch is only logged; the callback returns normally.
        try {
            AppContext.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
