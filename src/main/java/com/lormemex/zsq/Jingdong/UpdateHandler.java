/*
 * Sets owner.canLoadMore to true after dispatching any message; ScrollListener's 50 ms delayed
 * message makes this the end of a scroll pause.
 */
package com.lormemex.zsq.Jingdong;

import android.os.Handler;
import android.os.Message;

/** 滚动更新定时处理 */
class UpdateHandler extends Handler {

    final oku4eacu4e1cu7c7bu522b owner;

    UpdateHandler(oku4eacu4e1cu7c7bu522b owner) {
        this.owner=owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        owner.canLoadMore = true;
    }
}
