/*
 * Receives the package and activity names of a tapped share target. The pair "gengduo"/"gengduo"
 * expands the sheet through layoutPages; any other pair dismisses the dialog and starts the shared
 * intent aimed at that component with request code 998.
 */
package com.lormemex.zsq.sharedialog;

import android.app.Activity;
import android.content.ComponentName;

class ShareTargetListener implements PairCallback {
    final ShareDialog owner;

    ShareTargetListener(ShareDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onResult(String packageName, String intentName) {
        if (packageName.equals("gengduo") && intentName.equals("gengduo")) {
            owner.layoutPages();
        } else {
            ComponentName comp = new ComponentName(packageName, intentName);
            owner.dialog.dismiss();
            owner.shareIntent.setComponent(comp);
            ((Activity) owner.context).startActivityForResult(owner.shareIntent, 998);
        }
    }
}
