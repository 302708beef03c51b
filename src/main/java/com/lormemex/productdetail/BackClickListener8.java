/*
 * Handles a back click on the tiled detail screen. On devices whose brand or build fingerprint
 * contains the two checked strings, it finishes this screen and every other tracked screen except
 * the main one. On all other devices it opens the activity switcher view instead.
 */
package com.lormemex.productdetail;

import android.os.Build;
import android.view.View;

import com.hitomi.aslibrary.ActivitySwitcher;

class BackClickListener8 implements View.OnClickListener {

    final okxiangqingtj detailActivity;

    BackClickListener8(okxiangqingtj detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        if((Build.BRAND.toLowerCase().contains("smarti") || Build.FINGERPRINT.toLowerCase().contains("meizu"))){
            detailActivity.finish();
            ActivityStack.getInstance().finishAllExceptMain();
        }else{
            ActivitySwitcher.getInstance().showSwitch();
        }

    }
}
