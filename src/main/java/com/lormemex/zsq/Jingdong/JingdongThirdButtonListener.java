/*
 * Forwards every click to callback.onThirdMenu with the owning Leitab's key; the clicked view is
 * ignored.
 */
package com.lormemex.zsq.Jingdong;

class JingdongThirdButtonListener implements android.view.View.OnClickListener { final Leitab outer;
	JingdongThirdButtonListener(Leitab agentInstance) { outer = agentInstance; }
	@Override
	public void onClick(android.view.View v) {outer.callback.onThirdMenu(outer.key);}
}
