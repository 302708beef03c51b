/*
 * API callback for the owner's user request. A successful result saves the returned string as the
 * user in UserSession and refreshes the owner's user info; an unsuccessful one only shows that
 * string as a toast. Every error dismisses the loading dialog and calls onUserChanged, and code
 * 116 also clears the saved user and asks for a new login.
 */
package com.lormemex.lesson.keshi;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.ApiRequest;
import com.lormemex.zsq.net.account.UserSession;

class LoginCallback implements ApiRequest.ApiCallback
{
    final MineView owner;

    LoginCallback(MineView  paramAppDialogUtils)
    {
        owner = paramAppDialogUtils;
    }

    @Override
    public void onResult(boolean online, String baoOnoAccount)
    {
        if (online)
        {
            // The second argument is the account data on success and the message shown on failure.
            UserSession.saveUser(baoOnoAccount);
            owner.refreshUserInfo();
            return;
        }
        DensityUtil.showToast(baoOnoAccount);
    }

    @Override
    public void onError(boolean bangding, int baoOnoIsDoneNotice)
    {
        // 116: the user has to log in again
        if (baoOnoIsDoneNotice == 116)
        {
            // When a mineListener is set, it is asked to start the login, and no toast is shown.
            if (owner.mineListener != null)
            {
                owner.mineListener.onLoginClick();
            }
            else
            {
                DensityUtil.showToast("请重新登录");
            }
            // This path also clears the saved user and calls refreshUserInfo, which the general
            // error path below does not.
            UserSession.saveUser("");
            owner.loadingDialog.dismiss();
            owner.onUserChanged();
            owner.refreshUserInfo();
            return;
        }
        owner.loadingDialog.dismiss();
        owner.onUserChanged();
    }
}
