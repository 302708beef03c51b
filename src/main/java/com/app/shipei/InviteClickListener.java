/*
 * When the footer's invite button is clicked, opens a share page in Liulanqi titled "邀请". Its URL
 * carries the current session code.
 */
package com.app.shipei;

import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Liulanqi;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.UserSession;

class InviteClickListener implements View.OnClickListener {
    // 外部类引用
    final UserListAdapter.FooterHolder outer;

    InviteClickListener(UserListAdapter.FooterHolder outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.adapter.context, Liulanqi.class);
        intent.putExtra("biaoti", "邀请");
        // The URL is the UrlUtils.decryptString result followed by "/share?code=" and
        // UserSession.getCode(), with the code appended without encoding.
        intent.putExtra("url", UrlUtils.decryptString("") + "/share?code=" + UserSession.getCode());
        outer.adapter.context.startActivity(intent);
    }
}
