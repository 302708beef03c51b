/*
 * Lets an image strip ask the feed to redraw one row by position, so its bind runs again with the
 * newly cached image size.
 */
package com.lormemex.zsq.net.goods;

class ImageChangeForwarder implements ImageStripAdapter.ImageClickListener {
    final FeedAdapter feed;

    ImageChangeForwarder(FeedAdapter feed) {
        this.feed = feed;
    }

    @Override
    public void onItemNeedsRefresh(int position) {
        feed.notifyItemChanged(position);
    }
}
