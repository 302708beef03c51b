/*
 * First step of the share-link chain. Once TklRequest yields a tkl string, it starts
 * GoodDetailRequest2 for the source text, with a ProductDetailListener that carries the tkl, buy
 * URL, prices and description. An empty tkl ends the chain and dismisses the owner's progress
 * dialog.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.TklRequest;

class ProductLookupListener implements TklRequest.TklListener {
    final Liulanqi owner;
    private final String sourceText;

    private final String buyUrl;
    private final double price;
    private final double priceLastCoupon;
    private final String desc;

    ProductLookupListener(Liulanqi activity, String str, String str2, double d, double d2, String str3) {
        this.owner = activity;
        this.sourceText = str;
        this.buyUrl = str2;
        this.price = d;
        this.priceLastCoupon = d2;
        this.desc = str3;
    }

    @Override
    public void onTklReady(String str) {
        if (str.length() > 0) {
            // The tkl passed to this callback becomes the buy_tkl that the next step writes into
            // the detail data.
            new GoodDetailRequest2(new ProductDetailListener(this, this.buyUrl, str, this.price, this.priceLastCoupon, this.desc)).fetchDetail(this.sourceText, "");
        } else {
            this.owner.progressDialog.dismiss();
        }
    }
}
