/*
 * Turns a coupon lookup reply into a history entry. It parses the JSON in foundCouponId, formats
 * the original, after-coupon and coupon prices, and stores that text with the item and coupon ids.
 * It then asks the activity for more coupons. Any parse or storage failure records a fixed
 * not-found entry instead, so loadMoreCoupons runs on both paths.
 */
package com.lormemex.productdetail;

import com.common.util.AppContext;
import com.lormemex.history.db.HistoryDatabase;
import com.lormemex.zsq.net.account.GoodClipRequest;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

class ChaquanCouponCallback implements GoodClipRequest.ClipCallback {
    final Chaquan activity;

    ChaquanCouponCallback(Chaquan activity) {
        this.activity = activity;
    }

    @Override
    public void onClipResult(okActivity resultRow, String title, String foundCouponId) {
        // Dismissed first so the dialog closes even when parsing fails.
        activity.loadingDialog.dismiss();
        try {
            JSONObject couponJson = new JSONObject(foundCouponId);
            DecimalFormat df = new DecimalFormat("#0.00");
            double goodPrice = couponJson.optDouble("good_price");
            // optDouble yields NaN for a missing or non-numeric field; treating it as 0 keeps the
            // subtraction and formatting finite.
            if (Double.isNaN(goodPrice)) {
                goodPrice = 0;
            }
            double couponPrice = couponJson.optDouble("coupon_price");
            if (Double.isNaN(couponPrice)) {
                couponPrice = 0;
            }
            // Example: good_price 29.9 and coupon_price 10 give 原价 29.90, 券后 19.90, 优惠券 10.00
            // under the two-decimal pattern.
            double resultPrice = goodPrice - couponPrice;
            String priceText = "原价：" + df.format(goodPrice) + "元\n券后：" + df.format(resultPrice) + "元\n优惠券：" + df.format(couponPrice) + "元";
            // getString throws when good_title or good_item_id is absent, which routes to the
            // not-found record below.
            String couponTitle = couponJson.getString("good_title");
            String message = couponTitle + "\n------------\n" + priceText;
            HistoryDatabase.getInstance(AppContext.getContext()).addTypedHistoryRecord("", "", message,
                    couponJson.getString("good_item_id"), couponJson.optString("coupon_activity_id"));
            activity.loadMoreCoupons();
            // Returning here skips the fallback record, so that record is reached only after an
            // exception.
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HistoryDatabase.getInstance(AppContext.getContext()).addHistoryRecord("", "", "未找到优惠券", "", "");
        activity.loadMoreCoupons();
    }
}
