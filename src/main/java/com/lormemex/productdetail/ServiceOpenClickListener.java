/*
 * Opens Liulanqi with the extras "biaoti" and "url"; the url is the decryptString result followed
 * by /service and the current UserSession token as a query value.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.view.View;

import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.UserSession;

/**
 * 打开专属客服页面的点击事件
 */
class ServiceOpenClickListener implements View.OnClickListener {

    Wodetixian activity;
    ServiceOpenClickListener(Wodetixian activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Liulanqi.class);
        intent.putExtra("biaoti", "专属客服");
        intent.putExtra("url", UrlUtils.decryptString("") + "/service?token=" + UserSession.getToken());
        activity.startActivity(intent);
    }
}
