package com.lormemex.zsq.net.category.grid;

import android.os.Handler;
import android.os.Message;

class ScrollFlagHandler extends Handler {
    final ok超级爆款可视 owner;

    ScrollFlagHandler(ok超级爆款可视 owner) {
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        owner.initialized = true;
    }
}
