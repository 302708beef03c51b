/*
 * Forwards an edit tap on a TitleListAdapter row to the adapter's ItemActionListener.onEdit,
 * passing the position captured when the row was bound.
 */
package com.app.shipei;

class EditClickListener
    implements android.view.View.OnClickListener
{
    private final int position;
    final TitleListAdapter.TitleViewHolder holder;

    EditClickListener(TitleListAdapter.TitleViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View v) {
        holder.outer.itemActionListener.onEdit(position);
    }
}
