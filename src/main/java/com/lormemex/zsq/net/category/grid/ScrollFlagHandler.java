package com.lormemex.zsq.net.category.grid;

import android.os.Handler;
import android.os.Message;

class ScrollFlagHandler extends Handler {
    final oku8d85u7ea7u7206u6b3eu53efu89c6 owner;

    ScrollFlagHandler(oku8d85u7ea7u7206u6b3eu53efu89c6 owner) {
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        owner.initialized = true;
    }
}
