package com.lormemex.zzb.service.update;

import com.lormemex.zsq.net.UrlUtils;

/**
 * Addresses of the update service. The host is the app's hidden server address (decryptString of
 * a blanked text), so the paths are relative to the replacement server; the guide page, opened
 * in the browser rather than requested, takes the zzb.server setting here.
 */
public class AppUrls {
    public static String updateUrl() {
        return UrlUtils.decryptString("") + "/v1/app/update";
    }

    public static String guideUrl() {
        return com.lormemex.zsq.net.HttpClient.serverUrl(UrlUtils.decryptString("") + "/v1/app/guide");
    }
}
