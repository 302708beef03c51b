/*
 * Drives BaiGundong's auto-scroll: each message presses a key on the cover flow, then queues the
 * next message after autoScrollDelay, so the chain runs until the item list is empty.
 */
package com.tellelor.hengxiahuadong;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class AutoScrollHandler extends Handler {
    final BaiGundong owner;

    AutoScrollHandler(BaiGundong owner) {
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        int count = this.owner.adapter.items.size();
        if (count > 0) {
            int selectedItemPosition = this.owner.coverFlow.getSelectedItemPosition();
            Log.i("msg", "position:" + selectedItemPosition);
            // getCount is Integer.MAX_VALUE for a non-empty list, so key code 21 is sent only at
            // position MAX_VALUE - 1 and every other position gets 22.
            if (selectedItemPosition >= this.owner.adapter.getCount() - 1) {
                this.owner.coverFlow.onKeyDown(21, null);
            } else {
                this.owner.coverFlow.onKeyDown(22, null);
            }

            // Removing pending message 0 before queuing keeps a single timer alive.
            this.owner.scrollHandler.removeMessages(0);
            this.owner.scrollHandler.sendEmptyMessageDelayed(0, this.owner.autoScrollDelay);
        }

    }
}
