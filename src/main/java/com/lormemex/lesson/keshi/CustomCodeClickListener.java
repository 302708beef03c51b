/*
 * On click, a user without a valid session goes to the owner's login callback. Otherwise the
 * Liulanqi activity opens on the custom-code page, with the current session token in the query
 * string.
 */
package com.lormemex.lesson.keshi;

import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Liulanqi;
import com.lormemex.zsq.net.account.UserSession;

class CustomCodeClickListener implements View.OnClickListener {
    final MineView owner;

    CustomCodeClickListener(MineView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!UserSession.hasValidSession()) {
            owner.mineListener.onLoginClick();
        } else {
            Intent intent = new Intent(owner.getContext(), Liulanqi.class);
            // The title extra is empty, so only the URL tells the activity what to show.
            intent.putExtra("biaoti", "");
            intent.putExtra("url", owner.baseUrl + "/customCode?token=" + UserSession.getToken());
            owner.getContext().startActivity(intent);
        }
    }
}
