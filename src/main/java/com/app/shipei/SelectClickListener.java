/*
 * Marks a TitleListAdapter row as selected by storing its bound position on the adapter and then
 * refreshing, so each row redraws its selected or unselected icon.
 */
package com.app.shipei;

class SelectClickListener
    implements android.view.View.OnClickListener
{
    private final int position;
    final TitleListAdapter.TitleViewHolder holder;

    SelectClickListener(TitleListAdapter.TitleViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View v) {
        holder.outer.selectedPosition = position;
        holder.outer.refresh();
    }
}
