/*
 * Handles the product detail response for MainActivity2 and first dismisses the loading helper.
 * Code 122 starts login; otherwise fields from the data object are copied into the activity, the
 * monthly amount is formatted and shown, and a short link is requested. ShortUrlFetcher delivers
 * that link to ShortLinkListener, which finishes the flow. When no link can be requested, or the
 * JSON lacks data, the copy progress view is hidden here instead.
 */
package com.brineto.okvitamiomg;

import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;
import com.lormemex.zsq.net.account.ShortUrlFetcher;
import com.app.shipei.HomeAdapter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProductInfoListener implements GoodDetailRequest2.DetailCallback {
    final MainActivity2 activity;

    ProductInfoListener(MainActivity2 mainActivity2) {
        activity = mainActivity2;
    }

    @Override
    public void onImages(List<String> list) {
    }

    @Override
    public void onArray(JSONArray jSONArray) {
    }

    @Override
    public void onObject(JSONObject jSONObject, int i) {
        activity.helper.dismiss();
        if (i == 122) {
            new LoginLauncher(activity);
        } else {
            try {
                // getJSONObject throws when data is missing, which reaches the catch below. The
                // optString calls after it yield an empty string for absent keys.
                JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                activity.seekTarget = jSONObject2.optString("buy_url");
                activity.priceText = jSONObject2.optString("buy_tkl");
                activity.titleText = jSONObject2.optString("title");
                activity.subtitleText = jSONObject2.optString("price");
                // optDouble gives NaN for an absent key; the four values are handed to
                // HomeAdapter.formatDiscountPrice, and its result is stored in imageUrl.
                activity.imageUrl = HomeAdapter.formatDiscountPrice(Double.valueOf(jSONObject2.optDouble("price")), Double.valueOf(jSONObject2.optDouble("coupon_price")), Double.valueOf(jSONObject2.optDouble("coupon_condition")), Double.valueOf(jSONObject2.optDouble("price_last_coupon")));
                activity.desc = jSONObject2.optString("desc");
                activity.extraA = jSONObject2.optString("moth_amount");
                activity.extraB = jSONObject2.optString("coupon_price");
                // Only amounts longer than four characters are scaled to units of ten thousand
                // with the 万 suffix. For example, "12345" becomes priceFormat applied to 1.2345,
                // followed by 万, while "9999" is shown as is.
                if (activity.extraA.length() > 4) {
                    double parseDouble = Double.parseDouble(activity.extraA);
                    if (Double.isNaN(parseDouble)) {
                        parseDouble = 0.0d;
                    }
                    activity.extraA = new StringBuilder(String.valueOf(activity.priceFormat.format(parseDouble / 10000.0d))).append("万").toString();
                }
                activity.buyText.setText(activity.extraA);
                // A short link is requested only when both buy_url and buy_tkl are non-empty;
                // otherwise the progress view is hidden (8 is View.GONE).
                if (activity.seekTarget.length() <= 0 || activity.priceText.length() <= 0) {
                    activity.copyProgressView.setVisibility(8);
                } else {
                    new ShortUrlFetcher(activity.seekTarget, activity.priceText, activity.itemId, new ShortLinkListener(this));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.copyProgressView.setVisibility(8);
            }
        }
    }
}
