/*
 * Pull-to-refresh listener that reloads the SearchResultPage. The spinner the layout shows stays
 * until setRefreshing(false), as DataLoadCallbackB.onRefreshLoaded does.
 */
package com.lormemex.zsq.net.goods;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshListenerB implements SwipeRefreshLayout.OnRefreshListener{
    final SearchResultPage owner;
    SwipeRefreshListenerB(SearchResultPage owner) { this.owner = owner; }
        @Override
        public void onRefresh() {
            owner.reload();
        }
    }
;
