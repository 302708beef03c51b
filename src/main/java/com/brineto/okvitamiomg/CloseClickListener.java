/*
 * Click handler that forwards every click to MainActivity2.shareVideo on the activity it was built
 * with.
 */
package com.brineto.okvitamiomg;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final MainActivity2 activity;

    CloseClickListener(MainActivity2 mainActivity2) {
        activity = mainActivity2;
    }

    @Override
    public void onClick(View view) {
        activity.shareVideo();
    }
}
