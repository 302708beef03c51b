/*
 * Base holder for grid rows; each subclass fills its views in bind from a ProductInfo and an int.
 */
package com.lormemex.zsq.net.category.grid;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    public abstract void bind(ProductInfo item, int i);
    public ItemViewHolder(View view) {
        super(view);
    }
}
