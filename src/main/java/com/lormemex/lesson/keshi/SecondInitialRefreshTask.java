/*
 * Runnable that turns on the refresh spinner of oku8d2du7269u8f66u660eu7ec6 and then calls its
 * loadMore to fetch data.
 */
package com.lormemex.lesson.keshi;

class SecondInitialRefreshTask implements Runnable {
    final oku8d2du7269u8f66u660eu7ec6 owner;

    SecondInitialRefreshTask(oku8d2du7269u8f66u660eu7ec6 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.loadMore();
    }
}
