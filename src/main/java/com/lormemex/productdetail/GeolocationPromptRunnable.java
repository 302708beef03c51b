/*
 * Runs on the UI thread for the chrome client's geolocation prompt and asks the Liulanqi owner for
 * page permissions.
 */
package com.lormemex.productdetail;

class GeolocationPromptRunnable implements Runnable {
    final BrowserChromeClient owner;

    GeolocationPromptRunnable(BrowserChromeClient browserChromeClient) {
        this.owner = browserChromeClient;
    }

    @Override
    public void run() {
        this.owner.owner.requestPagePermissions();
    }
}
