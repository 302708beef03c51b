/*
 * Finishes the reward-post copy flow. Once the short URL arrives, it dismisses the loading dialog,
 * fills only the tkl and order-link placeholders in the holder's commentText2 template and copies
 * the result. Unlike BuyLinkResultCallback, it leaves all other placeholders unchanged in the
 * copied text.
 */
package com.app.shipei;

import android.widget.Toast;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.ShortUrlFetcher;
import com.lormemex.zsqdlb.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ShortLinkResultCallback implements ShortUrlFetcher.UrlCallback {
    final ItemDetailCallback2 parent;
    private final JSONObject itemJson;

    ShortLinkResultCallback(ItemDetailCallback2 parent, JSONObject itemJson) {
        this.parent = parent;
        this.itemJson = itemJson;
    }

    @Override
    public void onUrlResolved(String shortUrl) {

        // An empty short URL copies nothing and shows a toast.
        if (shortUrl.length() > 0) {
            parent.parent.holder.adapter.loadingDialog.dismiss();
            String content = parent.parent.holder.commentText2.getText().toString();

            try {
                // A failing lookup leaves the tkl placeholder in place, but the copy still goes
                // ahead.
                content = StringUtil.replaceAllSafe(content, "#淘口令#", itemJson.getJSONObject("data").optString("buy_tkl"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The order-link placeholder gets the short URL, not the long buy_url from the reply.
            content = StringUtil.replaceAllSafe(content, "#下单链接#", shortUrl);
            DensityUtil.copyText(content);
            DensityUtil.showToast("已复制");
        } else {
            parent.parent.holder.adapter.loadingDialog.dismiss();
            Toast.makeText(parent.parent.holder.adapter.context, "处理短连接失败", Toast.LENGTH_SHORT).show();
        }

    }
}
