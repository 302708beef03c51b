/*
 * On click, jumps the host's list back to position 0, asks its loader for the first page again,
 * and hides the top button.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class ScrollTopClickListener4 implements View.OnClickListener {
    final oku6296u5238u76f8u518cu5b9eu62cdu89c6u9891 host;

    ScrollTopClickListener4(oku6296u5238u76f8u518cu5b9eu62cdu89c6u9891 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        this.host.recyclerView.scrollToPosition(0);
        this.host.loader.loadFirstPage();
        this.host.topButton.setVisibility(View.GONE);
    }
}
