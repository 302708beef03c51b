/*
 * Watches KbSousuo's searchInput: non-empty text schedules a delayed suggestion request, while
 * clearing the field hides suggestions and rebuilds the recent-history list from searchHistory.
 * keyword holds the last text acted on and is shared with SearchSuggestHandler, which reads it to
 * build the request.
 */
package com.lormemex.productdetail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

class SearchTextWatcher implements TextWatcher {
    final KbSousuo owner;
    SearchTextWatcher(KbSousuo owner) {
        this.owner=owner;
    }

    @Override
    public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (owner.searchInput.getText().toString().length() > 0) {
            // Only a change of text reschedules; removing pending 99 messages and posting a new
            // one 50 ms later makes keystrokes less than 50 ms apart collapse into one request for
            // the final text.
            if (!owner.keyword.equals(owner.searchInput.getText().toString())) {
                owner.keyword = owner.searchInput.getText().toString();
                owner.suggestHandler.removeMessages(99);
                owner.suggestHandler.sendEmptyMessageDelayed(99, 50);
            }
        } else {
            owner.suggestContainer.setVisibility(View.GONE);
            // History is rebuilt only on the move from non-empty to empty, such as deleting "a" to
            // leave "", so further empty events do nothing.
            if (owner.keyword.length() > 0) {
                owner.keyword = "";
                owner.historyContainer.removeAllViews();
                List<Map<String, Object>> history = owner.searchHistory.queryRecent();
                // Each recent row's 标题 value becomes a clickable view; when there are no rows, the
                // history section is hidden.
                if (history.size() > 0) {
                    for (int i = 0; i < history.size(); i++) {
                        TextView textView = owner.createSuggestView(history.get(i).get("标题").toString());
                        textView.setOnClickListener(owner.tagClickListener);
                        // Placed at its position in the query result, keeping the container in
                        // the same order.
                        owner.historyContainer.addView(textView, i, new ViewGroup.MarginLayoutParams(-2, -2));
                    }
                    owner.historySection.setVisibility(View.VISIBLE);
                } else {
                    owner.historySection.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable p1) {

    }
}
