/*
 * Handles target taps for ShareChooser: the "gengduo" pair expands the grid through buildPages,
 * and any other pair names an explicit activity to receive the share intent.
 */
package com.lormemex.zsq.sharedialog;

import android.app.Activity;
import android.content.ComponentName;

class ShareTargetClick implements PairCallback {
    final ShareChooser owner;

    ShareTargetClick(ShareChooser shareChooser) {
        this.owner = shareChooser;
    }

    @Override
    public void onResult(java.lang.String value, java.lang.String label) {
        if (value.equals("gengduo") && label.equals("gengduo")) {
            owner.buildPages();
        } else {
            ComponentName com = new ComponentName(value, label);
            owner.dialog.dismiss();
            owner.shareIntent.setComponent(com);
            try {
                // The cast fails unless the chooser got an Activity context; that failure is
                // caught and printed like a launch failure.
                Activity activity = (Activity) owner.context;
                activity.startActivityForResult(owner.shareIntent, 998);
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
        }
    }
}
