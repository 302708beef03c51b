package com.lormemex.zzb.service.update;

import com.lormemex.zsq.net.UrlUtils;

/**
 * Addresses of the update service. The host is the app's hidden server address (decryptString of
 * a blanked text), so the paths are relative to the replacement server.
 */
public class AppUrls {
    public static String updateUrl() {
        return UrlUtils.decryptString("") + "/v1/app/update";
    }

    public static String guideUrl() {
        return UrlUtils.decryptString("") + "/v1/app/guide";
    }
}
