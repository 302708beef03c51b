/*
 * Handler that advances the outer display through showNext only while the host activity is
 * resumed. Otherwise it posts message 0 on outer.switchHandler again after intervalMs.
 */
package com.lormemex.lesson.keshi;

import android.app.Activity;
import android.os.Message;

import com.lormemex.productdetail.okActivity;

class ShopCountdownHandler extends ActivityHandler {
	final oku549au549au62a2u5217u8868u53efu89c6 outer;

	ShopCountdownHandler(oku549au549au62a2u5217u8868u53efu89c6 outer, Activity activity) {
		super(activity);
		this.outer = outer;
	}

	@Override
	public void dispatchMessage(Message arg0) {
		super.dispatchMessage(arg0);
		if (activity != null) {
			boolean hereContent = true;
			// If the activity is not an okActivity, the cast throws and the error is logged.
			// hereContent then stays true, so showNext still runs.
			try{
				hereContent = ((okActivity)activity).resumed;
			}catch (Exception e){
				e.printStackTrace();
			}

			if (!hereContent ) {
				outer.switchHandler.removeMessages(0); //停止消息队列中的所有消息
				outer.switchHandler.sendEmptyMessageDelayed(0, outer.intervalMs);//延时发送
				return;
			}

			// 调用公共方法更新倒计时
			outer.showNext();
		}
	}
}
