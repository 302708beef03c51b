/*
 * Adds each hot search word from the JSON array as a clickable tag in hotLayout, ahead of its last
 * child. A JSONException on one entry is printed and the rest are still added. The hot title is
 * shown only when the array is non-empty.
 */
package com.lormemex.productdetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormemex.zsq.net.account.AdRequest;

import org.json.JSONArray;
import org.json.JSONException;

class TagListCallback implements AdRequest.Callback {
		final Sousuo owner;

		TagListCallback(final Sousuo owner) {
			this.owner = owner;
		}

		@Override
		public void onAds(final JSONArray array) {
			if (array.length() > 0) {
				for(int i = 0; i < array.length(); i++) {
					try {
						final TextView tv = owner.createTagView(array.getString(i));
						tv.setOnClickListener(owner.tagClickListener);
						// Inserting at getChildCount() - 1 keeps hotLayout's existing last child
						// at the end, with new tags placed before it in array order.
						owner.hotLayout.addView(tv, owner.hotLayout.getChildCount() - 1, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					} catch(final JSONException e) {
						e.printStackTrace();
					}
				}
				owner.hotTitle.setVisibility(View.VISIBLE);
			}
		}
	}
