package com.lormemex.zsq.net.goods;

import android.view.View;

class BackToTopListenerB implements View.OnClickListener {
    final CategoryPlainPage owner;
    BackToTopListenerB(CategoryPlainPage owner) { this.owner = owner; }
        @Override
        public void onClick(View v) {
            // Jumps to the top, reloads the first page and hides the button itself.
            owner.recyclerView.scrollToPosition(0);
            owner.loader.requestFirstPage();
            owner.backToTopButton.setVisibility(View.GONE);
        }
    }
;
