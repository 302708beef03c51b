/*
 * Calls owner.refreshCoupon() for each what-0 message after the base dispatch and ignores other
 * codes. Nothing runs while the inherited activity field is null.
 */
package com.lormemex.lesson.keshi;

import android.app.Activity;
import android.os.Message;

class DelayedActionHandler extends ActivityHandler {
    final HomePage owner;

    DelayedActionHandler(HomePage owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if (activity == null) {
            return;
        }

        if (msg.what == 0) {
            owner.refreshCoupon();
        }
    }
}
