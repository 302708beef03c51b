/*
 * Shows the result of a detected drop: it pings the fragment's timer handler if there is one, sets
 * the jiangjiala flag in UserSession, and posts IM notification 6.
 */
package com.lormemex.lesson.keshi;

import com.lormemex.zsq.net.account.UserSession;
import com.im.ImManager;

class PriceDropNotifyTask implements Runnable {
    final HomePage.TaskLoader owner;

    PriceDropNotifyTask(HomePage.TaskLoader priceWatchTask) {
        owner = priceWatchTask;
    }

    @Override
    public void run() {
        // The handler may be null, so the message is skipped rather than sent.
        if (owner.fragment.timerHandler != null) {
            owner.fragment.timerHandler.sendEmptyMessage(0);
        }
        UserSession.setJiangjialaEnabled(true);
        ImManager.showNotification(6, "您关注的商品降价啦！", "点击查看");
    }
}
