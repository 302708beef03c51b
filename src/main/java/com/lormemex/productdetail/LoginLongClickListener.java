/*
 * Calls hasUploadLog on the Denglu activity when a view is long-pressed.
 */
package com.lormemex.productdetail;

import android.view.View;

class LoginLongClickListener implements View.OnLongClickListener {
    final Denglu loginActivity;

    LoginLongClickListener(Denglu loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        loginActivity.hasUploadLog();
        // Returning true consumes the long press, so no ordinary click is delivered afterwards.
        return true;
    }
}
