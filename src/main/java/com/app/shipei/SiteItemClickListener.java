/*
 * Opens a site goods item when its row is tapped, choosing the launcher with the same character
 * checks as setSiteLogo. Names containing 京 but neither 天 nor 包 go to TradeLauncher.openJdApp, and
 * every other name, matched or not, goes to openTaobaoUrl; both calls receive the item's url
 * field.
 */
package com.app.shipei;

import android.app.Activity;
import android.view.View;

import com.lormemex.zsq.trade.TradeLauncher;

import org.json.JSONObject;

class SiteItemClickListener implements View.OnClickListener {
    final SiteGoodsAdapter.SiteItemHolder holder;
    private final JSONObject item;

    SiteItemClickListener(SiteGoodsAdapter.SiteItemHolder holder, JSONObject item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        //根据站点名称打开商品链接
        String site_name = item.optString("site_name");
        if (site_name.contains("天")) {
            // The adapter's context is cast to Activity in every branch, so the adapter must be
            // created with an Activity or the cast throws ClassCastException.
            TradeLauncher.openTaobaoUrl((Activity) holder.adapter.context, item.optString("url"));
        } else if (site_name.contains("包")) {
            TradeLauncher.openTaobaoUrl((Activity) holder.adapter.context, item.optString("url"));
        } else if (site_name.contains("京")) {
            TradeLauncher.openJdApp((Activity) holder.adapter.context, item.optString("url"));
        } else {
            TradeLauncher.openTaobaoUrl((Activity) holder.adapter.context, item.optString("url"));
        }
    }
}
