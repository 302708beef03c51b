package com.lormemex.lesson.keshi;

import android.os.Handler;
import android.os.Message;

// Marks the list as idle once no scroll event has arrived for the scheduled delay.
class ScrollIdleHandler3 extends Handler {
    final oku7c89u4e1du660eu7ec6 owner;

    ScrollIdleHandler3(oku7c89u4e1du660eu7ec6 owner) {
        this.owner = owner;
    }

    /**
     * Any delivered message, whatever its what value, sets idle after normal dispatch has run.
     */
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        owner.firstPage = true;
    }
}
