/*
 * Image holder with a ScaleImageViews2 for still pictures and an ImageView for GIFs. Each of its
 * three constructors inflates the same layout. loadImage always asks Universal Image Loader to
 * show the URL in the still view with the plain display options. A URL containing ".gif" or ".GIF"
 * is also loaded through Glide into the GIF view, which is shown instead; otherwise the GIF view
 * is cleared and hidden.
 */
package com.lormemex.zsqdlb.keshi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.application;
import com.lormemex.lesson.keshi.ScaleImageViews2;
import com.lormemex.zzb.R;

public class ImageGifViewzuo extends RelativeLayout{
	public String canshu="";
	ImageView gifView;
	ScaleImageViews2 imageView;
	public String getCanshu() {
		return canshu;
	}
	public void setCanshu(String canshu) {
		this.canshu = canshu;
	}
	public ImageGifViewzuo(Context context) {
		super(context);
		initView();
	}
	
	public ImageGifViewzuo(Context context, AttributeSet attrs,int defStyle){
		super(context, attrs,defStyle);
		initView();
	}
	public ImageGifViewzuo(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}


	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.img_gif_zuo, this);
		imageView = (ScaleImageViews2) findViewById(R.id.img);
		gifView= (ImageView) findViewById(R.id.img2);

	}
	public  void loadImage(final String img_url){
		// The URL is tagged on the view before the request starts, so the tag always names the
		// latest requested URL.
		imageView.setTag(img_url);
		ImageLoader.getInstance().displayImage(img_url, imageView, application.
				buildPlainDisplayOptions(),
				new ImageGifViewzuoLoadListener(this));


        // The match is case-sensitive: "a.GIF" and "a.gif" take this branch, "a.Gif" does not.
        if(img_url.contains(".gif")||img_url.contains(".GIF")) {
                imageView.setVisibility(View.INVISIBLE);
                gifView.setVisibility(View.VISIBLE);
                // The still view is INVISIBLE, not GONE, so it still takes up layout space beneath
                // the GIF.
                Glide.with(getContext())
                        .load(img_url)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .skipMemoryCache(true))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(gifView);
            }else {
            // Removes any earlier GIF drawable so a reused view shows only the still image.
            gifView.setImageDrawable(null);
            imageView.setVisibility(View.VISIBLE);
            gifView.setVisibility(View.INVISIBLE);

        }
	}
}
