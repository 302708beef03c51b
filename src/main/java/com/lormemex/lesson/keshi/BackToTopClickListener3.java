/*
 * Click handler that scrolls the oku7c89u4e1du660eu7ec6 list to position 0, has its loader fetch
 * the first page again, then hides the top button (8 is View.GONE).
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class BackToTopClickListener3 implements View.OnClickListener {
    final oku7c89u4e1du660eu7ec6 owner;

    BackToTopClickListener3(oku7c89u4e1du660eu7ec6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.recyclerView.scrollToPosition(0);
        owner.loader.loadFirstPage();
        owner.topButton.setVisibility(8);
    }
}
