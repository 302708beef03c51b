/* Stand-in for the JD Kepler SDK (not served by any registry): only the members this app calls. */
package com.kepler.jd.login;

import android.app.Application;

import com.kepler.jd.Listener.AsyncInitListener;

public class KeplerApiManager {
    /** No SDK is present, so initialisation never completes and the listener is not called. */
    public static void asyncInitSdk(Application application, String appKey, String appSecret, AsyncInitListener listener) {
    }
}
