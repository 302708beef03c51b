/*
 * Path-bar tap handler. It stores the tapped position as the adapter's selectedIndex and forwards
 * it to the adapter's listener.
 */
package com.cymetor;

import android.view.View;

/**
 * 项内 点击监听
 */
 class PathItemClickListener implements View.OnClickListener {
    final PathAdapter.PathItemViewHolder holder;
    
    /**
     * The position captured when the row was bound.
     */
    private final int position;
    
    PathItemClickListener(PathAdapter.PathItemViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.selectedIndex = this.position;
        holder.adapter.listener.onPathSelected(this.position);
    }
}
