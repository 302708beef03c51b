/*
 * Handles the GoodClipRequest result started by SearchTextCallback: it closes the loading dialog,
 * then opens Caotao. If Caotao.isActive is set and parsedJson parses, the full JSON goes out with
 * leixing 1; otherwise the fallback sends plain text with leixing 2.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import com.common.util.AppContext;
import com.lormemex.zsq.net.account.GoodClipRequest;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

class ParseResultCallback implements GoodClipRequest.ClipCallback {
   final SearchTextCallback activity;

   ParseResultCallback(SearchTextCallback ref) {
      activity = ref;
   }

   @Override
   public void onClipResult(okActivity okActivity, String rawJson, String parsedJson) {
      // Dismissed first, so the dialog closes on every path, including parse failures.
      this.activity.activity.loadingDialog.dismiss();
      String displayText = "";

      try {
         JSONObject json = new JSONObject(parsedJson);
         // With isActive false, displayText stays empty and the fallback sends rawJson.
         if (Caotao.isActive) {
            displayText = json.optString("data");

            try {
               DecimalFormat formatter = new DecimalFormat("#0.00");
               double originalPrice = json.optDouble("good_price");
               if (Double.isNaN(originalPrice)) {
                  originalPrice = 0.0;
               }

               double couponAmount = json.optDouble("coupon_price");
               if (Double.isNaN(couponAmount)) {
                  couponAmount = 0.0;
               }

               String title = json.getString("good_title")
                  + "\n------------\n原价："
                  + formatter.format(originalPrice)
                  + "元\n券后："
                  + formatter.format(originalPrice - couponAmount)
                  + "元\n优惠券："
                  + formatter.format(couponAmount)
                  + "元";
            } catch (Exception e) {
               e.printStackTrace();
            }

            Intent intent = new Intent(AppContext.get(), Caotao.class);
            intent.putExtra("leixing", 1);
            // This flag is required when startActivity is called on a context that is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("neirong", json.toString());
            AppContext.get().startActivity(intent);
            // Returning skips the fallback, which runs only when this branch is not reached or
            // throws before this point.
            return;
         }
      } catch (JSONException e) {
         e.printStackTrace();
      } catch (Exception e) {
         e.printStackTrace();
      }

      Intent fallbackIntent = new Intent(AppContext.get(), Caotao.class);
      fallbackIntent.putExtra("leixing", 2);
      // Empty displayText, as after invalid parsedJson, falls back to rawJson; text read from
      // "data" is sent only if the active branch threw after reading it.
      String content = displayText.length() > 0 ? displayText : rawJson;
      fallbackIntent.putExtra("neirong", content);
      fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      try {
         AppContext.get().startActivity(fallbackIntent);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
