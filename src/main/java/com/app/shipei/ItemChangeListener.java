/*
 * Forwards an image strip's refresh request to ProductFeedAdapter as notifyItemChanged for that
 * index, so only that row rebinds.
 */
package com.app.shipei;

import com.lormemex.zsq.net.goods.ImageStripAdapter;

class ItemChangeListener implements ImageStripAdapter.ImageClickListener {
    final ProductFeedAdapter outer;

    ItemChangeListener(ProductFeedAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onItemNeedsRefresh(int index) {
        outer.notifyItemChanged(index);
    }
}
