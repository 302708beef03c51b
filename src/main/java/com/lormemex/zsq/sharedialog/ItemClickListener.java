/*
 * Click handler for ShareTargetAdapter rows. The view tag holds the row position. The row's label
 * and value go to the adapter's listener, with extra appended after a "|atj|" separator when extra
 * is non-empty.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final ShareTargetAdapter adapter;

	ItemClickListener(ShareTargetAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		try {
			// A missing or non-Integer tag, or a stale position, throws and is only printed; e.g.
			// value "a" with extra "b" sends "a|atj|b".
			int position = ((Integer) view.getTag()).intValue();
			if (this.adapter.items.get(position).extra.length() > 0) {
				this.adapter.listener.onResult(this.adapter.items.get(position).label, this.adapter.items.get(position).value
						+ "|atj|" + this.adapter.items.get(position).extra);
			} else {
				this.adapter.listener.onResult(this.adapter.items.get(position).label, this.adapter.items.get(position).value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
