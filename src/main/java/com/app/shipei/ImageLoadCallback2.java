package com.app.shipei;

import android.graphics.Bitmap;
import android.view.View;

import com.d.a.b.a.b_2;
import com.d.a.b.f.a_2;

/**
 * Only the failure callback does anything.
 */
class ImageLoadCallback2 implements a_2
{
	final ImagePickerAdapter owner;
	
	ImageLoadCallback2(ImagePickerAdapter owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void a(String img,View view){}
	
	@Override
	public void b(String img, View view){}
	
	@Override
	public void a(String imageUri, View view, Bitmap loadedImage){}
	
	
	//清空标记,下次绑定时重新加载图片
	@Override
	public void a(String imageUri, View view, b_2 failReason)
	{
		view.setTag("");
	}
}
