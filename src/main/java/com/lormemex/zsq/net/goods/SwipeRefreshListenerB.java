package com.lormemex.zsq.net.goods;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshListenerB implements SwipeRefreshLayout.OnRefreshListener{
    final oku7ebfu62a5u53efu89c6 owner;
    SwipeRefreshListenerB(oku7ebfu62a5u53efu89c6 owner) { this.owner = owner; }
        @Override
        public void onRefresh() {
            // Called on a user pull; the layout already shows the spinner.
            owner.refreshData();
        }
    }
;
