/*
 * Calls the owner's proceed once StartupCheck reports ready.
 */
package com.lormemex.productdetail;

class SplashReadyCallback implements StartupCheck.Listener {
    final Qidong owner;
    SplashReadyCallback(Qidong o) { owner = o; }
    @Override
    public void onReady() { owner.proceed(); }
}
