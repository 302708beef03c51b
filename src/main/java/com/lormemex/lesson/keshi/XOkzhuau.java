/*
 * Menu item view that shows an image with a two-color title and subtitle, all bound from a JSON
 * object. setjson parses a JSON string nested under name for the texts and their color pairs, then
 * hands img_url to loadImage, which picks Glide or ImageLoader by the form of the URL. Clicks on
 * the shuibowen child go to ZhuauClickListener. OpenItemClickListener reads this view's callback
 * and itemJson, choosing between the callback and TradeLauncher.
 */
package com.lormemex.lesson.keshi;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.application;
import com.app.shipei.HomeAdapter;
import com.app.shipei.OkJianbianTextView;
import com.lormemex.zzb.R;
import com.valbevan.Yinying.ScaleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class XOkzhuau extends LinearLayout {
	public ScaleImageView imageView;
	public OkJianbianTextView titleView;
	public OkJianbianTextView subtitleView;
	/**
	 * Last bound JSON; setjson compares its string to skip unchanged data, and
	 * OpenItemClickListener reads name, leixing and the jump data from it.
	 */
	JSONObject itemJson;
	/**
	 * URL of the last requested image, which lets loadImage skip repeats; it starts empty.
	 */
	String lastImageUrl = "";
	HomeAdapter.OnLinkClickListener callback;

	public XOkzhuau(Context context) {
		this(context, null);
	}

	public XOkzhuau(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ok_xinleibie_xlist, this);
		imageView = (ScaleImageView) findViewById(R.id.img1);
		titleView = (OkJianbianTextView) findViewById(R.id.biaoti);
		subtitleView = (OkJianbianTextView)findViewById(R.id.fbiaoti);

		findViewById(R.id.shuibowen).setOnClickListener(new ZhuauClickListener(this));

	}

	/**
	 * json must not be null, because its toString is called before any check.
	 */
	public void setjson(JSONObject json) {
		if (itemJson == null) {
			itemJson = new JSONObject();
		}
		// Equal hashes of the two JSON strings mean nothing is rebound, image included.
		if (itemJson.toString().hashCode() == json.toString().hashCode()) {
			return;
		}

		try {
			String name = json.optString("name");
			// The name field holds a JSON object as text. If it does not parse, the error is
			// printed, the texts keep their old values, and the image still loads below.
			JSONObject convertJson = new JSONObject(name);
			// Colors are six hex digits without the leading #, defaulting to 000000. A missing
			// second color equals the first, so the text is one solid color; e.g. biaotisz
			// "FF0000" alone gives FF0000 to FF0000.
			String biaotisz = convertJson.optString("biaotisz", "000000");
			String biaotisy = convertJson.optString("biaotisy", biaotisz);
			String fbiaotisz = convertJson.optString("fbiaotisz", "000000");
			String fbiaotisy = convertJson.optString("fbiaotisy", fbiaotisz);
			titleView.setColors(Color.parseColor("#" + biaotisz), Color.parseColor("#" + biaotisy));
			subtitleView.setColors(Color.parseColor("#" + fbiaotisz), Color.parseColor("#" + fbiaotisy));
			titleView.setText(convertJson.optString("biaoti"));
			subtitleView.setText(convertJson.optString("fbiaoti"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Stored even when parsing failed, so the same JSON is skipped next time.
		itemJson = json;
		String pic_url = itemJson.optString("img_url");
		loadImage(pic_url, imageView, R.drawable.common_menu_item_bg_press, R.drawable.common_menu_item_bg_press);
	}

	/**
	 * GIFs load through Glide with resource disk caching. Strings starting with "drawable" go
	 * through ImageLoader.getInstance(). All other URLs load through Glide with default caching.
	 */
	public void loadImage(String url, ImageView view, int place, int error) {
		// Rebinding the same URL does nothing, even if the earlier load failed.
		if (!url.equals(lastImageUrl)) {
			lastImageUrl = url;
			if (url.contains(".gif") || url.contains(".GIF")) {
				Glide.with(getContext())
						.load(url)
						.apply(new RequestOptions().placeholder(place).error(error).diskCacheStrategy(DiskCacheStrategy.RESOURCE))//
						.transition(DrawableTransitionOptions.withCrossFade())//
						.into(view);
			} else {
				// Strings starting with drawable go to ImageLoader with only the placeholder. All
				// other URLs go to Glide with the placeholder, the error image and a cross-fade,
				// but no explicit disk cache strategy.
				if (url.startsWith("drawable")) {
					ImageLoader.getInstance().displayImage(url, view, application.buildDisplayOptions(place));
				} else {
					Glide.with(getContext())
							.load(url)
							.apply(//
							new RequestOptions().placeholder(place).error(error))//
							.transition(DrawableTransitionOptions.withCrossFade())//
							.into(view);
				}
			}
		}
	}

	/**
	 * Stores the callback that OpenItemClickListener checks on click, replacing any earlier one.
	 */
	public void setOn一份购返回(HomeAdapter.OnLinkClickListener callback) {
		this.callback = callback;
	}

}
