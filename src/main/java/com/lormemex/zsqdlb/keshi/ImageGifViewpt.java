/*
 * Layout that inflates a still image view and a second image view. When built from XML with a src
 * resource, it shows that resource in the first view and removes the second from layout. Only the
 * two-argument constructor reads attributes and inflates the layout.
 */
package com.lormemex.zsqdlb.keshi;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lormemex.zzb.R;

public class ImageGifViewpt extends RelativeLayout{
	public String canshu="";
	ImageView gifView;
	ImageView imageView;
	int resourceId=-1;
	public String getCanshu() {
		return canshu;
	}
	public void setCanshu(String canshu) {
		this.canshu = canshu;
	}
	public ImageGifViewpt(Context context) {
		super(context, null);
	}
	
	public ImageGifViewpt(Context context, AttributeSet attrs,int defStyle){
		super(context, attrs);
	}
	public ImageGifViewpt(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImageGifView_src);
			// getResourceId returns -1 when src is missing; in that case initView leaves both
			// child views as the layout defines them.
			resourceId = ta.getResourceId(0, -1);// 获取其它属性值
			ta.recycle();
		}
		initView();
	}


	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.img_gif_pt, this);
		imageView = (ImageView) findViewById(R.id.img);
		gifView= (ImageView) findViewById(R.id.img2);
 
		// Hiding gifView with GONE lets the still image take its space.
		if(resourceId!=-1)
		{
			imageView.setImageResource(resourceId);
			gifView.setVisibility(GONE);
		} 
	}
}
