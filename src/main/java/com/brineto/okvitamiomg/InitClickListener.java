/*
 * Click handler that opens the share dialog by calling MainActivity2.showShareDialog on its stored
 * activity.
 */
package com.brineto.okvitamiomg;

import android.view.View;

class InitClickListener implements View.OnClickListener {
    final MainActivity2 activity;

    InitClickListener(MainActivity2 mainActivity2) {
        activity = mainActivity2;
    }

    @Override
    public void onClick(View view) {
        activity.showShareDialog();
    }
}
