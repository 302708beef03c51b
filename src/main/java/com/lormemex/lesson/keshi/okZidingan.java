/*
 * Row view that inflates an image-and-title layout and installs a ZidinganClickListener that
 * receives this view. setJSON sets the title, stores the url field and passes the img field to
 * loadImage. Because optString returns an empty string for a missing key, loadImage treats that
 * case as having no image and hides the ImageView.
 */
package com.lormemex.lesson.keshi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.application;

import org.json.JSONObject;

public class okZidingan extends LinearLayout {
	public ImageView image;
	public TextView title;
	String url;

	public okZidingan(Context context) {
		this(context, null);
	}

	public okZidingan(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		url = "";
		LayoutInflater.from(context).inflate(
				com.lormemex.zzb.R.layout.ok_list_liaotian11, this);
		image = (ImageView) findViewById(com.lormemex.zzb.R.id.img1);
		title = (TextView) findViewById(com.lormemex.zzb.R.id.biaoti1);
		setOnClickListener(new ZidinganClickListener(this));
	}

	public void loadImage(String s, ImageView imageview) {
		if (s.length() == 0) {
			imageview.setVisibility(ImageView.GONE);
			return;
		}
		imageview.setVisibility(ImageView.VISIBLE);
		// The tag holds the last URL shown. Seeding it with an empty string lets toString run on
		// first use, and an unchanged URL skips a second download when the row is rebound.
		if (imageview.getTag() == null)
			imageview.setTag("");
		if (!imageview.getTag().toString().equals(s))
			ImageLoader.getInstance().displayImage(s, imageview,
					application.buildPlainDisplayOptions());
		imageview.setTag(s);
	}

	public void setJSON(JSONObject jsonobject) {
		title.setText(jsonobject.optString("biaoti"));
		url = jsonobject.optString("url");
		loadImage(jsonobject.optString("img"), image);
	}
}
