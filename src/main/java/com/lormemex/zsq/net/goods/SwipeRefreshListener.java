/*
 * Pull-to-refresh listener that reloads the CategoryPlainPage. The layout shows the spinner
 * itself, and it stays until setRefreshing(false) is called, as DataLoadCallback does.
 */
package com.lormemex.zsq.net.goods;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    final CategoryPlainPage owner;
    SwipeRefreshListener(CategoryPlainPage owner) { this.owner = owner; }
        @Override
        public void onRefresh() {
            owner.reload();
        }

    }
;
