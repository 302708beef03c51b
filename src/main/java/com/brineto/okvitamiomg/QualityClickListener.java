/*
 * On click, passes MainActivity's sourceName and sourceUrl to reportEvent; nothing else happens
 * here.
 */
package com.brineto.okvitamiomg;

import android.view.View;

class QualityClickListener implements View.OnClickListener {
    final MainActivity activity;

    QualityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportEvent(activity.sourceName, activity.sourceUrl);
    }
}
