/*
 * Top-jump click for a CategoryPlainPage. It scrolls zzBbb to position 0, requests the first page
 * through tixing, and hides zhiding.
 */
package com.lormemex.zsq.net.goods;

import android.view.View;

class BackToTopListenerB implements View.OnClickListener {
    final CategoryPlainPage owner;
    BackToTopListenerB(CategoryPlainPage owner) { this.owner = owner; }
        @Override
        public void onClick(View v) {
            owner.zzBbb.scrollToPosition(0);
            owner.tixing.requestFirstPage();
            owner.zhiding.setVisibility(View.GONE);
        }
    }
;
