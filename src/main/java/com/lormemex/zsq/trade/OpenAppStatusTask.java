/*
 * Handles one open-app status on the thread behind TradeLauncher.mainHandler. Any code other than
 * 1 clears TradeLauncher.kepler. Codes -1100, 2, 3 and 4 start Liulanqi with the message as its
 * url extra. NEW_TASK is required because the context comes from AppContext rather than from an
 * Activity.
 */
package com.lormemex.zsq.trade;

import android.content.Intent;

import com.common.util.AppContext;
import com.lormemex.productdetail.Liulanqi;

class OpenAppStatusTask implements Runnable {
    final OpenAppStatusListener listener;
    private final int code;
    private final String message;

    OpenAppStatusTask(OpenAppStatusListener openAppStatusListener, int i, String str) {
        this.listener = openAppStatusListener;
        this.code = i;
        this.message = str;
    }

    @Override
    public void run() {
        if (this.code != 1) {
            TradeLauncher.kepler = null;
        }
        if (this.code != 3 && this.code != 4 && this.code != 2 && this.code != 0) {}
        switch (this.code) {
            case -1100:
            case 2:
            case 3:
            case 4:
                Intent it = new Intent(AppContext.get(), Liulanqi.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("url", this.message);
                AppContext.get().startActivity(it);
                return;
            default:
        }
    }
}
