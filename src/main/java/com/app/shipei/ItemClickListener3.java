/*
 * Row tap handler that asks the owning adapter to preview the image at the position captured when
 * the row was bound.
 */
package com.app.shipei;

import android.view.View;

class ItemClickListener3 implements View.OnClickListener{
	final ImagePickerAdapter owner;
	private final int position;

	ItemClickListener3(ImagePickerAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View p1)
	{
		owner.openImage(position);

	}
}
