/*
 * Shows a goods list in a RecyclerView built from two lists: topItems first, whose entries choose
 * their own row type, then items as goods rows, then an optional loading footer. Banner rows cache
 * each image's display size in imageSizes once it loads. Later binds of the same URL then get a
 * fixed width and height instead of auto scaling. Tapping a goods row requests its detail, and
 * ExchangeCallback then either constructs a LoginLauncher or opens the okxiangqing screen with the
 * result. createCategoryHolder must run before a -78 row is created or getCurrentPage is called.
 */
package com.app.shipei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.productdetail.okxiangqing;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.jingdong.huadong.ParentAdapter;
import com.lormemex.jingdong.huadong.TabStripHolder;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;
import com.lormemex.zzb.R;
import com.im.HtmlTextSetter;
import com.valbevan.Yinying.ScaleImageView;
import com.evrilix.EvriLix.MaterialProgressBarx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListAdapter2 extends ParentAdapter {
	/**
	 * The single footer holder. onCreateViewHolder hands it out for every -13 request, and it sets
	 * loadingIcon and loadingText.
	 */
	LoadingHolder loadingHolder;
	private LayoutInflater inflater;
	/**
	 * Used for goods thumbnails, while smallImageOptions is used for banners; the two differ only
	 * in their placeholder drawable.
	 */
	public DisplayImageOptions bigImageOptions;
	public DisplayImageOptions smallImageOptions;
	Context context;
	public List<JSONObject> topItems;
	public List<JSONObject> items;
	/**
	 * Receives the xvhao index of a tapped banner; banner taps do nothing while it is null.
	 */
	OnIndexSelectedListener listener;
	ImageLoader imageLoader;
	LoadingDialog loadingDialog;
	// jijvjiazai.xml
	public MaterialProgressBarx loadingIcon;
	TextView loadingText;
	public TabStripHolder categoryHolder;
	GoodDetailRequest2 request;
	/**
	 * Adds the footer position to getItemCount. Change it through setShowFooter so the list is
	 * refreshed.
	 */
	boolean showFooter = true;
	/**
	 * Adds one more position to getItemCount when true.
	 */
	public boolean showHeader = false;
	/**
	 * Display sizes keyed by banner URL. ImageSizeListener3 fills it when a load completes, and
	 * BannerHolder.bind reads it.
	 */
	Map<String, Dimensions> imageSizes;
	/**
	 * Cached screen width in pixels, where 0 means not yet measured.
	 */
	int screenWidth = 0;
	ViewGroup parent;

	/**
	 * The footer is inflated here, with the parent field as root and attachToRoot false, so
	 * loadingIcon and loadingText exist before setLoadingState can be called.
	 */
	public GoodsListAdapter2(Context context) {
		this.context = context;
		topItems = new ArrayList<JSONObject>();
		items = new ArrayList<JSONObject>();
		loadingDialog = new LoadingDialog(this.context);
		loadingDialog.setPrompt("获取资料中...");
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		bigImageOptions = buildImageOptions(R.drawable.mmrr);
		smallImageOptions = buildImageOptions(R.drawable.mmrr2);
		loadingHolder = new LoadingHolder(inflater.inflate(
				R.layout.jijvjiazai, parent, false));
		imageSizes = new HashMap<String, Dimensions>();
	}

	/**
	 * categoryHolder is set only here, and both -78 rows and getCurrentPage read it.
	 */
	public void createCategoryHolder() {
		categoryHolder = new TabStripHolder(inflater.inflate(
				R.layout.layout_item_category, null));
	}

	/**
	 * Unlike setFooterVisible, this changes the item count, so it refreshes the whole list.
	 */
	public void setShowFooter(boolean showFooter) {
		this.showFooter = showFooter;
		refreshAll();
	}

	/**
	 * Only changes visibility; the footer position is still counted while showFooter is true.
	 */
	public void setFooterVisible(boolean show) {
		if (show == true) {
			loadingHolder.rootView.setVisibility(View.VISIBLE);
		} else {
			loadingHolder.rootView.setVisibility(View.GONE);
		}
	}

	public DisplayImageOptions buildImageOptions(int variableName) {
		return new DisplayImageOptions.Builder().showImageForEmptyUri(variableName).showImageOnLoading(variableName)
				.showImageOnFail(variableName).cacheInMemory(true).cacheOnDisk(true).considerExifParams(false)
				.bitmapConfig(Bitmap.Config.ALPHA_8).build();
	}

	@Override
	public int getItemCount() {
		if (showFooter) {
			// For example, 2 top items, 3 goods, footer on and no header give 6 positions.
			return topItems.size() + items.size() + 1 + (showHeader ? 1 : 0);
		} else
			return topItems.size() + items.size() + (showHeader ? 1 : 0);
	}

	@Override
	public int getItemViewType(int index) {
		// The footer sits right after both lists, so with 2 top items and 3 goods it is position
		// 5.
		if (index == topItems.size() + items.size()) {
			return -13;
		} else if (index < topItems.size()) {
			// A top item uses hunhe when that key holds a value; otherwise it uses its type, with
			// type 0 or a missing type mapped to -99. An explicit hunhe of 0 is returned as 0,
			// which onCreateViewHolder treats as a goods row.
			return topItems.get(index).isNull("hunhe") ? (topItems.get(index)
					.optInt("type") == 0 ? -99 : topItems.get(index).optInt(
					"type")) : topItems.get(index).optInt("hunhe");
		} else {
			return -99;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
		// Goods positions subtract topItems.size(), so with 2 top items position 2 binds
		// items.get(0).
		if (index == topItems.size() + items.size()) {
			((BaseViewHolder) holder).bind(new JSONObject(), index);
		} else if (index < topItems.size()) {
			((BaseViewHolder) holder).bind(topItems.get(index), index);
		} else {
			((BaseViewHolder) holder).bind(items.get(index - topItems.size()),
					index);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		BaseViewHolder viewHolder;
		// -14 makes a banner and -20 a placeholder, while -13 and -78 return shared holder
		// instances. -99 or any other value inflates a goods row.
		switch (viewType) {
		case -13:
			viewHolder = loadingHolder;
			break;
		case -14:
			viewHolder = new BannerHolder(inflater.inflate(R.layout.shouye_tu,
					parent, false));
			break;
		case -20:
			viewHolder = new PlaceholderHolder(inflater.inflate(
					R.layout.list_zhanwei, parent, false));
			break;
		case -78:
			viewHolder = categoryHolder;
			break;
		default:
			viewHolder = new GoodsHolder(inflater.inflate(
					R.layout.xblist22_taojin, parent, false));
			break;
		}
		return viewHolder;
	}

	/**
	 * A blank row that only records its position.
	 */
	class PlaceholderHolder extends BaseViewHolder {
		View rootView;

		public PlaceholderHolder(View rootView) {
			super(rootView);
			this.rootView = rootView;
		}

		@Override
		public void bind(Map<String, String> item, int position) {
			rootView.setTag(position);
		}

		@Override
		public void bind(JSONObject item, int position) {
			rootView.setTag(position);
		}

	}

	class BannerHolder extends BaseViewHolder {
		View rootView;
		ScaleImageView img;

		public BannerHolder(View rootView) {
			super(rootView);
			this.rootView = rootView;
			img = (ScaleImageView) rootView.findViewById(R.id.img);
		}

		@Override
		public void bind(Map<String, String> item, int position) {
			rootView.setTag(position);
		}

		@Override
		public void bind(JSONObject item, int position) {
			rootView.setTag(position);
			try {
				// The normalized URL is both the key for imageSizes and the tag compared below. It
				// matches the imageUri that ImageSizeListener3 receives from displayImage.
				String imageUrl = UrlUtils.normalizeAlicdnUrl(item
						.getString("img"));
				rootView.setOnClickListener(new BannerClickListener2(this, item));
				Dimensions matchedDimensions = null;
				try {
					matchedDimensions = imageSizes.get(imageUrl);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Until a size is cached, the image fills the width with wrap_content height and
				// autoScale on. Once a size is cached, it is applied directly with autoScale off.
				// The cast requires the image's layout params to be LinearLayout params.
				if (matchedDimensions == null) {
					img.autoScale = true;
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img
							.getLayoutParams();
					params.width = LinearLayout.LayoutParams.MATCH_PARENT;
					params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
					img.setLayoutParams(params);
				} else {
					img.autoScale = false;
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img
							.getLayoutParams();
					params.width = matchedDimensions.width;
					params.height = matchedDimensions.height;
					img.setLayoutParams(params);
				}
				if (img.getTag() == null)
					img.setTag("");
				// The same URL as the last bind skips reloading. Only a new URL registers
				// ImageSizeListener3, so sizes are recorded on fresh loads.
				if (!img.getTag().toString().equals(imageUrl))
					ImageLoader.getInstance().displayImage(imageUrl, img, smallImageOptions,
							new ImageSizeListener3(this));
				img.setTag(imageUrl);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Measures the default display through the Activity once and caches its pixel width. The
	 * context must be an Activity, or the cast throws.
	 */
	public int getScreenWidth() {
		if (screenWidth != 0)
			return screenWidth;
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		screenWidth = dm.widthPixels;
		return screenWidth;
	}

	class GoodsHolder extends BaseViewHolder {
		View rootView;
		private ImageView avatar;
		private TextView titleText;
		private TextView priceText;
		private TextView originalPriceText;
		private TextView salesText;
		private TextView shopText;
		private TextView coinText;
		private TextView exchangeText;

		public GoodsHolder(View rootView) {
			super(rootView);
			this.rootView = rootView;
			avatar = (ImageView) rootView.findViewById(R.id.avater);
			titleText = (TextView) rootView.findViewById(R.id.biaoti);
			priceText = (TextView) rootView.findViewById(R.id.xianjia);
			shopText = (TextView) rootView.findViewById(R.id.dianpu);
			coinText = (TextView) rootView.findViewById(R.id.jinbi);
			originalPriceText = (TextView) rootView.findViewById(R.id.yuanjia);
			salesText = (TextView) rootView.findViewById(R.id.yuexiao);
			exchangeText = (TextView) rootView.findViewById(R.id.duihuan);
		}

		@Override
		public void bind(Map<String, String> item, int position) {
			rootView.setTag(position);
		}

		@Override
		public void bind(JSONObject item, int position) {
			rootView.setTag(position);
			// The tag keeps the last requested URL, so rebinding the same item skips a repeated
			// thumbnail load.
			String imageUrl = item.optString("activityPicUrl");
			if (avatar.getTag() == null)
				avatar.setTag("");
			if (!imageUrl.equals(avatar.getTag().toString()))
				imageLoader.displayImage(UrlUtils.toThumbnailUrl(imageUrl), avatar,
						bigImageOptions);
			avatar.setTag(imageUrl);
			// When postFree is true, the title gets the "[商家包邮]" (merchant free shipping) prefix
			// and is set through HtmlTextSetter; otherwise it is set as plain text.
			if (item.optBoolean("postFree", false)) {
				HtmlTextSetter.setText(titleText,
						"[商家包邮]" + item.optString("title"));
			} else {
				titleText.setText(item.optString("title"));
			}
			shopText.setText(item.optString("shopName"));
			// The coin price, coin deduction, original price, redeemed count and coin percentage
			// are each read with optString, so a missing key leaves an empty part in its label.
			priceText.setText(item.optString("coinShowPrice"));
			HtmlTextSetter.setText(coinText,
					"+" + item.optString("decreaseCoin") + "[淘金币]");
			originalPriceText.setText("原价" + item.optString("discountPrice"));
			salesText.setText("  " + item.optString("currentSellOut") + "人已兑");
			exchangeText.setText("淘金币抵" + item.optString("coinRate") + "%");
			// The listener is replaced on each bind so a recycled row opens its current item.
			rootView.setOnClickListener(new ExchangeClickListener(this, item));
		}
	}

	class BannerClickListener2 implements View.OnClickListener {
		private final JSONObject item;
		final BannerHolder holder;

		BannerClickListener2(BannerHolder filterclicklistener, JSONObject item) {
			holder = filterclicklistener;
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			// optInt gives 0 when xvhao is missing.
			if (listener != null)
				listener.onIndexSelected(item.optInt("xvhao"));
		}
	}

	public interface OnIndexSelectedListener {
		void onIndexSelected(int index);
	}

	class LoadingHolder extends BaseViewHolder {
		public View rootView;

		/**
		 * Writes loadingIcon and loadingText into the adapter when constructed.
		 */
		public LoadingHolder(View rootView) {
			super(rootView);
			this.rootView = rootView;
			GoodsListAdapter2.this.loadingIcon = (MaterialProgressBarx) rootView
					.findViewById(R.id.jrt_loading_icon);
			GoodsListAdapter2.this.loadingText = (TextView) rootView
					.findViewById(R.id.jrt_jiazaitishi);
		}

		@Override
		public void bind(Map<String, String> item, int position) {
			rootView.setTag(position);
		}

		@Override
		public void bind(JSONObject item, int position) {
			rootView.setTag(position);
		}
	}

	/**
	 * Switches the footer between a spinner with "加载中..." (loading) and a hidden spinner with
	 * "没有更多宝贝了" (no more items).
	 */
	public void setLoadingState(boolean showIcon) {
		if (showIcon == true) {
			loadingIcon.setVisibility(View.VISIBLE);
			loadingText.setText("　加载中...　　　");
		} else {
			loadingIcon.setVisibility(View.GONE);
			loadingText.setText("没有更多宝贝了");
		}
	}

	public void refreshAll() {
		notifyDataSetChanged();
	}

	class ExchangeClickListener implements View.OnClickListener {
		private final JSONObject item;
		final GoodsHolder holder;

		ExchangeClickListener(GoodsHolder filterclicklistener,
				JSONObject jsonobject) {
			holder = filterclicklistener;
			item = jsonobject;
		}

		@Override
		public void onClick(View v) {
			// Replaces the adapter's request with one whose result goes to ExchangeCallback. The
			// dialog is shown only after the itemId lookup succeeds; a missing itemId throws
			// before the request or the dialog.
			GoodsListAdapter2.this.request = new GoodDetailRequest2(
					new ExchangeCallback(this));
			try {
				GoodsListAdapter2.this.request.fetchDetail(item.getString("itemId"), "");
				GoodsListAdapter2.this.loadingDialog.show();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	class ExchangeCallback implements GoodDetailRequest2.DetailCallback {

		final ExchangeClickListener parent;

		ExchangeCallback(ExchangeClickListener parent) {
			this.parent = parent;
		}

		/**
		 * Array and image results are ignored; only onObject acts.
		 */
		@Override
		public void onArray(JSONArray json) {
		}

		@Override
		public void onImages(List<String> imageFileNames) {
		}

		@Override
		public void onObject(JSONObject json, int state) {
			// Both branches dismiss the dialog first. State 122 then constructs a LoginLauncher,
			// and any other state opens okxiangqing with the raw JSON as the json2 extra.
			if (state == 122) {
				GoodsListAdapter2.this.loadingDialog.dismiss();
				new LoginLauncher(GoodsListAdapter2.this.context);
			} else {
				GoodsListAdapter2.this.loadingDialog.dismiss();
				Intent intent = new Intent(GoodsListAdapter2.this.context,
						okxiangqing.class);
				intent.putExtra("json2", json.toString());
				GoodsListAdapter2.this.context.startActivity(intent);
			}
		}
	}

	@Override
	public final Okjingdongrongqi getCurrentPage() {
		return categoryHolder.getSelectedPage();
	}

	class ImageSizeListener3 implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

		final BannerHolder holder;

		ImageSizeListener3(BannerHolder filterclicklistener) {
			holder = filterclicklistener;
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
			// The width is the screen width, and the height keeps the bitmap's aspect ratio: a
			// 1080 screen and a 750x300 bitmap give 300/750*1080 = 432. If anything in the try
			// throws, the width is reset to 0 and the entry is stored anyway.
			int imageWidth = 0;
			int imageHeight = 0;
			try {
				imageWidth = GoodsListAdapter2.this.getScreenWidth();
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				imageHeight = (int) (((double) height / (double) width) * imageWidth);
			} catch (Exception e) {
				e.printStackTrace();
				imageWidth = 0;
			}

			Dimensions dimensions = new Dimensions();
			dimensions.width = imageWidth;
			dimensions.height = imageHeight;
			GoodsListAdapter2.this.imageSizes.put(imageUri, dimensions);
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}
	}
}
