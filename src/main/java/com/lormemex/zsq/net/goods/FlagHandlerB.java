/*
 * A Handler for a CategoryPlainPage that sets scrollChangeDoing to true after each message is
 * dispatched, so any callback or handleMessage runs first.
 */
package com.lormemex.zsq.net.goods;

import android.os.Handler;
import android.os.Message;

class FlagHandlerB extends Handler {
    final CategoryPlainPage owner;
    FlagHandlerB(CategoryPlainPage owner) { this.owner = owner; }
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            owner.scrollChangeDoing = true;
        }
    }
;
