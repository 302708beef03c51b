/*
 * Click handler that sends every click to MainActivity2.checkLoginAndBuy, the same action
 * PanelClickListener performs.
 */
package com.brineto.okvitamiomg;

import android.view.View;

class DialogClickListener implements View.OnClickListener {
    final MainActivity2 activity;

    DialogClickListener(MainActivity2 mainActivity2) {
        activity = mainActivity2;
    }

    @Override
    public void onClick(View v) {
        activity.checkLoginAndBuy();
    }
}
