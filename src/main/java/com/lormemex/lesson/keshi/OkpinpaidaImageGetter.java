package com.lormemex.lesson.keshi;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * 标题前的小图标（天猫/淘宝）：src 是十进制的 drawable 资源 id，按图标原始尺寸画出。
 */
class OkpinpaidaImageGetter implements Html.ImageGetter {
	final XOkpinpaida owner;

	OkpinpaidaImageGetter(XOkpinpaida owner) {
		this.owner = owner;
	}

	@Override
	public Drawable getDrawable(String source) {
		int id = Integer.parseInt(source);
		Drawable drawable = owner.getContext().getResources().getDrawable(id);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}
}
