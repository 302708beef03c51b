/*
 * Lets Handler dispatch each message as usual, then starts a new request for the current keyword.
 * pageIndex is incremented first and passed to startRequest, which lets a reply be matched to the
 * newest request.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;

import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.UrlUtil;

/**
 * 搜索请求处理
 */
class SearchResultHandler extends Handler {

    final XbSousuo activity;

    SearchResultHandler(XbSousuo activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {

        super.dispatchMessage(msg);

        activity.pageIndex++;

        String callback = DateUtil.getTimestamp(1);
        // lastKeyword is URL-encoded as UTF-8, and the value from DateUtil.getTimestamp(1) goes
        // into the _ksTS parameter.
        String url = activity.baseUrl + "?code=utf-8&q=" + UrlUtil.urlEncode(activity.lastKeyword, "utf-8")
                + "&_ksTS=" + callback + "_1322&callback=jsonp1323&k=1&area=c2c&bucketid=20";

        // Slots 0 and 1 of the shared header arrays are overwritten on each request with the
        // Connection and Content-Type name and value pairs.
        activity.searchTypes[0] = "Connection";
        activity.searchTypeUrls[0] = "keep-alive";
        activity.searchTypes[1] = "Content-Type";
        activity.searchTypeUrls[1] = "application/x-www-form-urlencoded";

        // 开始请求
        activity.startRequest(activity.pageIndex, url, null, activity.searchTypes, activity.searchTypeUrls, "utf-8", 5000, "GET", true);
    }
}
