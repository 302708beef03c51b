/*
 * Runnable that turns on the refresh spinner of oku7c89u4e1du660eu7ec6 and then calls its
 * loadMore.
 */
package com.lormemex.lesson.keshi;

class InitialRefreshTask2 implements Runnable {
    final oku7c89u4e1du660eu7ec6 owner;

    InitialRefreshTask2(oku7c89u4e1du660eu7ec6 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.loadMore();
    }
}
