package com.lormemex.zsq.net.goods;

class RefreshStarter implements Runnable {
    final oku75afu62a2u699cu53efu89c6 owner;
    RefreshStarter(oku75afu62a2u699cu53efu89c6 owner) { this.owner = owner; }
        @Override
        public void run() {
            // setRefreshing(true) does not fire the refresh listener, so the load is started
            // explicitly.
            owner.refreshLayout.setRefreshing(true);
            owner.refreshData();
        }
    }
;
