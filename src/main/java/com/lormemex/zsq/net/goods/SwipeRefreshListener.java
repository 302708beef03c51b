package com.lormemex.zsq.net.goods;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    final oku75afu62a2u699cu53efu89c6 owner;
    SwipeRefreshListener(oku75afu62a2u699cu53efu89c6 owner) { this.owner = owner; }
        @Override
        public void onRefresh() {
            // Called on a user pull; the layout already shows the spinner itself.
            owner.refreshData();
        }

    }
;
