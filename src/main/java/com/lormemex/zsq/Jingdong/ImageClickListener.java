/*
 * Opens the image viewer at this row's index within items, found by subtracting the number of top
 * rows from the adapter position.
 */
package com.lormemex.zsq.Jingdong;

import android.view.View;

class ImageClickListener implements View.OnClickListener {

    private final int position;
    final ProductAdapter holder;

    ImageClickListener(ProductAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.openImageViewer(position-holder.topItems.size());

    }

}
