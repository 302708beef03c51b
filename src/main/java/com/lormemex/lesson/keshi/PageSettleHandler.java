/*
 * After handling any message, sets the host's canLoadMore to true, the flag that
 * GridScrollListener3 clears on each scroll step.
 */
package com.lormemex.lesson.keshi;

import android.os.Handler;
import android.os.Message;

class PageSettleHandler extends Handler {
    final oku63d0u73b0u660eu7ec6 host;

    PageSettleHandler(oku63d0u73b0u660eu7ec6 host) {
        this.host = host;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        this.host.canLoadMore = true;
    }
}
