/*
 * Forwards an ImageAdapter item click to HomeFeedAdapter as notifyItemChanged, so only that
 * position is rebound.
 */
package com.app.shipei;

class AdapterItemChangeListener implements ImageAdapter.OnItemClickListener {
    final HomeFeedAdapter parent;

    AdapterItemChangeListener(HomeFeedAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(int position) {
        parent.notifyItemChanged(position);
    }
}
