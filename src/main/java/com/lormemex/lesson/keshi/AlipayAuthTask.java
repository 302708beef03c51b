/*
 * Runnable that runs Alipay authorization with the auth info string it was given. It packs the
 * returned result map into a Message with what = 2 and sends it to the owner's main handler, where
 * AlipayResultHandler reads it.
 */
package com.lormemex.lesson.keshi;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

class AlipayAuthTask implements Runnable
{
    private final String authInfo;
    final MineView owner;

    AlipayAuthTask(MineView  paramAppDialogUtils, String s)
    {
        owner = paramAppDialogUtils;
        authInfo = s;
    }

    @Override
    public void run()
    {
        // The owner's context is cast to Activity, so the MineView must sit inside an Activity or
        // this throws ClassCastException.
        Map<String, String> localMap = (new AuthTask((Activity)owner.getContext())).authV2(authInfo, true);
        Message localMessage = new Message();
        // AlipayResultHandler acts only on what = 2; it returns false for any other value.
        localMessage.what = 2;
        localMessage.obj = localMap;
        owner.mainHandler.sendMessage(localMessage);
    }
}
