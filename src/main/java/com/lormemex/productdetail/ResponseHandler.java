/*
 * Handles the result of a GoodClipRequest started by DetailErrorListener, reaching the activity
 * through that listener. On a parseable response while Caotao.isActive holds, it opens Caotao with
 * type 1 and the whole response JSON. On every other path it opens Caotao with type 2 and either
 * the response's data field or the original text.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import com.common.util.AppContext;
import com.lormemex.zsq.net.account.GoodClipRequest;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

class ResponseHandler implements GoodClipRequest.ClipCallback {
    final DetailErrorListener listener;

    ResponseHandler(DetailErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClipResult(okActivity okAppCompatActivity, String text, String response) {
        // Dismissed first so the dialog closes whichever branch follows.
        this.listener.activity.loadingDialog.dismiss();
        String message = "";
        try {
            JSONObject jSONObject;
            jSONObject = new JSONObject(response);
            if (Caotao.isActive) {
                message = jSONObject.optString("data");
                try {
                    // Prices are formatted to two decimals. For example, good_price 19.9 and
                    // coupon_price 5 give 19.90, a difference of 14.90, and 5.00.
                    DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                    double optDouble = jSONObject.optDouble("good_price");
                    // optDouble returns NaN for a missing or non-numeric field, which is replaced
                    // by 0.
                    if (Double.isNaN(optDouble)) {
                        optDouble = 0.0d;
                    }
                    double optDouble2 = jSONObject.optDouble("coupon_price");
                    if (Double.isNaN(optDouble2)) {
                        optDouble2 = 0.0d;
                    }
                    new StringBuilder(String.valueOf(jSONObject.getString("good_title"))).append("").append(decimalFormat.format(optDouble)).append("").append(decimalFormat.format(optDouble - optDouble2)).append("").append(decimalFormat.format(optDouble2)).append("").toString();
                } catch (Exception e) {
                    // A failure in this block, such as a missing good_title, is only logged, and
                    // the launch below still runs.
                    e.printStackTrace();
                }
                Intent intent = new Intent(AppContext.getContext(), Caotao.class);
                intent.putExtra("leixing", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("neirong", jSONObject.toString());
                AppContext.getContext().startActivity(intent);
                return;
            }
        } catch (JSONException e2) {
            // Both this catch and the next send control to the fallback. If the type 1 start
            // threw, message may already hold the data field.
            e2.printStackTrace();
        } catch (Exception e32) {
            e32.printStackTrace();
        }
        // Fallback: open the page with the raw text
        Intent intent2 = new Intent(AppContext.getContext(), Caotao.class);
        intent2.putExtra("leixing", 2);
        // An empty message, as when parsing failed before data was read, falls back to the
        // submitted text.
        if (message.length() <= 0) {
            message = text;
        }
        intent2.putExtra("neirong", message);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppContext.getContext().startActivity(intent2);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
