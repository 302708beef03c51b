/*
 * Receives open-app status callbacks and reposts each one to okxiangqingjd.mainHandler as an
 * OpenAppStatusRunnable, so the dialog changes run on that handler's thread.
 */
package com.lormemex.productdetail;

import com.kepler.jd.Listener.OpenAppAction;

class OpenAppStatusListener implements OpenAppAction {
    final okxiangqingjd owner;

    OpenAppStatusListener(okxiangqingjd activity) {
        owner = activity;
    }

    @Override
    public void onStatus(int status, String msg) {
        okxiangqingjd.mainHandler.post(new OpenAppStatusRunnable(this, status));
    }
}
