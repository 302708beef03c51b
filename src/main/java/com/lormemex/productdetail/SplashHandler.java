/*
 * Decides where the splash screen goes when its message arrives. It clears any pending what-0
 * messages on delayHandler first. If Liulanqi is in the foreground, it only finishes. Otherwise it
 * opens Yindaotu when the peizhi pref shouciyindao is 0, which is also the default, and Zhuye when
 * it is not. Every branch ends by finishing the splash.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lormemex.zsqdlb.util.PrefsUtil;

class SplashHandler extends Handler {
    final Qidong owner;
    SplashHandler(Qidong o) { owner = o; }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.delayHandler.removeMessages(0);
        if (Liulanqi.foreground) {
            owner.finish();
        } else if (PrefsUtil.getInt3("peizhi", "shouciyindao", 0) == 0) {
            Intent it = new Intent(owner, Yindaotu.class);
            owner.startActivity(it);
            owner.finish();
        } else {
            Intent it = new Intent(owner, Zhuye.class);
            owner.startActivity(it);
            owner.finish();
        }
    }
}
