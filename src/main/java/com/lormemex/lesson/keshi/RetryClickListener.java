/*
 * On any click, asks the owner's couponPage to scroll back to its top.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final oku627eu5238u4e3bu9875 owner;

    RetryClickListener(oku627eu5238u4e3bu9875 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.couponPage.scrollToTop();
    }
}
