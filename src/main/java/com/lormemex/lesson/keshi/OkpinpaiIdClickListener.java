package com.lormemex.lesson.keshi;

import android.view.View;

/**
 * Click listener that requests the item's data when its id is not empty.
 */
class OkpinpaiIdClickListener implements View.OnClickListener {
    final XOkpinpai owner;

    OkpinpaiIdClickListener(XOkpinpai xOkpinpai) {
        owner = xOkpinpai;
    }

    @Override
    public void onClick(View view) {
        String string = owner.productJson.optString("id");
        // optString returns an empty string for a missing id, so a click without an id sends
        // nothing.
        if (string.length() > 0) {
            owner.requestData(string);
        }
    }
}
