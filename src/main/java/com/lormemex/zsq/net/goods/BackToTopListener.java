/*
 * Click handler for a CategoryListPage button. It jumps the list to position 0, asks the loader
 * for the first page again, then hides the button.
 */
package com.lormemex.zsq.net.goods;

import android.view.View;

class BackToTopListener implements View.OnClickListener {
    final CategoryListPage owner;
    BackToTopListener(CategoryListPage owner) { this.owner = owner; }
        @Override
        public void onClick(View v) {
            owner.recyclerView.scrollToPosition(0);
            owner.loader.requestFirstPage();
            owner.backToTopButton.setVisibility(View.GONE);
        }
    };
