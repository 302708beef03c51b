/*
 * A LinearLayout that inflates a product cell and fills its image and formatted price from a
 * JSONObject. setJsonData skips repeated data by comparing string hashes, then passes the "image"
 * URL to loadImage, which skips repeated URLs and picks Glide or Universal Image Loader by the
 * URL's form. Only the two-argument constructor inflates the layout, so the child views exist only
 * when the view is built from XML or with that constructor.
 */
package com.lormemex.zsqdlb.keshi;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.application;
import com.app.shipei.HomeAdapter;
import com.lormemex.zzb.R;

import org.json.JSONObject;

public class ImageDDQView extends LinearLayout {
	JSONObject data;
	ImageView icon;
	TextView priceView;
	TextView originalPriceView;
	public String canshu = "";
	int index = -1;

	public String getCanshu() {
		return canshu;
	}

	public void setCanshu(String canshu) {
		this.canshu = canshu;
	}

	public ImageDDQView(Context context) {
		super(context, null);
	}

	public ImageDDQView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ImageDDQView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.xblist22_ddq, this);
		icon = (ImageView) findViewById(R.id.avater);
		priceView = (TextView) findViewById(R.id.xianjia);
		priceView.setTypeface(Typeface.createFromAsset(getContext().getAssets(),"bold.otf"));
		originalPriceView = (TextView) findViewById(R.id.yuanjia);
	}

	public void setjson(JSONObject jsonObject) {
		setJsonData(jsonObject, false);
	}

	public void setJsonData(final JSONObject product, boolean isShowChatBtn) {
		// data starts as an empty object so the hash comparison has something to hash; a first
		// product whose string is "{}" is therefore treated as unchanged and nothing is drawn.
		if(data==null) {
			data = new JSONObject();
		}
		// Equal hashes of the two JSON strings count as unchanged; isShowChatBtn true forces a
		// redraw even then.
		if(data.toString().hashCode()!=product.toString().hashCode() || isShowChatBtn){
			this.data = product;
		}else {
			return;
		}
		loadImage( data.optString("image"), icon, R.drawable.mmrr, R.drawable.mmrr);
		priceView.setText(HomeAdapter.formatPrice(data.optString("price")));
	}
	String lastImageUrl = "";
	public void loadImage(String url,ImageView im_view,int jiazai,int shibai){
		// lastImageUrl is kept per view, so a URL equal to the last one returns before any loader
		// is called.
		if(url.equals(lastImageUrl)){
			return;
		}
		lastImageUrl = url;
		// The match is case sensitive and finds only ".gif" or ".GIF" anywhere in the URL; these
		// are cached fully on disk and bypass the memory cache.
		if (url.contains(".gif") || url.contains(".GIF")) {
			//判断是否是gif动态图
			Glide.with(this.getContext())
					.load(url)
					.apply(new RequestOptions()
							.placeholder(jiazai)
							.error(shibai)
							.diskCacheStrategy(DiskCacheStrategy.ALL) //全缓存
							.skipMemoryCache(true)
					)
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(im_view);
		}else if(url.startsWith("drawable")){
			// URLs starting with "drawable" go to Universal Image Loader, with the loading
			// placeholder id passed to application.buildDisplayOptions.
			ImageLoader.getInstance().displayImage(url, im_view, application.buildDisplayOptions(jiazai));
		}else{
			Glide.with(getContext())
					.load(url)
					.apply(new RequestOptions()
							.placeholder(jiazai)
							.error(shibai)
					)
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(im_view);
		}
	}
}
