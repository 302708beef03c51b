package com.lormemex.productdetail;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric picks this up for the manifest's application: the real onCreate, with Fresco's native-library
 * loader in its test mode (the JVM has no Android native library folder).
 */
public class Testapplication extends application {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
