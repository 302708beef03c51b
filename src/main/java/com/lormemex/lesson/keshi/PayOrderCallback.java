/*
 * Callback for the Alipay binding request. A non-empty sign string is passed to owner.uploadLog to
 * continue. An empty one closes the loading dialog and shows the "获取支付宝请求失败" toast. The bind
 * result always closes the dialog, shows its message and refreshes the owner.
 */
package com.lormemex.lesson.keshi;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.ZfbBindRequest;

class PayOrderCallback implements ZfbBindRequest.ZfbCallback
{
    final MineView owner;

    PayOrderCallback(MineView  paramAppDialogUtils)
    {
        owner = paramAppDialogUtils;
    }

    @Override
    public void onSignParam(String s)
    {
        // Only an empty string counts as failure; a null string would throw NullPointerException
        // on length().
        if (s.length() > 0)
        {
            owner.uploadLog(s);
            return;
        }
        owner.loadingDialog.dismiss();
        DensityUtil.showToast("获取支付宝请求失败");
    }

    @Override
    public void onBindResult(String message, boolean online)
    {
        owner.loadingDialog.dismiss();
        DensityUtil.showToast(message);
        owner.refreshAll();
    }
}
