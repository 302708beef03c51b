package com.lormemex.lesson.keshi;

import android.os.Handler;
import android.os.Message;

// Marks scrolling as settled once the delayed message sent from the scroll listener arrives.
class DispatchFlagHandler extends Handler {
    final oku6296u5238u76f8u518cu5b9eu62cdu89c6u9891 owner;

    DispatchFlagHandler(oku6296u5238u76f8u518cu5b9eu62cdu89c6u9891 owner) {
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // Here the settle message re-enables canLoadMore, which onScrolled clears on every scroll.
        owner.canLoadMore = true;
    }
}
