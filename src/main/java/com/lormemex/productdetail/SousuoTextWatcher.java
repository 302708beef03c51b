/*
 * Reacts to each edit of the search input. Non-empty text that differs from pendingKeyword becomes
 * the new keyword and schedules message 99 on the screen's handler. Clearing the text hides the
 * suggestion flow and rebuilds the history tags from the stored recent searches.
 */
package com.lormemex.productdetail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

class SousuoTextWatcher implements TextWatcher {
		final Sousuo owner;

		SousuoTextWatcher(final Sousuo owner) {
			this.owner = owner;
		}

		@Override
		public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
		}

		@Override
		public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
			if (owner.searchInput.getText().toString().length() > 0) {
				if (!owner.pendingKeyword.equals(owner.searchInput.getText().toString())) {
					owner.pendingKeyword = owner.searchInput.getText().toString();
					// Removing the pending message first means only the last of several edits
					// within 50 ms sends a suggestion request.
					owner.handler.removeMessages(99);
					owner.handler.sendEmptyMessageDelayed(99, 50);
				}
			} else {
				owner.historyFlow.setVisibility(View.GONE);
				// The length check runs the rebuild only on the change to empty, not on later
				// callbacks while the text stays empty.
				if (owner.pendingKeyword.length() > 0) {
					owner.pendingKeyword = "";
					owner.historyLayout.removeAllViews();
					final List<Map<String, Object>> hList = Sousuo.history.queryRecent();
					// With no stored history, the title is hidden and historyLayout stays empty
					// after removeAllViews.
					if (hList.size() > 0) {
						for(int i = 0; i < hList.size(); i++) {
							final TextView tv = owner.createTagView(hList.get(i).get("标题").toString());
							tv.setOnClickListener(owner.tagClickListener);
							// Places each entry at its position in the query result, keeping
							// historyLayout in the same order.
							owner.historyLayout.addView(tv, i, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						}
						owner.historyTitle.setVisibility(View.VISIBLE);
					} else {
						owner.historyTitle.setVisibility(View.GONE);
					}
				}
			}
		}

		@Override
		public void afterTextChanged(final Editable s) {
		}
	}
