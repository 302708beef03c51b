/*
 * Each click flips rizhiView between visible and gone; a view that is invisible but not gone
 * counts as hidden and becomes visible.
 */
package com.brineto.okvitamiomg;

import android.view.View;

class MenuToggleClickListener implements View.OnClickListener {
    final MainActivity2 activity;

    MenuToggleClickListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.rizhiView.getVisibility() == View.VISIBLE) {
            activity.rizhiView.setVisibility(View.GONE);
        } else {
            activity.rizhiView.setVisibility(View.VISIBLE);
        }
    }
}
