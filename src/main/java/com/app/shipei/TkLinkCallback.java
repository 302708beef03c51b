/*
 * Continues the item-detail chain after TklRequest. A non-empty code starts a GoodDetailRequest2
 * whose ItemDetailCallback carries the code, prices and description, and an empty code only
 * dismisses the adapter's loading dialog.
 */
package com.app.shipei;

import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.TklRequest;

class TkLinkCallback implements TklRequest.TklListener{
    final GoodsAdapter2 adapter;
    private final String clickUrl;
    private final String itemKey;
    private final double price;
    private final double lastCouponPrice;
    private final String desc;
    
    TkLinkCallback(GoodsAdapter2 adapter,String clickUrl,String itemKey,double price,double lastCouponPrice,String desc) {

        this.adapter = adapter;
        this.clickUrl= clickUrl;
        this.itemKey= itemKey;
        this.price = price;
        this.lastCouponPrice = lastCouponPrice;
        this.desc = desc;

    }

    @Override
    public void onTklReady(String tkl) {
        // itemKey becomes the buy URL inside ItemDetailCallback, while clickUrl is the value
        // passed to fetchDetail along with an empty second argument.
        if(tkl.length() > 0){
            //执行请求
            new GoodDetailRequest2(new ItemDetailCallback(TkLinkCallback.this,itemKey,tkl,price,lastCouponPrice,desc)).fetchDetail(clickUrl,"");

        }else{
            adapter.loadingDialog.dismiss();
        }
    }
}
