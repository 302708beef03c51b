/*
 * Middle step of a share-link chain that runs from Liulanqi through ProductLookupListener. It
 * receives the product detail object and merges the buy URL, buy_tkl, both prices and the
 * description into its data. It then asks ShortUrlFetcher for a short link. Each path that stops
 * the chain dismisses the owner activity's progress dialog, and code 122 starts a login instead.
 * The images and array callbacks are ignored.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;
import com.lormemex.zsq.net.account.ShortUrlFetcher;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProductDetailListener implements GoodDetailRequest2.DetailCallback {
    final ProductLookupListener owner;
    private final String buyUrl;

    private final String buyTkl;
    private final double price;
    private final double priceLastCoupon;
    private final String desc;

    ProductDetailListener(ProductLookupListener listener, String str, String str2, double d, double d2, String str3) {
        this.owner = listener;
        this.buyUrl = str;
        this.buyTkl = str2;
        this.price = d;
        this.priceLastCoupon = d2;
        this.desc = str3;
    }

    @Override
    public void onImages(List<String> list) {
    }

    @Override
    public void onArray(JSONArray jSONArray) {
    }

    @Override
    public void onObject(JSONObject jSONObject, int code) {
        // 122: the user has to log in first
        if (code == 122) {
            this.owner.owner.progressDialog.dismiss();
            new LoginLauncher(this.owner.owner);
            return;
        }
        try {
            // getJSONObject throws when data is missing, which lands in the catch that dismisses
            // the dialog. optString gives an empty item_id instead of throwing.
            String optString = jSONObject.getJSONObject("data").optString("item_id");
            jSONObject.getJSONObject("data").put("buy_url", this.buyUrl);
            jSONObject.getJSONObject("data").put("buy_tkl", this.buyTkl);
            jSONObject.getJSONObject("data").put("price", this.price);
            jSONObject.getJSONObject("data").put("price_last_coupon", this.priceLastCoupon);
            jSONObject.getJSONObject("data").put("desc", this.desc);
            // The item id, buy URL and buy_tkl must all be non-empty to go on. The dialog is
            // otherwise dismissed here, because only ShortLinkResultListener dismisses it later.
            if (optString.length() > 0 && this.buyUrl.length() > 0 && this.buyTkl.length() > 0) {
                new ShortUrlFetcher(this.buyUrl, this.buyTkl, optString, new ShortLinkResultListener(this, jSONObject));
            } else {
                this.owner.owner.progressDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.owner.owner.progressDialog.dismiss();
        }
    }
}
