/*
 * Click listener that calls the owner's 弹出设置检查菜单 method with the owner's rootPanel as its
 * argument.
 */
package com.lormemex.productdetail;

import android.view.View;

class SettingsMenuClickListener implements View.OnClickListener {
    final Nianzhanpeizhi owner;

    SettingsMenuClickListener(Nianzhanpeizhi nianzhanpeizhi) {
        owner = nianzhanpeizhi;
    }
    @Override
    public void onClick(final View view) {
        owner.弹出设置检查菜单(owner.rootPanel);
    }
}
