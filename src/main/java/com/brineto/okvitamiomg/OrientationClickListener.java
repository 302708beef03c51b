/*
 * On click, requests sensor landscape (6) when screenOrientation is 0, and sensor portrait (7) for
 * any other value.
 */
package com.brineto.okvitamiomg;

import android.view.View;

class OrientationClickListener implements View.OnClickListener {
    final MainActivity activity;

    OrientationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.screenOrientation == 0) {
            activity.setRequestedOrientation(6);
        } else {
            activity.setRequestedOrientation(7);
        }
    }
}
