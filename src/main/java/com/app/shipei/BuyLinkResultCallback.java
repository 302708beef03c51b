/*
 * Builds the share text once a short URL arrives. It takes the template typed in the owner's
 * commentText, fills each placeholder from the detail reply's data object, gives every
 * random-emoji placeholder its own emoji, puts the short URL into the order-link placeholder and
 * copies the result to the clipboard. An empty short URL only dismisses the dialog and shows a
 * failure toast.
 */
package com.app.shipei;

import android.widget.Toast;

import com.common.util.DensityUtil;
import com.lormemex.productdetail.Shengcheng;
import com.lormemex.zsq.net.account.ShortUrlFetcher;
import com.lormemex.zsqdlb.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * itemJson here is the detail response. Its "data" object supplies each placeholder value for the
 * commentText template.
 */
class BuyLinkResultCallback implements ShortUrlFetcher.UrlCallback {
    final BuyLinkFetchCallback parent;
    private final JSONObject itemJson;

    BuyLinkResultCallback(BuyLinkFetchCallback parent, JSONObject itemJson) {
        this.parent = parent;
        this.itemJson = itemJson;
    }

    @Override
    public void onUrlResolved(String shortUrl) {

        if (shortUrl.length() > 0) {
            // Dismissed before the text is built, so a failure in the substitutions below still
            // leaves no dialog open.
            parent.outer.owner.adapter.loadingDialog.dismiss();
            String content = parent.outer.owner.commentText.getText().toString();
            // Each substitution has its own try, so a failing lookup leaves only that placeholder
            // unchanged; optString gives an empty string for a missing key, which erases the
            // placeholder.
            try {
                content = StringUtil.replaceAllSafe(content, "#淘口令#", itemJson.getJSONObject("data").optString("buy_tkl"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                content = StringUtil.replaceAllSafe(content, "#推荐内容#", itemJson.getJSONObject("data").optString("desc"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                content = StringUtil.replaceAllSafe(content, "#宝贝标题#", itemJson.getJSONObject("data").optString("title"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                content = StringUtil.replaceAllSafe(content, "#宝贝原价#", itemJson.getJSONObject("data").optString("price"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                content = StringUtil.replaceAllSafe(content, "#宝贝券后价#", itemJson.getJSONObject("data").optString("price_last_coupon"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                content = StringUtil.replaceAllSafe(content, "#优惠券面额#", itemJson.getJSONObject("data").optString("coupon_price"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                content = StringUtil.replaceAllSafe(content, "#宝贝销量#", itemJson.getJSONObject("data").optString("moth_amount"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Replaces one occurrence per pass, so each occurrence gets a separate randomEmoji
            // call; the loop ends once contains finds none left.
            while (true) {
                if (!content.contains("#随机表情#")) {
                    break;
                }

                int i = StringUtil.indexOfFrom(content, "#随机表情#", 0);
                String str_l = StringUtil.mid(content, 0, i);

                // The right part starts just past the placeholder and covers the rest of the text;
                // for a 20-character text with the six-character placeholder at index 4, it starts
                // at 10 and spans 10 characters.
                String str_r = StringUtil.mid(content, i + "#随机表情#".length(), content.length() - i - "#随机表情#".length());

                content = str_l + Shengcheng.randomEmoji() + str_r;

            }
            // Filled last, so the short URL is never touched by the earlier substitutions or the
            // emoji scan.
            content = StringUtil.replaceAllSafe(content, "#下单链接#", shortUrl);
            DensityUtil.copyText(content);
            DensityUtil.showToast("已复制");



        } else {
            parent.outer.owner.adapter.loadingDialog.dismiss();
            Toast.makeText(parent.outer.owner.adapter.context, "处理短连接失败", Toast.LENGTH_SHORT).show();
        }

    }
}
