package com.app.shipei;

import android.widget.Toast;

import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;
import com.lormemex.zsq.net.account.ShortUrlFetcher;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GoodsCallback implements GoodDetailRequest2.DetailCallback {
    final GoodsLoader outer;

    GoodsCallback(GoodsLoader outer) {
        this.outer = outer;
    }

    @Override
    public void onArray(JSONArray data) {
    }

    @Override
    public void onImages(List<String> urls) {
    }

    @Override
    public void onObject(JSONObject data, int flag) {
        if (flag == 122) {
            outer.loadingDialog.dismiss();
            new LoginLauncher(outer.context);
        } else {
            try {
                // All three fields use optString, so a missing field never throws. Only a missing
                // data object throws, which reaches the toast below.
                String url = data.getJSONObject("data").optString("buy_url");
                String tkl = data.getJSONObject("data").optString("buy_tkl");
                String itemId = data.getJSONObject("data").optString("item_id");
                // Both values must be non-empty to take the short-link path. A reply with only one
                // of them is handled like a reply with neither.
                if (url.length() != 0 && tkl.length() != 0) {
                    new ShortUrlFetcher(url, tkl, itemId, new GoodsUpdateCallback(this, data));
                } else {
                    /**
                     * 商品数据更新主逻辑
                     */
                    try {
                        // outer.data's goods array is the same array GoodsLoader counts over, so
                        // the puts below are what updateProgress sees.
                        for (int i = 0; i < outer.data.getJSONArray("goods").length(); ++i) {
                            try {
                                // Every entry whose good_item_id equals the reply's item_id is
                                // marked, so one reply completes all duplicates. An entry without
                                // the key is logged and skipped.
                                if (!outer.data.getJSONArray("goods").getJSONObject(i).getString("good_item_id").equals(data.getJSONObject("data").getString("item_id")))
                                    continue;
                                // After this put, optString reads good_status as "1", which
                                // updateProgress counts as done.
                                outer.data.getJSONArray("goods").getJSONObject(i).put("good_status", 1);
                                outer.data.getJSONArray("goods").getJSONObject(i).put("status", 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        outer.updateProgress();
                    } catch (JSONException e) {
                        // Reached when outer.data has no goods array. The dialog is closed and
                        // updateProgress is not called.
                        outer.loadingDialog.dismiss();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                outer.loadingDialog.dismiss();
                Toast.makeText(outer.context, "获取资料失败", android.widget.Toast.LENGTH_SHORT).show();
            }
        }
    }
}
