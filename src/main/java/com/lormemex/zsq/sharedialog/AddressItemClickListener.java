/*
 * Handles taps in a region list. A tapped entry whose url has children in the owner's regionMap is
 * pushed onto the breadcrumb path, and its children are loaded. A leaf entry becomes the chosen
 * area: its code and its dot-joined name are saved through UserSession, and the screen then
 * finishes. Entries whose url is the literal "-1" are refused with a message.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;
import android.widget.AdapterView;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.UserSession;

import java.util.Map;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
	final Taobaodizhixuanze owner;

	AddressItemClickListener(Taobaodizhixuanze owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A url of "-1" marks an entry that can't be chosen; it is checked before the map lookup,
		// so such entries are never pushed onto the path here.
		if (!this.owner.regionAdapter.items.get(position).get("url").equals("-1")) {
			// A region with known children is opened; otherwise it completes the selection
			if ((Map) this.owner.regionMap.get(this.owner.regionAdapter.items.get(position).get("url")) != null) {
				this.owner.pathAdapter.items.add(this.owner.buildPathItem(this.owner.regionAdapter.items.get(position).get("name"),
						this.owner.regionAdapter.items.get(position).get("url")));
				this.owner.pathAdapter.refresh();
				this.owner.loadRegions(this.owner.regionAdapter.items.get(position).get("url"));
			} else {
				this.owner.areaCode = this.owner.regionAdapter.items.get(position).get("url");
				this.owner.areaName = "";
				// Path index 0 is skipped, so the root crumb is left out of the name; e.g. path
				// [root, A, B] with leaf C builds "A·B" here and "A·B·C" below.
				for (int index = 1; index < this.owner.pathAdapter.items.size(); ++index) {
					if (this.owner.areaName.length() == 0) {
						this.owner.areaName = this.owner.pathAdapter.items.get(index).get("name");
					} else {
						this.owner.areaName = this.owner.areaName + "\u00b7" + (String) this.owner.pathAdapter.items.get(index).get("name");
					}
				}

				// With only the root in the path, the name is just the leaf, e.g. "C".
				this.owner.areaName = (this.owner.areaName.length() == 0 ? "" : this.owner.areaName + "\u00b7") + (String) this.owner.regionAdapter.items.get(position).get("name");
				UserSession.saveConfig(this.owner.areaCode);
				UserSession.saveExtraConfig(this.owner.areaName);
				// The chosen code is stored a second time through saveConfigBackup, next to the
				// primary copy.
				UserSession.saveConfigBackup(this.owner.regionAdapter.items.get(position).get("url"));
				// refreshHandler is static and may be unset; when it is set, it receives an empty
				// message with what 0 before the screen closes.
				if (Taobaodizhixuanze.refreshHandler != null) {
					Taobaodizhixuanze.refreshHandler.sendEmptyMessage(0);
				}

				this.owner.finish();
			}
		} else {
			DensityUtil.showMessage("暂不支持配送");
			// The code is reset to "110000" but nothing is saved, so the stored area stays as it
			// was.
			this.owner.areaCode = "110000";
		}

	}
}
