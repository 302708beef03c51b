/*
 * Keyboard action listener for KbSousuo that calls onEditorSearch for every editor action.
 * Returning false leaves the event unconsumed, so the default IME handling also runs.
 */
package com.lormemex.productdetail;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final KbSousuo owner;

    SearchEditorActionListener(KbSousuo activity) {
        this.owner = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        this.owner.onEditorSearch();
        return false;
    }
}
