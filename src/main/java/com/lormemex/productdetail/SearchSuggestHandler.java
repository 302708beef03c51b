/*
 * Sends one suggestion request per message for KbSousuo: it bumps requestId, builds a GET URL from
 * searchUrl, the URL-encoded keyword and a timestamp, and hands it to sendRequest with two fixed
 * headers.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;

import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.UrlUtil;

class SearchSuggestHandler extends Handler {
    final KbSousuo owner;
    SearchSuggestHandler(KbSousuo owner) {
        this.owner=owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // Incremented first so SearchResultCallback can discard replies to older requests.
        owner.requestId++;
        String ts = DateUtil.getTimestamp(1);
        String url = owner.searchUrl + "?code=utf-8&q=" + UrlUtil.urlEncode(owner.keyword, "utf-8") + "&_ksTS=" + ts + "_1322&callback=jsonp1323&k=1&area=c2c&bucketid=20";
        // Slots 0 and 1 of the shared header arrays are overwritten on every request.
        owner.headerNames[0] = "Connection";
        owner.headerValues[0] = "keep-alive";
        owner.headerNames[1] = "Content-Type";
        owner.headerValues[1] = "application/x-www-form-urlencoded";
        owner.sendRequest(owner.requestId, url, null, owner.headerNames, owner.headerValues, "utf-8", 5000, "GET", true);
    }
}
