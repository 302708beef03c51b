/*
 * After the normal dispatch of any message, sets the host's firstPage flag to true, whatever the
 * message code.
 */
package com.lormemex.lesson.keshi;

import android.os.Handler;
import android.os.Message;

class ResumeHandler extends Handler {
    final ProductListView2 host;

    ResumeHandler(ProductListView2 host) {
        this.host = host;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        this.host.firstPage = true;
    }
}
