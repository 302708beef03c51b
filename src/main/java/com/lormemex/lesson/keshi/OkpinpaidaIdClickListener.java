/*
 * Reads the id from the owning view's productJson and passes it to requestData. optString gives an
 * empty string when id is missing, and in that case a click does nothing.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

/**
 * Click listener that triggers request with product id.
 */
class OkpinpaidaIdClickListener implements View.OnClickListener {
    final XOkpinpaida owner;

    OkpinpaidaIdClickListener(XOkpinpaida xOkpinpaida) {
        owner = xOkpinpaida;
    }

    @Override
    public void onClick(View view) {
        String string = owner.productJson.optString("id");
        if (string.length() > 0) {
            owner.requestData(string);
        }
    }
}
