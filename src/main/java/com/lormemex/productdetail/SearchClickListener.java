/*
 * Click handler for KbSousuo that runs prepareSearch and then startSearch, in that order, on every
 * click.
 */
package com.lormemex.productdetail;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final KbSousuo owner;

    SearchClickListener(KbSousuo activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        this.owner.prepareSearch();
        this.owner.startSearch();
    }
}
