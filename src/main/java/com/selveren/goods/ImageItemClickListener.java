package com.selveren.goods;

import android.view.View;

import org.json.JSONObject;

/**
 * Tap on an image row: reports the row's "xvhao" to the adapter's page listener, if one is set.
 */
class ImageItemClickListener implements View.OnClickListener {
    private final ProductAdapter.ImageViewHolder holder;
    private final JSONObject data;

    ImageItemClickListener(ProductAdapter.ImageViewHolder holder, JSONObject data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (this.holder.adapter.pageListener != null) {
            this.holder.adapter.pageListener.onPageSelected(this.data.optInt("xvhao"));
        }
    }
}
