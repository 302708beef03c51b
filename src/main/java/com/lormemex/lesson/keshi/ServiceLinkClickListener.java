/*
 * Opens AppConfig's service URL through TradeLauncher in the owner's context only when the URL is
 * non-empty; otherwise the tap is ignored.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

import com.lormemex.zsq.trade.TradeLauncher;
import com.lormemex.zsq.update.AppConfig;

class ServiceLinkClickListener implements View.OnClickListener {
    final HomePage owner;

    ServiceLinkClickListener(HomePage owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        if (AppConfig.getServiceUrl().length() > 0) {
            TradeLauncher.openUrl(AppConfig.getServiceUrl(), owner.getContext());
        }
    }
}
