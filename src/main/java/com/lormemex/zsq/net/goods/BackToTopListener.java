package com.lormemex.zsq.net.goods;

import android.view.View;

class BackToTopListener implements View.OnClickListener {
    final oku6bcfu65e5u534au4ef7u53efu89c6 owner;
    BackToTopListener(oku6bcfu65e5u534au4ef7u53efu89c6 owner) { this.owner = owner; }
        @Override
        public void onClick(View v) {
            // Jumps to the top, reloads the first page and hides the button itself.
            owner.recyclerView.scrollToPosition(0);
            owner.loader.requestFirstPage();
            owner.backToTopButton.setVisibility(View.GONE);
        }
    };
