package com.lormemex.lesson.keshi;

import android.view.View;

import com.lormemex.zsq.trade.TradeLauncher;

/**
 * Click listener that passes name and type to the callback if one is set,
 * otherwise handles the item's jump data.
 */
class ZhuauClickListener implements View.OnClickListener {
    final XOkzhuau owner;

    ZhuauClickListener(XOkzhuau okzhuau) {
        owner = okzhuau;
    }

    @Override
    public void onClick(View view) {
        // A set callback takes precedence. Missing "name" or "leixing" keys reach it as empty
        // strings.
        if (owner.callback != null) {
            owner.callback.onItemSelected(owner.itemJson.optString("name"), owner.itemJson.optString("leixing"));
        } else {
            // Without a callback, the whole item JSON drives the jump.
            TradeLauncher.handleJumpJson(owner.itemJson, owner.getContext());
        }
    }
}
