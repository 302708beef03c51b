package com.lormemex.zsq.net;

/**
 * Cache policy per request URL, used by HttpRequest and the response callbacks.
 * isCacheable: whether a reply may be stored (replies of account actions are not: they carry
 * one-time results). cacheSecondsOf: how long a stored reply is served before going to the
 * network; only the detail and user lookups whose stored copies the code drops on a failed
 * reply (GoodDetailRequest2, ItemDetailFetcher, UserSession.showUriNotification) read from the
 * cache first, everything else reads it only as a fallback.
 */
public class UrlFilter {

    private static final String[] NO_STORE = {
            "/user/login", "/user/msgLogin", "/user/regist", "/user/forgetPwd", "/user/change",
            "/user/logOff", "/getsms", "/user/wxLogin", "/user/update", "/user/editNoticeStatus",
            "/user/zfbSign", "/user/bindZfb", "/good/convert", "/good/newClip", "/urlToTkl",
            "/MiddleUrl/", "/Redirects/"
    };

    private static final String[] READ_FIRST = {
            "/good/tbGoodDetail", "/good/jdGoodDetail", "/bugGood/detail",
            "mtop.taobao.detail.getdetail", "/user/getUser"
    };

    private static final int READ_FIRST_SECONDS = 600;

    public static boolean isCacheable(String url) {
        if (url == null || url.length() == 0) return false;
        for (String path : NO_STORE) {
            if (url.contains(path)) return false;
        }
        return true;
    }

    public static int cacheSecondsOf(String url) {
        if (!isCacheable(url)) return 0;
        for (String path : READ_FIRST) {
            if (url.contains(path)) return READ_FIRST_SECONDS;
        }
        return 0;
    }
}
