/*
 * Turns touches into seek, volume or brightness gestures for MainActivity. ACTION_DOWN takes a
 * snapshot of volume, position and duration, and resets gestureMode. ACTION_MOVE fixes a mode once
 * the finger passes 50 pixels on one axis, then updates the overlay and the value live. ACTION_UP
 * hides the overlays and commits a seek or the new brightness; if no mode was set, it toggles the
 * controls instead. Returning true consumes every event.
 */
package com.brineto.okvitamiomg;

import android.view.MotionEvent;
import android.view.View;

import com.lormemex.zzb.R;

class GestureTouchListener2 implements View.OnTouchListener {
    final MainActivity activity;

    GestureTouchListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Volume is tracked in units six times finer than the stream's steps so the bar
                // moves smoothly; for example, a maximum of 15 gives a bar range of 0 to 90.
                activity.maxVolumeLevel = activity.getMaxVolume() * 6;
                activity.startVolumeLevel = activity.getVolume() * 6;
                activity.volumeBar.setMax(activity.maxVolumeLevel);
                activity.volumeBar.setProgress(activity.startVolumeLevel);
                activity.startPosition = activity.getCurrentPosition();
                activity.totalDuration = activity.getDuration();
                activity.seekProgressBar.setMax(activity.totalDuration);
                activity.seekProgressBar.setProgress(activity.startPosition);
                activity.downX = x;
                activity.downY = y;
                // Mode 0 means no gesture yet, and a touch that never moves far enough keeps it.
                activity.gestureMode = 0;
                activity.onGestureStart();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(x - activity.downX);
                float deltaY = Math.abs(y - activity.downY);
                // 2: horizontal seek, 3: vertical on the right edge (volume), 4: vertical on the left edge (brightness)
                if (activity.gestureMode == 0) {
                    // A mode is only chosen while it is still 0, so a drag that starts horizontal
                    // stays a seek even if it later turns vertical. Vertical drags in the middle
                    // half of the screen get no mode.
                    if (deltaX > 50.0F && deltaY < 50.0F) {
                        activity.gestureMode = 2;
                    }
                    if (deltaX < 50.0F && deltaY > 50.0F && activity.downX > activity.screenWidth * 0.75) {
                        activity.gestureMode = 3;
                    }
                    if (deltaX < 50.0F && deltaY > 50.0F && activity.downX < activity.screenWidth * 0.25) {
                        activity.gestureMode = 4;
                    }
                }
                // A locked screen forces mode 0 on every move, so nothing changes and ACTION_UP
                // treats the touch as a tap.
                if (activity.gestureLocked) {
                    activity.gestureMode = 0;
                }
                switch (activity.gestureMode) {
                    case 2:
                        // A drag across the full width moves 30% of the duration. For example, a
                        // 600000 ms video on a 1080-pixel screen with a 360-pixel drag right from
                        // 100000 gives 100000 + 360/1080*600000*0.3 = 160000.
                        float target = (float) ((x - activity.downX) / activity.screenWidth * activity.totalDuration * 0.3 + activity.startPosition);
                        activity.seekTarget = (int) target;
                        if (activity.seekTarget < 0) {
                            activity.seekTarget = 0;
                        }
                        if (activity.seekTarget > activity.totalDuration) {
                            activity.seekTarget = activity.totalDuration;
                        }
                        int progressDiff = activity.seekTarget - activity.startPosition;
                        if (progressDiff > 0) {
                            activity.seekDeltaText.setText("+" + activity.formatTime(progressDiff));
                        } else {
                            activity.seekDeltaText.setText("-" + activity.formatTime(Math.abs(progressDiff)));
                        }
                        activity.seekProgressBar.setProgress(activity.seekTarget);
                        activity.seekOverlay.setVisibility(View.VISIBLE);
                        activity.seekTimeText.setText(activity.formatTime(activity.seekTarget));
                        activity.seekDurationText.setText("/" + activity.formatTime(activity.totalDuration));
                        break;
                    case 3:
                        // A drag of the full screen height changes the level by 100 units;
                        // dragging down gives a positive difference, which lowers the level.
                        int volumeDiff = (int) ((y - activity.downY) * 100.0F / activity.screenHeight);
                        activity.volumeLevel = activity.startVolumeLevel - volumeDiff;
                        if (activity.volumeLevel > activity.maxVolumeLevel) {
                            activity.volumeLevel = activity.maxVolumeLevel;
                        }
                        if (activity.volumeLevel < 0) {
                            activity.volumeLevel = 0;
                        }
                        if (activity.volumeLevel == 0) {
                            activity.volumeIcon.setBackgroundResource(R.drawable.tx_shengyin_j);
                        } else {
                            activity.volumeIcon.setBackgroundResource(R.drawable.tx_shengyin_y);
                        }
                        activity.volumeBar.setProgress(activity.volumeLevel);
                        activity.volumeOverlay.setVisibility(View.VISIBLE);
                        // Stream 3 is AudioManager.STREAM_MUSIC, and dividing by 6 converts back
                        // to real steps; for example, level 45 sets volume 7.
                        activity.audioManager.setStreamVolume(3, activity.volumeLevel / 6, 0);
                        break;
                    case 4:
                        // This uses the same scale as volume: a full-height drag changes
                        // brightness by 100, and dragging up raises it.
                        int brightnessDiff = (int) ((y - activity.downY) * 100.0F / activity.screenHeight);
                        activity.brightness = activity.startBrightness - brightnessDiff;
                        if (activity.brightness > 100) {
                            activity.brightness = 100;
                        }
                        if (activity.brightness < 7) {
                            activity.brightness = 7;
                        }
                        activity.brightnessOverlay.setVisibility(View.VISIBLE);
                        // Maps the clamped range 7..100 onto 0..100; for example, 53 gives
                        // (53-7)*100/93 = 49.
                        int brightnessPercent = (activity.brightness - 7) * 100 / 93;
                        activity.setBrightness(brightnessPercent);
                        activity.brightnessBar.setProgress(brightnessPercent);
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
                activity.seekOverlay.setVisibility(View.GONE);
                activity.volumeOverlay.setVisibility(View.GONE);
                activity.brightnessOverlay.setVisibility(View.GONE);
                // Mode 0 on release covers a tap, a drag that stayed too small, or a locked
                // screen.
                if (activity.gestureMode == 0) {
                    activity.setControlsVisible(!activity.controlsVisible);
                }
                switch (activity.gestureMode) {
                    case 2:
                        // There is no break here, so this falls into case 3 and stops. The seek
                        // happens only on release, while moves just update the preview.
                        activity.seekTo(activity.seekTarget);
                    case 3:
                    default:
                        break;
                    case 4:
                        // Storing this as the next start keeps the following drag relative to
                        // where this one ended; volume needs no such step because ACTION_DOWN
                        // reads it again.
                        activity.startBrightness = activity.brightness;
                        break;
                }
                break;
        }
        return true;
    }
}
