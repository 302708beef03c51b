/*
 * Reloads the Jingdongpl review data when the user pulls the SwipeRefreshLayout down, by calling
 * the activity's refreshData.
 */
package com.lormemex.zsq.Jingdong;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
        final Jingdongpl activity;

        RefreshListener2(Jingdongpl jingdongpl) {
            this.activity = jingdongpl;
        }

        @Override
        public void onRefresh() {
            this.activity.refreshData();
        }
    }
