package com.lormemex.zsq.net.goods;

class RefreshStarterB implements Runnable {
    final oku7ebfu62a5u53efu89c6 owner;
    RefreshStarterB(oku7ebfu62a5u53efu89c6 owner) { this.owner = owner; }
        @Override
        public void run() {
            // setRefreshing(true) does not fire the refresh listener, so the load is started
            // explicitly.
            owner.refreshLayout.setRefreshing(true);
            owner.refreshData();
        }
    }
;
