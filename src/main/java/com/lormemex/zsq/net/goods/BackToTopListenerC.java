/*
 * Top-jump click for a SearchResultPage. It scrolls zzBbb to 0, reloads from the first page via
 * tixing.loadFirstPage, and hides zhiding.
 */
package com.lormemex.zsq.net.goods;

import android.view.View;

class BackToTopListenerC implements View.OnClickListener {
    final SearchResultPage owner;
    BackToTopListenerC(SearchResultPage owner) { this.owner = owner; }
        @Override
        public void onClick(View v) {
            owner.zzBbb.scrollToPosition(0);
            owner.tixing.loadFirstPage();
            owner.zhiding.setVisibility(View.GONE);
        }
    }
;
