/*
 * Forwards every click to callback.onSecondMenu with the owning Leitab's key; the clicked view is
 * ignored.
 */
package com.lormemex.zsq.Jingdong;

class JingdongSecondButtonListener implements android.view.View.OnClickListener { final Leitab outer;
	JingdongSecondButtonListener(Leitab agentInstance) { outer = agentInstance; }
	@Override
	public void onClick(android.view.View v) {outer.callback.onSecondMenu(outer.key);}
}
