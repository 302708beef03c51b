/*
 * Opens the message page in Liulanqi with a "biaoti" title extra and a "url" extra that ends with
 * the session token. When UserSession reports no valid session, it opens Denglu instead.
 */
package com.lormemex.lesson.keshi;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Denglu;
import com.lormemex.productdetail.Liulanqi;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsq.update.AppConfig;

class NewsClickListener implements View.OnClickListener {
	private final oku53d1u73b0 outer;

	NewsClickListener(oku53d1u73b0 outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View view) {

		if(UserSession.hasValidSession()) {
			Context context = outer.getContext();
			Intent intent = new Intent(context, (Class<?>) Liulanqi.class);
			if (!AppConfig.isEnabled()) {
				intent = new Intent(context, (Class<?>) Liulanqi.class);
			}
			intent.putExtra("biaoti", "消息");
			// The token is appended as the token query parameter, so the page receives the current
			// session's token.
			intent.putExtra("url", UrlUtils.decryptString("")+"/news?token="+ UserSession.getToken());
			context.startActivity(intent);
		}else {
			Context context = outer.getContext();
			Intent intent = new Intent(context, (Class<?>) Denglu.class);
			context.startActivity(intent);
		}
	}
}
