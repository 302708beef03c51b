/* Stand-in for com.sdk.core.SdkManager, an outside SDK of unknown origin (not served by any registry): init does nothing. */
package com.sdk.core;

import android.content.Context;

public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
