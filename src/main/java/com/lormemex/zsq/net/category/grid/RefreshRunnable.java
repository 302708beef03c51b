package com.lormemex.zsq.net.category.grid;

class RefreshRunnable implements Runnable {
    final ok超级爆款可视 owner;

    RefreshRunnable(ok超级爆款可视 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.reload();
    }
}
