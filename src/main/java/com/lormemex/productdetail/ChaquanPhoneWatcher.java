/*
 * Recolours the Chaquan search button as the search field changes: blue once the text reaches
 * eleven characters, grey below that, each as a rounded rectangle with a 4dp radius.
 */
package com.lormemex.productdetail;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.common.util.DensityUtil;

class ChaquanPhoneWatcher implements TextWatcher {
    final Chaquan activity;

    ChaquanPhoneWatcher(Chaquan activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s; with 11 as the threshold, 10 characters stay grey
        // and 11 turn blue.
        if (activity.searchInput.getText().toString().length() >= 11) {
            // Both colour arguments are the same value, so the button shows a single flat colour.
            activity.searchButton.setBackgroundDrawable(DrawableUtil.createRoundRectDrawable(
                    DensityUtil.dpToPx(4),
                    Color.parseColor("#12B7F5"),
                    Color.parseColor("#12B7F5"),
                    -2));
        } else {
            activity.searchButton.setBackgroundDrawable(DrawableUtil.createRoundRectDrawable(
                    DensityUtil.dpToPx(4),
                    Color.parseColor("#DDDEE2"),
                    Color.parseColor("#DDDEE2"),
                    -2));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
