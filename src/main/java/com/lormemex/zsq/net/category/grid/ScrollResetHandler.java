package com.lormemex.zsq.net.category.grid;

import android.os.Handler;
import android.os.Message;

/**
 * Overrides dispatchMessage so that any message, whatever its what, sets host.scrollIdle after
 * normal handling. ScrollListener's delayed message is what triggers it.
 */
class ScrollResetHandler extends Handler {
    ScrollResetHandler(oku6f0fu6d1eu798fu5229u793eu53efu89c6 host) {
        this.host = host;
    }
    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        host.scrollIdle = true;
    }
    final oku6f0fu6d1eu798fu5229u793eu53efu89c6 host;
}
