/*
 * With a valid user session, passes the activity to RedirectJumper with type 9 and the mobile site
 * URL; otherwise starts Denglu for result 601, and falls back to a plain start if that throws.
 */
package com.lormemex.zsq.Jingdong;

import com.lormemex.productdetail.Denglu;

class JingdongLoginClickListener implements android.view.View.OnClickListener { final Jingdongyh outer;
	JingdongLoginClickListener(Jingdongyh agentInstance) { outer = agentInstance; }
	@Override
	public void onClick(android.view.View v) {
		if (com.lormemex.zsq.net.account.UserSession.hasValidSession()){
			new com.lormemex.zsq.net.account.RedirectJumper(outer, 9, "https://m.jd.com");
			return;
		}else {
			final android.content.Intent it = new android.content.Intent(outer, Denglu.class);
			try {
				outer.startActivityForResult(it, 601);
			} catch (java.lang.Exception e){
				e.printStackTrace();
				outer.startActivity(it);
			}
		}
	}
}
