/*
 * Click handler that routes clicks to MainActivity2.checkLoginAndBuy, matching DialogClickListener
 * for a different view.
 */
package com.brineto.okvitamiomg;

import android.view.View;

class PanelClickListener implements View.OnClickListener {
    final MainActivity2 activity;

    PanelClickListener(MainActivity2 mainActivity2) {
        activity = mainActivity2;
    }

    @Override
    public void onClick(View view) {
        activity.checkLoginAndBuy();
    }
}
