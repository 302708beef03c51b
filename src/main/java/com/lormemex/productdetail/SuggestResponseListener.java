/*
 * Shows suggestion replies as clickable tags in historyFlow. Only the reply whose request index
 * equals the current requestCount is used, so replies to earlier keywords are dropped. The reply
 * is JSONP: its object must hold a result array whose entries are arrays with the suggestion text
 * first, which may contain HTML.
 */
package com.lormemex.productdetail;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsqdlb.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SuggestResponseListener implements TextResultListener {
		final Sousuo owner;

		SuggestResponseListener(final Sousuo owner) {
			this.owner = owner;
		}

		@Override
		public void onBytesLoaded(final byte[] bytes, final String url, final int requestIndex) {

		}

		@Override
		public void onTextLoaded(final String text, final String url, final int requestIndex) {
			if (requestIndex == owner.requestCount) {
				// strip the JSONP wrapper: take the text between the first "(" and the last character
				int s = StringUtil.indexOfFrom(text, "(", 0) + 1;
				// Example: for cb({x}), the first "(" is at 2, so s is 3 and the count passed is 7
				// - 3 - 1 = 3.
				final String json = StringUtil.mid(text, s, text.length() - s - 1);
				try {
					final JSONObject obj = new JSONObject(json);
					final JSONArray items = obj.getJSONArray("result");

					// A reply without a result array throws before this point and leaves the
					// previous tags in place.
					owner.historyFlow.removeAllViews();
					for(int i = 0; i < items.length(); i++) {
						// Html.fromHtml strips markup from the suggestion, so the tag and the
						// search use the plain text.
						final TextView tv = owner.createTagView(Html.fromHtml(items.getJSONArray(i).getString(0)).toString());
						tv.setOnClickListener(owner.tagClickListener);
						owner.historyFlow.addView(tv, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					}
					owner.historyFlow.setVisibility(View.VISIBLE);
				} catch(final JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
