/*
 * Handler callback for the authorization result that AlipayAuthTask posts. For a message with what
 * = 2 it wraps the result map in AlipayResult. On success it passes the auth code to the owner's
 * payRequest to bind the account. Otherwise it shows the "授权失败" toast and dismisses the loading
 * dialog.
 */
package com.lormemex.lesson.keshi;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.AlipayResult;

import java.util.Map;

class AlipayResultHandler implements Handler.Callback
{
    final MineView owner;

    AlipayResultHandler(MineView  paramAppDialogUtils)
    {
        owner = paramAppDialogUtils;
    }

    @Override
    public boolean handleMessage(Message message)
    {
        if (message.what == 2)
        {
            AlipayResult pr = new AlipayResult((Map)message.obj, true);
            // Authorization succeeded only with status 9000 and result code 200
            if ((TextUtils.equals(pr.getResultStatus(), "9000")) && (TextUtils.equals(pr.getResultCode(), "200"))) {
                String s = pr.getAuthCode();
                // The loading dialog is left showing on this branch; only the failure branch
                // dismisses it here.
                owner.payRequest.bindAccount(s);
            } else {
                DensityUtil.showToast("授权失败");
                owner.loadingDialog.dismiss();
            }
            // Returning true marks the message as handled; the final return false lets the Handler
            // fall through to its own handleMessage for other what values.
            return true;
        }
        return false;
    }
}
