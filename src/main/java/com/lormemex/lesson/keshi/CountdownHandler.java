/*
 * Runs a per-second countdown for the outer object's current session. Each message recomputes the
 * seconds left, shows the slot label and the time through outer.listener, and posts message 0 on
 * outer.refreshHandler again after 1000 ms. Once the time runs out, it stops the loop and asks the
 * outer loader for categories again.
 */
package com.lormemex.lesson.keshi;

import android.app.Activity;
import android.os.Message;

import com.lormemex.zsqdlb.util.DateUtil;

class CountdownHandler extends ActivityHandler {
	final oku549au549au62a2u5217u8868u53efu89c6 outer;

	CountdownHandler(oku549au549au62a2u5217u8868u53efu89c6 outer, Activity activity) {
		super(activity);
		this.outer = outer;
	}

	@Override
	public void dispatchMessage(Message arg0) {
		super.dispatchMessage(arg0);
		if (activity != null) {
			// 计算当前已经过去的时间
			long alreadyRun = outer.get取当前时间();
			// Adding a day keeps elapsed time positive after midnight. For example, with
			// cacheMaxAge 79200 and get取当前时间 returning 3600, alreadyRun becomes 90000, so 10800 s
			// count as elapsed.
			if (alreadyRun < 28800 && outer.slotCount != 0) { // 8点前且不是0点场时加一天
				alreadyRun += 86400;
			}
			// 剩余时间 = 总时长 - 已经过去的时长
			long surplusTime = outer.expireAge - (alreadyRun - outer.cacheMaxAge);
			if (surplusTime < 0L) { // 已经结束
				outer.refreshHandler.removeMessages(0); // 停止消息队列中的所有消息
				outer.loader.requestCategories();
			} else {
				// 格式化时间
				String timeText = DateUtil.formatDuration(surplusTime);
				outer.listener.onSwitch(outer.slotCount + "点场", timeText);
				// 循环
				outer.refreshHandler.sendEmptyMessageDelayed(0, 1000);
			}
		}
	}
}
