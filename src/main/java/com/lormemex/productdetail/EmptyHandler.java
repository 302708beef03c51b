/*
 * Handler bound to okxiangqingpdd whose dispatchMessage only defers to the base Handler and adds
 * no behavior of its own.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;

class EmptyHandler extends Handler {final okxiangqingpdd owner;
    EmptyHandler(okxiangqingpdd owner)
    {this.owner = owner;}
    @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
            }
        }
