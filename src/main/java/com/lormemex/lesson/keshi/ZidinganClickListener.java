package com.lormemex.lesson.keshi;

import android.view.View;

import com.lormemex.zsq.trade.TradeLauncher;

/**
 * Click listener on okZidingan that opens the configured target.
 */
class ZidinganClickListener implements View.OnClickListener {
    final okZidingan owner;

    ZidinganClickListener(okZidingan zidingan) {
        owner = zidingan;
    }

    @Override
    public void onClick(View view) {
        // The url is read at click time, so a later change to owner.url takes effect.
        TradeLauncher.openUrl(owner.url, owner.getContext());
    }
}
