/*
 * Acts as a mute toggle on click: a nonzero volume is stored in savedVolume and replaced by zero,
 * while a zero volume is restored from savedVolume.
 */
package com.brineto.okvitamiomg;

import android.view.View;

class FastForwardClickListener implements View.OnClickListener {
    final MainActivity activity;

    FastForwardClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int volume = activity.getVolume();
        if (volume > 0) {
            activity.savedVolume = volume;
            activity.setVolume(0);
            activity.updateMuteState(true);
        } else {
            activity.updateMuteState(false);
            // A savedVolume of 0 means no level was stored, so half the maximum is used instead;
            // for example, a maximum of 15 gives 7.
            if (activity.savedVolume == 0) {
                activity.setVolume(activity.getMaxVolume() / 2);
            } else {
                activity.setVolume(activity.savedVolume);
            }
        }
    }
}
