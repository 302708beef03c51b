/*
 * Image-loading listener that ImagePickerAdapter attaches to each image load. Start, cancel and
 * completion do nothing. Only a failure acts, on the view whose URL tag getView compares before it
 * loads.
 */
package com.app.shipei;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadCallback2 implements ImageLoadingListener
{
	final ImagePickerAdapter owner;
	
	ImageLoadCallback2(ImagePickerAdapter owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onLoadingStarted(String img,View view){}
	
	@Override
	public void onLoadingCancelled(String img, View view){}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){}
	
	
	//清空标记,下次绑定时重新加载图片
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason)
	{
		view.setTag("");
	}
}
