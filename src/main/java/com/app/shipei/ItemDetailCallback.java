/*
 * Handles the goods-detail result in the item-detail chain. It adds the buy link, the code from
 * TklRequest, both prices and the description to the result's data object, then asks
 * ShortUrlFetcher for a short link and passes the enriched result to ShortLinkCallback. The
 * loading dialog owned by parent.adapter is dismissed on every path that does not reach
 * ShortUrlFetcher.
 */
package com.app.shipei;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;
import com.lormemex.zsq.net.account.ShortUrlFetcher;

// 详情回调类
class ItemDetailCallback implements GoodDetailRequest2.DetailCallback {
    final TkLinkCallback parent;
    private final String buyUrl;
    private final String buyTkl;
    private final double price;
    private final double priceLastCoupon;
    private final String desc;
    ItemDetailCallback(TkLinkCallback parent, String buyUrl, String buyTkl, double price , double priceLastCoupon ,String desc) {

        this.parent = parent;
        this.buyUrl= buyUrl;
        this.buyTkl= buyTkl;
        this.price = price;
        this.priceLastCoupon  = priceLastCoupon;
        this.desc = desc;
    }
    @Override
    public void onObject(JSONObject result, int state) {
        // State 122 dismisses the dialog and starts a LoginLauncher instead of reading the result.
        if(state == 122){
            parent.adapter.loadingDialog.dismiss();
            new LoginLauncher(parent.adapter.context);
        }else{
            String itemId;
            try {
                //获取item_id
                itemId = result.getJSONObject("data").optString("item_id");
                //追加链接
                result.getJSONObject("data").put("buy_url",buyUrl);
                //追加淘口令
                result.getJSONObject("data").put("buy_tkl",buyTkl);
                //追加价格
                result.getJSONObject("data").put("price",price);
                //追加券后价
                result.getJSONObject("data").put("price_last_coupon",priceLastCoupon);
                //追加产品说明
                result.getJSONObject("data").put("desc",desc);

                //处理短链接
                if (itemId.length() > 0 && buyUrl.length() > 0 && buyTkl.length() > 0) {
                    // Item id, buy URL and buy code must all be non-empty. If any of them is
                    // empty, the dialog is closed and nothing opens.
                    new ShortUrlFetcher(
                            buyUrl,
                            buyTkl,
                            itemId,
                            new ShortLinkCallback(this, result)
                    );
                }else{
                    parent.adapter.loadingDialog.dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A result without a data object also ends here, so the dialog does not stay open.
                parent.adapter.loadingDialog.dismiss();
            }
        }
    }

    /**
     * Only onObject takes part in the chain; the image and array callbacks do nothing.
     */
    @Override
    public void onImages(List<String> images) {
    }

    @Override
    public void onArray(JSONArray result) {
    }
}
