/*
 * Handler that sets the host's autoLoad flag back to true after dispatching any message, such as
 * the delayed one posted after scrolling.
 */
package com.lormemex.lesson.keshi;

import android.os.Handler;
import android.os.Message;

class ListIdleHandler extends Handler {
    final SubCategoryPage host;

    ListIdleHandler(SubCategoryPage host) {
        this.host = host;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        host.autoLoad = true;
    }
}
