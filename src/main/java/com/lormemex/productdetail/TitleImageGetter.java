package com.lormemex.productdetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Html.fromHtml hands each &lt;img src&gt; here; src is a drawable resource id in decimal, drawn
 * at the icon's own size (the same job as com.app.shipei.TitleImageGetter, for a screen).
 */
class TitleImageGetter implements Html.ImageGetter {
	final Context context;

	TitleImageGetter(Context context) {
		this.context = context;
	}

	@Override
	public Drawable getDrawable(String source) {
		int id = Integer.parseInt(source);
		Drawable drawable = context.getResources().getDrawable(id);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}
}
