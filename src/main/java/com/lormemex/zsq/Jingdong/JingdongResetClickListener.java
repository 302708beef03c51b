/*
 * Selects option 0, refreshes the views, then calls callback.onSync with key so the change is
 * published.
 */
package com.lormemex.zsq.Jingdong;

class JingdongResetClickListener implements android.view.View.OnClickListener { final Leitab outer;
	JingdongResetClickListener(Leitab agentInstance) { outer = agentInstance; }
	@Override
	public void onClick(android.view.View v) {
		outer.selectOption(0);
		outer.updateViews();
		outer.callback.onSync(outer.key);
	}
}
