package com.lormemex.zsq.sharedialog;

import android.content.ComponentName;

/**
 * Taps on the "more" sentinel page all apps. Any other entry dismisses the dialog and opens the
 * link with that component.
 */
class LinkTargetClickListener implements PairCallback {
    final LinkDialog owner;

    LinkTargetClickListener(LinkDialog linkDialog) {
        this.owner = linkDialog;
    }

    @Override
    public void onResult(String value, String label) {
        if (value.equals("gengduo") && label.equals("gengduo")) {
            owner.buildPages();
        } else {
            owner.dialog.dismiss();
            owner.openIntent.setComponent(new ComponentName(value, label));
            try {
                // openIntent carries FLAG_ACTIVITY_NEW_TASK, so any context can start it.
                owner.context.startActivity(owner.openIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
