/*
 * Copies the clicked tag's text into editText, moves the cursor to its end and runs search.
 */
package com.lormemex.productdetail;

import android.view.View;
import android.widget.TextView;

/**
 * 搜索推荐项点击事件
 */
class SuggestionClickListener implements View.OnClickListener {

    final XbSousuo activity;

    SuggestionClickListener(XbSousuo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // A view that is not a TextView fails the cast; the exception is logged and nothing else
        // happens.
        try {
            TextView suggestionView = (TextView) v;
            activity.editText.setText(suggestionView.getText().toString());
            activity.editText.setSelection(suggestionView.getText().toString().length());
            activity.search();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
