/*
 * Handles each message it gets, such as the delayed one from the text watcher. It increments
 * requestCount and sends a GET for suggestions on pendingKeyword, tagged with that count. The
 * response listener keeps only the reply whose tag still matches requestCount.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;

import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.UrlUtil;

class SuggestHandler extends Handler {
		final Sousuo owner;

		SuggestHandler(final Sousuo owner) {
			this.owner = owner;
		}

		@Override
		public void dispatchMessage(final Message msg) {
			super.dispatchMessage(msg);
			owner.requestCount++;
			final String timestamp = DateUtil.getTimestamp(1);
			final String url = owner.baseUrl + "?code=utf-8&q=" + UrlUtil.urlEncode(owner.pendingKeyword, "utf-8") + "&_ksTS=" + timestamp
					+ "_1322&callback=jsonp1323&k=1&area=c2c&bucketid=20";
			// Slots 0 and 1 of the shared header arrays are overwritten before every request.
			owner.tabKeys[0] = "Connection";
			owner.tabNames[0] = "keep-alive";
			owner.tabKeys[1] = "Content-Type";
			owner.tabNames[1] = "application/x-www-form-urlencoded";
			owner.startRequest(owner.requestCount, url, null, owner.tabKeys, owner.tabNames, "utf-8", 5000, "GET", true);
		}
	}
