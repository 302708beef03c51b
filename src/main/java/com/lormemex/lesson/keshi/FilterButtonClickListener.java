/*
 * Click handler that calls scrollToTopAndHide on the searchPage of its oku7ebfu62a5u4e3bu9875
 * owner and changes nothing else.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class FilterButtonClickListener implements View.OnClickListener {
    final oku7ebfu62a5u4e3bu9875 owner;

    FilterButtonClickListener(oku7ebfu62a5u4e3bu9875 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.searchPage.scrollToTopAndHide();
    }
}
