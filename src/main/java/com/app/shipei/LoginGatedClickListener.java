/*
 * Opens the goods dialog for the item only when UserSession reports a valid session; otherwise it
 * starts the login activity. This listener does not reopen the dialog after login returns, so the
 * user has to tap again.
 */
package com.app.shipei;

import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Denglu;
import com.lormemex.zsq.net.account.UserSession;

import org.json.JSONObject;

/**
 * 需要登录才能使用的点击监听器。
 */
class LoginGatedClickListener implements View.OnClickListener {
    final HomeFeedAdapter.CommentPostViewHolder owner;
    private final JSONObject itemJson;

    LoginGatedClickListener(HomeFeedAdapter.CommentPostViewHolder owner, JSONObject itemJson) {
        this.owner = owner;
        this.itemJson = itemJson;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.hasValidSession()) {
            owner.adapter.showGoodsDialog(itemJson);
        } else {
            Intent intent = new Intent(owner.adapter.context, Denglu.class);
            owner.adapter.context.startActivity(intent);
        }
    }
}
