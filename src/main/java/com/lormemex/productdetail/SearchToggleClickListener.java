/*
 * Click handler that resets KbSousuo's search view, hides clearButton and puts searchInput back
 * into single-line mode.
 */
package com.lormemex.productdetail;

import android.view.View;

class SearchToggleClickListener implements View.OnClickListener {
    final KbSousuo owner;
    SearchToggleClickListener(KbSousuo owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View p1) {
        owner.resetSearchView();
        owner.clearButton.setVisibility(View.INVISIBLE);
        owner.searchInput.setSingleLine(true);
    }
}
