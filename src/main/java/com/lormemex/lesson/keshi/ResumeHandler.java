package com.lormemex.lesson.keshi;

import android.os.Handler;
import android.os.Message;

class ResumeHandler extends Handler {
    final oku6dd8u91d1u5e01u62b5u6263 host;

    ResumeHandler(oku6dd8u91d1u5e01u62b5u6263 host) {
        this.host = host;
    }

    /**
     * Any handled message sets firstPage, whatever its what value.
     */
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        this.host.firstPage = true;
    }
}
