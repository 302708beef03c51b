/*
 * Player listener bound to an Activitycjbkxq instance; it keeps the activity reference but does
 * nothing on player events.
 */
package com.lormemex.productdetail;

import com.brineto.okvitamiomg.VideoPlayerView2;

class ActivityCallbackListener implements com.brineto.okvitamiomg.PlayerListener {
    final Activitycjbkxq owner;

    ActivityCallbackListener(Activitycjbkxq activity) {
        this.owner = activity;
    }

    @Override
    public void onPlayerEvent() {
    }
}
