/*
 * Click handler that runs KbSousuo's submitSearch, whichever view was clicked.
 */
package com.lormemex.productdetail;

import android.view.View;

class SearchSubmitClickListener implements View.OnClickListener {
    final KbSousuo owner;
    SearchSubmitClickListener(KbSousuo owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View p1) {
        owner.submitSearch();
    }
}
