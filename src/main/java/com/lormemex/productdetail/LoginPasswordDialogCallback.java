/*
 * Reacts to the two outcomes of the prompt shown after a password login. One outcome opens
 * Xiugaimima with the current password as yuanshi under request code 501. The other ends the login
 * form with result 2, the same code a normal successful login returns.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import com.lormemex.zsq.sharedialog.PageChangeListener2;

class LoginPasswordDialogCallback implements PageChangeListener2 {
    final LoginSubmitCallback submitCallback;

    LoginPasswordDialogCallback(LoginSubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    @Override
    public void onPageSelected(int page) {
        Intent intent = new Intent(submitCallback.submitClickListener.loginFormActivity, Xiugaimima.class);
        intent.putExtra("yuanshi", submitCallback.submitClickListener.loginFormActivity.password);
        submitCallback.submitClickListener.loginFormActivity.startActivityForResult(intent, 501);
    }

    @Override
    public void onPageScrolled(int page) {
        submitCallback.submitClickListener.loginFormActivity.setResult(2);
        submitCallback.submitClickListener.loginFormActivity.finish();
    }
}
