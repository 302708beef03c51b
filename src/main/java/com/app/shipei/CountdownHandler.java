/*
 * Drives a once-per-second countdown on a holder's title, rendering daojinshi seconds as minutes
 * and seconds with red digits and rescheduling itself.
 */
package com.app.shipei;

import android.app.Activity;
import android.os.Message;
import android.text.Html;

import com.lormemex.lesson.keshi.ActivityHandler;
import com.lormemex.zsqdlb.util.StringUtil;

class CountdownHandler extends ActivityHandler {
    private final ProductListAdapter2.CountdownViewHolder holder;

    CountdownHandler(ProductListAdapter2.CountdownViewHolder holder, Activity activity) {
        super(activity);
        this.holder = holder;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if (this.activity == null) return;

        // Clamping holds the display at 00:00 once the count passes zero while ticks continue.
        if (this.holder.daojinshi < 0) {
            this.holder.daojinshi = 0;
        }

        // For daojinshi 125 the parts start as "002" and "005", since 125/60 is 2 and 125%60 is 5.
        String text = "距离下次排名更新还有<font color=\"#F65055\"><a >" +
            StringUtil.right("00" + this.holder.daojinshi / 60, 2) +
            "</a></font>分<font color=\"#F65055\"><a >" +
            StringUtil.right("00" + this.holder.daojinshi % 60, 2) +
            "</a></font>秒";

        this.holder.titleView.setText(Html.fromHtml(text));

        // 每秒刷新一次倒计时
        this.holder.daojinshi--;
        // Removing pending message 0 first keeps at most one tick queued even if this runs twice.
        this.holder.handler.removeMessages(0);
        this.holder.handler.sendEmptyMessageDelayed(0, 1000);
    }
}
