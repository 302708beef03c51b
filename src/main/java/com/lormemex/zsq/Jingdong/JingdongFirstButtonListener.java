/*
 * Forwards every click to callback.onFirstMenu with the owning Leitab's key; the clicked view is
 * ignored.
 */
package com.lormemex.zsq.Jingdong;

class JingdongFirstButtonListener implements android.view.View.OnClickListener { final Leitab outer;
	JingdongFirstButtonListener(Leitab agentInstance) { outer = agentInstance; }
	@Override
	public void onClick(android.view.View v) {outer.callback.onFirstMenu(outer.key);}
}
