/*
 * A Handler holding an okxiangqing that only performs the default message dispatch.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;

class DetailMessageHandler extends Handler {
    final okxiangqing activity;

    DetailMessageHandler(okxiangqing ref) {
        activity = ref;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }
}
