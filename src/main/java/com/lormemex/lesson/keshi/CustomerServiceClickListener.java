/*
 * Opens the service URL from AppConfig in the owner's context through TradeLauncher. An empty URL
 * makes the tap do nothing.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

import com.lormemex.zsq.trade.TradeLauncher;
import com.lormemex.zsq.update.AppConfig;

class CustomerServiceClickListener implements View.OnClickListener {
    final HomePage owner;

    CustomerServiceClickListener(HomePage owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        if (AppConfig.getServiceUrl().length() > 0) {
            TradeLauncher.openUrl(AppConfig.getServiceUrl(), owner.getContext());
        }
    }
}
