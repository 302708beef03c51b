/*
 * Shows the refresh layout's spinner, then calls loadData; StaggeredResultCallback2.onRefreshed
 * hides it when results arrive.
 */
package com.lormemex.lesson.keshi;

class StaggeredRefreshRunnable implements Runnable {
    final oku6296u5238u76f8u518cu5b9eu62cdu89c6u9891 owner;

    StaggeredRefreshRunnable(oku6296u5238u76f8u518cu5b9eu62cdu89c6u9891 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.loadData();
    }
}
