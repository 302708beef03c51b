package com.lormemex.productdetail;

import java.io.File;

import com.lormemex.zsq.sharedialog.ShareChooser;
import com.lormemex.lesson.keshi.SyncListener;
import com.nostra13.universalimageloader.utils.StorageUtils;

class LoginCacheCallback implements SyncListener {
    final Denglu loginActivity;

    LoginCacheCallback(Denglu loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onCancel(String message) {
    }

    @Override
    public void onConfirm(String message) {
        // The old dialog is dismissed before the field is overwritten, so it is not left on
        // screen.
        if (loginActivity.chatDialog != null) {
            loginActivity.chatDialog.dismiss();
        }
        loginActivity.chatDialog = new ShareChooser(loginActivity);
        try {
            File wechatCacheDir = StorageUtils.getOwnCacheDirectory(loginActivity, application.cacheRootDir + "/Cache");
            String wechatDbPath = wechatCacheDir.toString() + "/Httpcs.db";
            loginActivity.chatDialog.show3(wechatDbPath,
                    "com.tencent.mm.ui.tools.ShareImgUI\ncom.tencent.mm.ui.tools.ShareToTimeLineUI\ncom.tencent.mobileqq.activity.JumpActivity\ncom.qzonex.module.operation.ui.QZonePublishMoodActivity",
                    "*/*");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubmit(String message) {
    }
}
