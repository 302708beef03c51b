package com.lormemex.productdetail;

import android.view.View;

/**
 * Flips owner.isOnline on each tap. It then adds the detail images when the flag turns true and
 * removes them when it turns false, so the flag and the images shown stay in step.
 */
class ToggleClickListener2 implements View.OnClickListener {
    final okxiangqingjd owner;

    ToggleClickListener2(okxiangqingjd activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.isOnline = !owner.isOnline;
        if (owner.isOnline) {
            owner.addDetailImages();
        } else {
            owner.removeDetailImages();
        }
    }
}
