/*
 * Runnable that shows the CategoryPlainPage refresh spinner and then reloads. It calls reload
 * itself because setRefreshing(true) does not fire the refresh listener.
 */
package com.lormemex.zsq.net.goods;

class RefreshStarter implements Runnable {
    final CategoryPlainPage owner;
    RefreshStarter(CategoryPlainPage owner) { this.owner = owner; }
        @Override
        public void run() {
            owner.refreshLayout.setRefreshing(true);
            owner.reload();
        }
    }
;
