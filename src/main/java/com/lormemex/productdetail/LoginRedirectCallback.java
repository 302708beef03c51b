/*
 * Login-click callback from MineView that opens Denglu from Zhuye and waits for its result.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import com.lormemex.lesson.keshi.MineView;

class LoginRedirectCallback implements MineView.MineListener {
    final Zhuye owner;

    LoginRedirectCallback(Zhuye owner) {
        this.owner = owner;
    }

    @Override
    public void onLoginClick() {
        Intent intent = new Intent(this.owner, Denglu.class);
        // Request code 601 lets the owner tell this login result apart in onActivityResult.
        this.owner.startActivityForResult(intent, 601);
    }
}
