/*
 * Opens the adapter's image viewer at the position captured when the row was bound, so the viewer
 * starts on the tapped picture.
 */
package com.app.shipei;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ImageAdapter.ImageViewHolder holder;
    private final int position;

    ImageClickListener(ImageAdapter.ImageViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.openImageViewer(position);
    }
}
