/*
 * Toggles one image's selection when its checkbox is tapped. The flag in the owner's items map
 * flips from "0" to "1", or from any other value to "0". The tapped icon is updated directly
 * without rebinding the list, then the owner's SelectionListener is told. The position used is the
 * one captured when the row was bound.
 */
package com.app.shipei;

import android.view.View;
import android.widget.ImageView;

import com.lormemex.zzb.R;

//item选中被点击-------------------------------------------------------------------
class ItemCheckClickListener implements View.OnClickListener
{
	final ImagePickerAdapter owner;
	private final int position;
	
	ItemCheckClickListener(ImagePickerAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View p1)
	{
		try {
			ImageView imagexx = (ImageView) p1;
			this.owner.items.get(this.position).put("xuanzhong",this.owner.items.get(this.position).get("xuanzhong").equals("0")?"1":"0");
			if (this.owner.items.get(this.position).get("xuanzhong").equals("0"))
			{
				imagexx.setImageResource(R.drawable.lk_unselect_shapeimg);
			}
			else
			{
				imagexx.setImageResource(R.drawable.lk_select_shapeimg);
			}
			// Runs after the flag is stored, so the listener sees the new selection.
			this.owner.listener.onSelectionChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

}
