/* Stand-in for the Alibaba Baichuan trade SDK 4.x (not served by any registry): only the members this app calls. */
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

/** Taobao sign-in is not available here: nobody is ever logged in. */
public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return false;
    }

    public Session getSession() {
        return null;
    }

    private int loginPrompts;

    /** How often the sign-in was asked for (the stand-in's only trace of the Taobao sign-in page). */
    public int getLoginPrompts() {
        return loginPrompts;
    }

    /** Sign-in cannot be done without the SDK: reports a failure. */
    public void showLogin(AlibcLoginCallback callback) {
        loginPrompts++;
        if (callback != null) {
            callback.onFailure(-1, "not logged in");
        }
    }

    /** Nobody is logged in, so logging out always succeeds. */
    public void logout(AlibcLoginCallback callback) {
        if (callback != null) {
            callback.onSuccess(0, null, null);
        }
    }
}
