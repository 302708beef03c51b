/*
 * Sets scrollIdle on its CategoryListPage after handling each message; PageScrollListener posts
 * message 0 with a 50 ms delay.
 */
package com.lormemex.zsq.net.goods;

import android.os.Handler;
import android.os.Message;

class DeferredScrollHandler extends Handler {

    final CategoryListPage page;

    DeferredScrollHandler(CategoryListPage page) {
        this.page = page;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        page.scrollIdle = true;
    }
}
