/*
 * Messages reaching dispatchMessage are handed on to MainActivity.shareImage, with msg.obj used as
 * the path of the image to share.
 */
package com.evrilix.EvriLix;

import android.app.Activity;
import android.os.Message;

import com.lormemex.lesson.keshi.ActivityHandler;

class ActivityMessageHandler extends ActivityHandler {

    /**
     * 引用外部主类，用于共享
     */
    final MainActivity mainActivity;

    /**
     * 构造
     *
     * @param act 传入外部主类
     */
    ActivityMessageHandler(MainActivity act, Activity activity1) {
        super(activity1);
        this.mainActivity = act;
    }

    /**
     * 消息发送
     *
     * @param msg 传入分发图片路径地址
     */
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // activity is the field inherited from ActivityHandler; when it is null the share is
        // skipped. msg.obj must be a String for the cast.
        if (activity != null) {
            // 这里是取主类分享方法
            mainActivity.shareImage((String) msg.obj);
        }
    }
}
