/*
 * Click handler that flips the activity's isWifi flag. It then adds the detail images when the
 * flag became true, or collapses them when it became false.
 */
package com.lormemex.productdetail;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final okxiangqing activity;

    ToggleClickListener(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag flips before the branch, so the first click from false adds the images.
        this.activity.isWifi = !this.activity.isWifi;
        if (this.activity.isWifi) {
            this.activity.addDetailImages();
        } else {
            this.activity.collapseDetailImages();
        }
    }
}
