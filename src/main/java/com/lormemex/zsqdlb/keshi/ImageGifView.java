/*
 * Shows a single image URL, using a ScaleImageView for still pictures and a second ImageView for
 * GIFs. loadImage first sizes the still view from a static per-URL size cache, then always starts
 * a Universal Image Loader request into it. When the URL looks like a GIF it also loads it through
 * Glide into the GIF view and hides the still one. The two-argument constructor reads a resource
 * id from the src attribute and shows it in the still view; setsetImageResource does the same
 * later.
 */
package com.lormemex.zsqdlb.keshi;

import android.content.Context;
import android.content.res.TypedArray;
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
import com.app.shipei.Dimensions;
import com.lormemex.zzb.R;
import com.valbevan.Yinying.ScaleImageView;

import java.util.HashMap;
import java.util.Map;

public class ImageGifView extends RelativeLayout {
	/**
	 * Static, so every instance shares it; keyed by image URL. loadImage creates it on first use
	 * and only reads from it.
	 */
	static Map<String, Dimensions> sizeCache;
	public String canshu = "";

	ImageView gifView;
	ScaleImageView scaleImage;

	/**
	 * -1 means no resource was given; this is also the default from getResourceId when the
	 * attribute is absent.
	 */
	int resourceId = -1;
	public String getCanshu() {
		return canshu;
	}

	public void setCanshu(String canshu) {
		this.canshu = canshu;
	}

	public ImageGifView(Context context) {
		super(context, null);
	}

	public ImageGifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
	}

	/**
	 * Only this constructor inflates the layout and sets scaleImage and gifView, and the other
	 * methods need those views.
	 */
	public ImageGifView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs,
					R.styleable.ImageGifView_src);
			// Index 0 of the ImageGifView_src styleable; -1 comes back when the attribute is
			// absent.
			resourceId = ta.getResourceId(0, -1);// 获取其它属性值

			ta.recycle();
		}
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.img_gif, this);
		scaleImage = findViewById(R.id.img);
		gifView = findViewById(R.id.img2);

		// With a resource set, the still view shows it and the GIF view is removed from layout
		// (GONE), not just hidden.
		if (resourceId!=-1) {
			scaleImage.setImageResource(resourceId);
			gifView.setVisibility(GONE);
		}
	}

	public void setsetImageResource(int resId) {
		this.resourceId = resId;
		if (resourceId!=-1) {
			scaleImage.setImageResource(resourceId);
			gifView.setVisibility(GONE);
		} 
	}
	public  void loadImage(final String img_url, int loadImg, int error, final int scwidth){
		if (sizeCache == null) {
			sizeCache = new HashMap<String, Dimensions>();
		}
		Dimensions size = sizeCache.get(img_url);
		if (size != null) {
			// Sizes below 6 px on either side are treated as unknown and fall through to
			// MATCH_PARENT. Otherwise the width is fixed and the height keeps the aspect ratio: a
			// cached 400x300 image with scwidth 1080 gives 1080x810, with the double result
			// truncated to int.
			if (size.width > 5
					&& size.height > 5) {
				try {
					// The cast expects RelativeLayout.LayoutParams; any exception here is only
					// printed and the view keeps its previous size.
					LayoutParams layoutParams = (LayoutParams) scaleImage.getLayoutParams();
					layoutParams.width = scwidth;
					layoutParams.height = (int) ((double) size.height
							/ (double) (size.width) * (double) (scwidth));
					updateViewLayout(scaleImage, layoutParams);
				} catch (Exception E) {
					E.printStackTrace();
				}
			} else {
				try {
					LayoutParams layoutParams = (LayoutParams) scaleImage.getLayoutParams();
					// -1 is MATCH_PARENT for both sides, used when the cached size is too small.
					layoutParams.width = -1;
					layoutParams.height = -1;
					updateViewLayout(scaleImage, layoutParams);
				} catch (Exception E) {
					E.printStackTrace();
				}
			}

		} else {
			try {
				LayoutParams layoutParams = (LayoutParams) scaleImage.getLayoutParams();
				// No cached size for this URL yet, so the still view fills the parent.
				layoutParams.width = -1;
				layoutParams.height = -1;
				updateViewLayout(scaleImage, layoutParams);
			} catch (Exception E) {
				E.printStackTrace();
			}
		}

	 
		scaleImage.setTag(img_url);
		ImageLoader.getInstance().displayImage(img_url, scaleImage,application.
				buildDisplayOptions(loadImg),
				new ImageGifViewLoadListener(this));
		 
		 
        // Case-sensitive match anywhere in the URL: ".gif" and ".GIF" match, but ".Gif" does not
        // and goes to the still-image branch.
        if(img_url.contains(".gif")||img_url.contains(".GIF")) {
			scaleImage.setVisibility(View.INVISIBLE);
			gifView.setVisibility(View.VISIBLE);
			// Glide caches the GIF on disk but skips its memory cache, shows loadImg while loading
			// and error on failure, then cross-fades the result in.
			Glide.with(getContext())
					.load(img_url)
					.apply(new RequestOptions()
							.placeholder(loadImg)
							.error(error)
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.skipMemoryCache(true))
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(gifView);
		}else {
			// Clearing the drawable stops a view that earlier showed a GIF from keeping that
			// animation behind the still image.
			gifView.setImageDrawable(null);
			scaleImage.setVisibility(View.VISIBLE);
			gifView.setVisibility(View.INVISIBLE);

		}
	}
}
