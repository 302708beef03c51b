/*
 * Activity-bound handler that requests the CategoryPlainPage's first page through tixing after
 * dispatching each message. It skips the request when the inherited activity is null.
 */
package com.lormemex.zsq.net.goods;

import android.app.Activity;
import android.os.Message;

import com.lormemex.lesson.keshi.ActivityHandler;

class RefreshMessageHandlerB extends ActivityHandler {
    final CategoryPlainPage owner;
    RefreshMessageHandlerB(CategoryPlainPage owner, Activity activity) { super(activity); this.owner = owner; }
    @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // 请求第一页数据
            if(activity != null) {
                owner.tixing.requestFirstPage();
            }
        }
    };
