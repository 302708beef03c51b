/*
 * Handles target taps for VideoShareChooser: the "gengduo" pair expands all pages, and any other
 * pair launches that explicit activity, possibly copying preference text afterwards.
 */
package com.lormemex.zsq.sharedialog;

import android.content.ComponentName;

class VideoShareTargetClick implements PairCallback {
    final VideoShareChooser owner;

    VideoShareTargetClick(VideoShareChooser videoShareChooser) {
        this.owner = videoShareChooser;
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
                owner.context.startActivity(owner.shareIntent);
                // Runs only when startActivity returned without throwing; copyAfterShare starts as
                // true.
                if (owner.copyAfterShare) {
                    owner.copyConfiguredText();
                }
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
        }
    }
}
