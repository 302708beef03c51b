/*
 * Callback for the Kepler SDK's asynchronous init that only logs the outcome under the Kepler tag;
 * neither branch changes application state.
 */
package com.lormemex.productdetail;

import android.util.Log;

import com.kepler.jd.Listener.AsyncInitListener;

class KeplerInitListener implements AsyncInitListener {
    final application owner;

    KeplerInitListener(application owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        Log.e("Kepler", "Kepler asyncInitSdk onSuccess ");
    }

    @Override
    public void onFailure() {
        // This is logged at error level like success, and the message points to library resources,
        // package name and signing certificate registration.
        Log.e("Kepler", "Kepler asyncInitSdk 授权失败，请检查lib 工程资源引用；包名,签名证书是否和注册一致");
    }
}
