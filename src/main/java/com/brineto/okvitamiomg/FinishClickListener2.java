/*
 * Any click on the attached view ends the activity through finish.
 */
package com.brineto.okvitamiomg;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final MainActivity activity;

    FinishClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
