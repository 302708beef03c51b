/* Stand-in for the Alipay SDK AuthTask (not served by any registry): authorisation is never granted. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /** Answers as Alipay does for a failed authorisation: resultStatus 4000 and no auth code. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "Alipay SDK not available");
        result.put("result", "");
        return result;
    }
}
