/*
 * Android Handler that keeps its owning WeChatShare, which installs it in
 * WXEntryActivity.fanhuiHandler before sharing.
 */
package com.lormemex.zsq.net.account;

import android.os.Handler;
import android.os.Message;

class WeChatShareHandler extends Handler {
    final WeChatShare owner;

    WeChatShareHandler(WeChatShare wcs) {
        owner = wcs;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

        }
    }
}
