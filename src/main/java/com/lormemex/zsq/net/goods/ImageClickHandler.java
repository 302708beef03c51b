/*
 * Opens the full-screen viewer at the tapped image's index when an image in a strip is clicked;
 * the index is fixed when the cell binds.
 */
package com.lormemex.zsq.net.goods;

import android.view.View;

class ImageClickHandler implements View.OnClickListener {
    final ImageStripAdapter.ImageViewHolder holder;
    private final int position;

    ImageClickHandler(ImageStripAdapter.ImageViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.openViewer(this.position);
    }
}
