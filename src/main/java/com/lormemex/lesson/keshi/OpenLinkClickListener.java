/*
 * Opens the configured home URL through TradeLauncher when it is tapped; an empty URL makes the
 * tap do nothing.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

import com.lormemex.zsq.update.AppConfig;
import com.lormemex.zsq.trade.TradeLauncher;

class OpenLinkClickListener implements View.OnClickListener {
    final GoodsListFragment2 owner;

    OpenLinkClickListener(GoodsListFragment2 goodsListFragment2) {
        owner = goodsListFragment2;
    }

    @Override
    public void onClick(View view) {
        if (AppConfig.getHomeUrl().length() > 0) {
            TradeLauncher.openUrl(AppConfig.getHomeUrl(), owner.getContext());
        }
    }
}
