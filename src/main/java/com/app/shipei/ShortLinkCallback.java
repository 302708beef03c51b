/*
 * Ends the item-detail chain once ShortUrlFetcher answers, and closes the loading dialog for both
 * outcomes. A non-empty short link opens the Shengcheng screen with the detail converted by
 * GoodDetailRequest2.toGroupBuyJson, and an empty one shows a toast.
 */
package com.app.shipei;

import android.content.Intent;
import android.widget.Toast;

import com.lormemex.productdetail.Shengcheng;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.ShortUrlFetcher;

import org.json.JSONObject;

class ShortLinkCallback implements ShortUrlFetcher.UrlCallback {
    final ItemDetailCallback parent;
    private final JSONObject item;
     
    ShortLinkCallback(ItemDetailCallback parent, JSONObject item) {

        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onUrlResolved(String shortlink) {
        //进度条消失
        parent.parent.adapter.loadingDialog.dismiss();
        //判断结果
        if(shortlink.length() > 0){
            // parent.parent.adapter reaches the adapter through ItemDetailCallback and then
            // TkLinkCallback.
            Intent intent7 = new Intent(parent.parent.adapter.context, Shengcheng.class);
            JSONObject item7 = GoodDetailRequest2.toGroupBuyJson(item,shortlink);
            // The JSON is passed as a string extra under "json", since org.json.JSONObject cannot
            // itself be put into an Intent.
            intent7.putExtra("json", item7.toString());
            parent.parent.adapter.context.startActivity(intent7);
        }else{
            String hint = "处理短连接失败";
            Toast.makeText(parent.parent.adapter.context, hint, Toast.LENGTH_SHORT).show();
        }
    }
}
