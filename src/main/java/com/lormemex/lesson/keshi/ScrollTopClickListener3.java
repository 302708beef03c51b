/*
 * Jumps the footprint grid to position 0, reloads footprints through the data client and hides the
 * back-to-top button until scrolling shows it again.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class ScrollTopClickListener3 implements View.OnClickListener {
    final FootprintView owner;

    ScrollTopClickListener3(FootprintView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.recyclerView.scrollToPosition(0);
        owner.dataClient.loadFootprints();
        owner.topButton.setVisibility(View.GONE);
    }
}
