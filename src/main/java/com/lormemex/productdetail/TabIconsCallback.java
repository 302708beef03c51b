/*
 * Styles Zhuye's three bottom tabs from an ad response. Exactly three JSON entries are bound to
 * tabItems by index, and any other count falls back to local text colors, mipmap images and
 * default sizing for every tab.
 */
package com.lormemex.productdetail;

import android.graphics.Color;

import com.lormemex.zsq.net.account.AdRequest3;
import com.lormemex.zzb.R;

import org.json.JSONArray;
import org.json.JSONException;

class TabIconsCallback implements AdRequest3.AdListener {
    final Zhuye owner;

    TabIconsCallback(Zhuye owner) {
        this.owner = owner;
    }

    @Override
    public void onAds(JSONArray jsonArray) {
	   int length = jsonArray.length();
        // Each entry maps to one tab, so a response of 2 or 4 entries uses the local defaults for
        // all three.
        if (length == 3) {
            try {
                this.owner.tabItems.get(0).bind(jsonArray.getJSONObject(0));
                this.owner.tabItems.get(1).bind(jsonArray.getJSONObject(1));
                // 绑定第三个Tab的数据
                this.owner.tabItems.get(2).bind(jsonArray.getJSONObject(2));
            } catch (JSONException e) {
                // A JSONException stops binding partway, and tabs bound before it keep their
                // server data.
                e.printStackTrace();
            }
        } else {
            // Each tab gets the same two colors, its own image pair and applyDefaultSize.
            this.owner.tabItems.get(0).setTextColors(Color.parseColor("#F31527"), Color.parseColor("#DBDBDB"));
            this.owner.tabItems.get(0).setLocalImages(R.mipmap.di_shou1, R.mipmap.di_shou0);
            this.owner.tabItems.get(0).applyDefaultSize();
            this.owner.tabItems.get(1).setTextColors(Color.parseColor("#F31527"), Color.parseColor("#DBDBDB"));
            this.owner.tabItems.get(1).setLocalImages(R.mipmap.kuaibao1, R.mipmap.kuaibao0);
            this.owner.tabItems.get(1).applyDefaultSize();
            this.owner.tabItems.get(2).setTextColors(Color.parseColor("#F31527"), Color.parseColor("#DBDBDB"));
            this.owner.tabItems.get(2).setLocalImages(R.mipmap.di_wo1, R.mipmap.di_wo0);
            this.owner.tabItems.get(2).applyDefaultSize();

        }
    }
}
