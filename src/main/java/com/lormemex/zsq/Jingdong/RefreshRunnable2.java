/*
 * Shows the Jingdongpl refresh spinner and then calls refreshData, so a load started from code
 * looks like a pull-to-refresh.
 */
package com.lormemex.zsq.Jingdong;

class RefreshRunnable2 implements Runnable {
        final Jingdongpl activity;

        RefreshRunnable2(Jingdongpl jingdongpl) {
            this.activity = jingdongpl;
        }

        @Override
        public void run() {
            this.activity.refreshLayout.setRefreshing(true);
            this.activity.refreshData();
        }
    }
