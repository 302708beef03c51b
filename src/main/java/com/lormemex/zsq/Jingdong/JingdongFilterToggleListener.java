/*
 * Flips the one of the four switch flags whose id matches the clicked view, then calls
 * updateSwitches and notifies callback.onSync with key; a click from any other id still refreshes
 * and syncs.
 */
package com.lormemex.zsq.Jingdong;

import com.lormemex.zzb.R;

class JingdongFilterToggleListener implements android.view.View.OnClickListener { final Leitab outer;
	JingdongFilterToggleListener(Leitab agentInstance) { outer = agentInstance; }
	@Override
	public void onClick(android.view.View v) {
		switch (v.getId()) {
			case R.id.kaiguan:
				outer.switch1On = outer.switch1On ? false : true;
				break;
			case R.id.kaiguan4:
				outer.switch4On = outer.switch4On ? false : true;
				break;
			case R.id.kaiguan2:
				outer.switch2On = outer.switch2On ? false : true;
				break;
			case R.id.kaiguan3:
				outer.switch3On = outer.switch3On ? false : true;
				break;

		}
		outer.updateSwitches();
		outer.callback.onSync(outer.key);
	}
}
