/*
 * Handles a GoodClipRequest result started by VoiceResultListener. It first dismisses the
 * okxiangqingpdd loading dialog and then opens Caotao from AppContext.get(). When Caotao.isActive
 * is set and the JSON parses, Caotao gets leixing 1 and the whole JSON object. Otherwise it gets
 * leixing 2 and the data field, or the submitted text when data is empty.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import com.common.util.AppContext;
import com.lormemex.zsq.net.account.GoodClipRequest;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

class ResultParseCallback implements GoodClipRequest.ClipCallback {
    final VoiceResultListener owner;

    ResultParseCallback(VoiceResultListener listener) {
        owner = listener;
    }

    @Override
    public void onClipResult(okActivity activity, String text, String json) {
        owner.owner.loadingDialog.dismiss();
        String data = "";
        try {
            JSONObject object = new JSONObject(json);
            if (Caotao.isActive) {
                data = object.optString("data");
                try {
                    DecimalFormat format = new DecimalFormat("#0.00");
                    // optDouble returns NaN for a missing or non-numeric field, so both prices
                    // default to 0.0 before being formatted to two decimals.
                    double price = object.optDouble("good_price");
                    if (Double.isNaN(price)) {
                        price = 0.0;
                    }
                    double couponPrice = object.optDouble("coupon_price");
                    if (Double.isNaN(couponPrice)) {
                        couponPrice = 0.0;
                    }
                    new StringBuilder(String.valueOf(object.getString("good_title")))
                            .append("")
                            .append(format.format(price)).append("")
                            .append(format.format(price - couponPrice))
                            .append("")
                            .append(format.format(couponPrice)).append("").toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(AppContext.get(), Caotao.class);
                intent.putExtra("leixing", 1);
                // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through AppContext.get()
                // rather than an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("neirong", object.toString());
                AppContext.get().startActivity(intent);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when Caotao.isActive is false, when the JSON fails to parse, or when the first
        // start throws. data is non-empty only if it was read before the failure.
        Intent intent = new Intent(AppContext.get(), Caotao.class);
        intent.putExtra("leixing", 2);
        intent.putExtra("neirong", data.length() <= 0 ? text : data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppContext.get().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
