package com.lormemex.zzb.config.links;

import com.lormemex.zsq.net.UrlUtils;

/**
 * Addresses of the privacy policy and the user agreement on the app's server (hidden address).
 * The browser falls back to the bundled yszc.html / yhyx.html when they fail to load.
 */
public class AppUrls {
    public static String getPrivacyUrl() {
        return UrlUtils.decryptString("") + "/yszc.html";
    }

    public static String getAgreementUrl() {
        return UrlUtils.decryptString("") + "/yhyx.html";
    }
}
