package com.lormemex.dftb.sousuo;

import android.os.Handler;
import android.os.Message;

/**
 * 滚动重置处理器 - 收到消息时将 autoLoad 重新置为 true
 */
class ScrollResetHandler extends Handler {
    final SelectSearchView owner; // 外部类引用

    ScrollResetHandler(SelectSearchView view) {
        this.owner = view;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // Any message re-enables autoLoad. The scroll listener sends one 50 ms after the last
        // scroll event.
        this.owner.autoSearch = true;
    }
}
