package com.lormemex.productdetail;

import android.app.Activity;
import android.os.Message;

import com.lormemex.productdetail.MainActivity;
import com.lormemex.productdetail.application;

/**
 * Activity 基类 Handler - 定时轮询剪贴板
 */
class ActivityHandler extends com.lormemex.lesson.keshi.ActivityHandler {

    /**
     * Polls on message 0 every 100 ms until the clipboard reports content, then calls
     * checkCachedPhone at most once depending on display mode, and stops.
     */
    final okActivity activity2;

    ActivityHandler(okActivity act1, Activity act2) {
        super(act2);
        this.activity2 = act1;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // Stops when the held activity is gone or the page has paused.
        if (this.activity == null || !this.activity2.handlerActive) {
            return;
        }
        if (this.activity2.hasClipboardContent()) {
            // Without skipClipboardCheck only mode 0 runs the check. With it, every mode except 2
            // does.
            if (!this.activity2.skipClipboardCheck) {
                if (MainActivity.loadDisplayMode() == 0) {
                    application.checkCachedPhone(this.activity2);
                }
            } else if (MainActivity.loadDisplayMode() != 2) {
                application.checkCachedPhone(this.activity2);
            }
        } else {
            this.activity2.mHandler.sendEmptyMessageDelayed(0, 100L);
        }
    }
}
