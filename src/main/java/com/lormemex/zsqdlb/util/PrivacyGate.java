package com.lormemex.zsqdlb.util;

/**
 * Whether the user has accepted the privacy policy: PrivacyDialog shows while "peizhi" /
 * "yinsi_zhengce_ty" is still true, and its agree button stores false.
 */
public class PrivacyGate {
    public static boolean isPassed() {
        return !PrefsUtil.getBoolean3("peizhi", "yinsi_zhengce_ty", true);
    }
}
