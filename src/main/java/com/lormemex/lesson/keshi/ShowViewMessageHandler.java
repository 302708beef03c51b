/*
 * Skips everything while the inherited activity field is null. A what-0 message makes dotView
 * visible; any other value constructs a new HomePage.TaskLoader and discards the reference.
 */
package com.lormemex.lesson.keshi;

import android.app.Activity;
import android.os.Message;
import android.view.View;

class ShowViewMessageHandler extends ActivityHandler {
    final HomePage owner;

    ShowViewMessageHandler(HomePage owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if (activity == null) {
            return;
        }
        if (msg.what == 0) {
            owner.dotView.setVisibility(View.VISIBLE);
        } else {
            owner.new TaskLoader();
        }
    }
}
