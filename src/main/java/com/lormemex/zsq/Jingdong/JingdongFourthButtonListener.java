/*
 * Forwards every click to callback.onFourthMenu with the owning Leitab's key; the clicked view is
 * ignored.
 */
package com.lormemex.zsq.Jingdong;

class JingdongFourthButtonListener implements android.view.View.OnClickListener { final Leitab outer;
	JingdongFourthButtonListener(Leitab agentInstance) { outer = agentInstance; }
	@Override
	public void onClick(android.view.View v) {outer.callback.onFourthMenu(outer.key);}
}
