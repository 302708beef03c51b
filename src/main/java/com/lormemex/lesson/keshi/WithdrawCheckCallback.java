/*
 * Callback for the withdrawal check. Any result, whatever its flag and string, either asks the
 * owner to show the Alipay binding dialog or opens Wodetixian with the "提现" title and the tiXian
 * URL. Errors are ignored.
 */
package com.lormemex.lesson.keshi;

import android.content.Intent;

import com.lormemex.productdetail.Wodetixian;
import com.lormemex.zsq.net.account.ApiRequest;
import com.lormemex.zsq.net.account.UserSession;

class WithdrawCheckCallback implements ApiRequest.ApiCallback
{
    final MineView owner;

    WithdrawCheckCallback(MineView  paramAppDialogUtils)
    {
        owner = paramAppDialogUtils;
    }

    @Override
    public void onResult(boolean bangding, String baoOnoAccount)
    {
        // No Alipay account bound yet
        if (UserSession.getAlipayUserId().length() < 5)
        {
            owner.showBindAlipayDialog();
            return;
        }
        // An Alipay user id of five or more characters counts as bound. For example, a 4-character
        // id shows the bind dialog, while a 16-character id reaches this point. With baseUrl B and
        // token T the URL is B/tiXian?token=T.
        Intent localIntent = new Intent(owner.getContext(), Wodetixian.class);
        localIntent.putExtra("biaoti", "提现");
        localIntent.putExtra("url", owner.baseUrl + "/tiXian?token=" + UserSession.getToken());
        owner.getContext().startActivity(localIntent);
    }

    @Override
    public void onError(boolean bangding, int baoOnoIsDoneNotice)
    {
    }
}
