/*
 * Selects option 1, refreshes the views, then calls callback.onSync with key so the change is
 * published.
 */
package com.lormemex.zsq.Jingdong;

class JingdongSelectAllClickListener implements android.view.View.OnClickListener { final Leitab outer;
	JingdongSelectAllClickListener(Leitab agentInstance) { outer = agentInstance; }
	@Override
	public void onClick(android.view.View v) {
		outer.selectOption(1);
		outer.updateViews();
		outer.callback.onSync(outer.key);
	}
}
