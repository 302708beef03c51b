/*
 * Handles a back tap on the okxiangqingjd screen. When the device brand or fingerprint test
 * matches, it finishes this activity and every stacked activity except the main one, then returns.
 * Otherwise it opens the activity switcher instead.
 */
package com.lormemex.productdetail;

import android.os.Build;
import android.view.View;

import com.hitomi.aslibrary.ActivitySwitcher;

class BackClickListener6 implements View.OnClickListener {
    final okxiangqingjd owner;

    BackClickListener6(okxiangqingjd activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        if (Build.BRAND.toLowerCase().contains("smarti") || Build.FINGERPRINT.toLowerCase().contains("")) {
            owner.finish();
            ActivityStack.getInstance().finishAllExceptMain();
            return;
        }
        ActivitySwitcher.getInstance().showSwitch();
    }
}
