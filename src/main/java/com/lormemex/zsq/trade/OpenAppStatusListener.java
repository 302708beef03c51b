/*
 * Forwards each open-app status, code and message, to TradeLauncher.mainHandler as an
 * OpenAppStatusTask.
 */
package com.lormemex.zsq.trade;

import com.kepler.jd.Listener.OpenAppAction;

class OpenAppStatusListener implements OpenAppAction {
    OpenAppStatusListener() {
    }

    @Override
    public void onStatus(int i, String str) {
        TradeLauncher.mainHandler.post(new OpenAppStatusTask(this, i, str));
    }
}
