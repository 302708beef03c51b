package com.lormemex.zsq.net.category.grid;

class RefreshRunnable implements Runnable {
    final oku8d85u7ea7u7206u6b3eu53efu89c6 owner;

    RefreshRunnable(oku8d85u7ea7u7206u6b3eu53efu89c6 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.reload();
    }
}
