package com.lormemex.lesson.keshi;

import android.os.Handler;
import android.os.Message;

// Marks the list as idle once no scroll event has arrived for the scheduled delay.
class SecondScrollIdleHandler extends Handler {
    final oku8d2du7269u8f66u660eu7ec6 owner;

    SecondScrollIdleHandler(oku8d2du7269u8f66u660eu7ec6 owner) {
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
