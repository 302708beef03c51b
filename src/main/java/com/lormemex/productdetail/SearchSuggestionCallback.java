/*
 * Fills associateContainer on KbSousuo with one clickable suggestion view per string in the
 * returned array, then shows associateSection; an empty array leaves both untouched.
 */
package com.lormemex.productdetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

class SearchSuggestionCallback implements com.lormemex.zsq.net.account.AdRequest.Callback {
    final KbSousuo owner;
    SearchSuggestionCallback(KbSousuo owner) {
        this.owner=owner;
    }

    @Override
    public void onAds(JSONArray suggestions) {
        if (suggestions.length() > 0) {
            for (int i = 0; i < suggestions.length(); i++) {
                try {
					// An entry that cannot be read as a string is logged and skipped, and the
					// remaining entries are still added.
					TextView textView =owner.createSuggestView(suggestions.getString(i));
					textView.setOnClickListener(owner.tagClickListener);
					// Inserting at childCount - 1 places each view before the container's last
					// child, keeping that child at the end: with one child, the first view goes at
					// index 0 and the next at index 1.
					owner.associateContainer.addView(textView, owner.associateContainer.getChildCount() - 1, new ViewGroup.MarginLayoutParams(-2, -2));
				} catch (JSONException e) {
					e.printStackTrace();
				}

            }
            owner.associateSection.setVisibility(View.VISIBLE);
        }
    }
}
