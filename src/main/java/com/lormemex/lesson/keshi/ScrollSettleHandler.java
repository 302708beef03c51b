/*
 * After any message, sets the host's canLoadMore back to true, the flag that LinearScrollListener
 * clears on every scroll step.
 */
package com.lormemex.lesson.keshi;

import android.os.Handler;
import android.os.Message;

class ScrollSettleHandler extends Handler {
    final oku62fcu56e2 host;

    ScrollSettleHandler(oku62fcu56e2 host) {
        this.host = host;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        this.host.canLoadMore = true;
    }
}
