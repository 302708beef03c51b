/*
 * Product card view that binds title, price, coupon, sales and tag views from a product JSON
 * object and loads the product image. setjson is the main entry: null hides the card, an unchanged
 * JSON string returns early, and anything else rebinds every view and then loads the thumbnail
 * through loadImage. requestData shows a loading dialog and starts a detail request whose result
 * goes to OkpinpaidaResultCallback. Clicks on the card go to OkpinpaidaIdClickListener, and
 * setOn一份购返回 stores a link callback.
 */
package com.lormemex.lesson.keshi;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.productdetail.application;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.app.shipei.HomeAdapter;
import com.lormemex.zzb.R;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XOkpinpaida extends LinearLayout {
	public ImageView avatarView;
	public TextView titleView;
	public TextView priceView;
	public TextView couponAmountView;
	public TextView originalPriceView;
	public TextView salesView;
	public TextView flagshipTag;
	public TextView explosiveTag;
	public TextView newArrivalTag;
	View juhuasuanTag;
	View flashBuyTag;
	View couponBackground;
	/**
	 * Created from the bold.otf asset in each constructor call and applied to the price text.
	 */
	Typeface priceTypeface;
	LoadingDialog loadingDialog;
	Context context;
	/**
	 * Last bound product; setjson compares its string to skip rebinding, and the image URL is read
	 * from it.
	 */
	JSONObject productJson;
	/**
	 * URL of the last requested image, which lets loadImage skip repeats; it starts empty.
	 */
	String lastImageUrl = "";
	/**
	 * Link-click callback set through setOn一份购返回.
	 */
	HomeAdapter.OnLinkClickListener callback;

	public XOkpinpaida(Context context) {
		this(context, null);
	}

	/**
	 * Inflates the layout into this view, loads the font, creates the loading dialog and looks up
	 * each child view by id. These ids must exist in the inflated layout, or the setters in
	 * setjson fail on null views.
	 */
	public XOkpinpaida(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		LayoutInflater.from(context).inflate(R.layout.xblist22_pinpai5, this);

		priceTypeface = Typeface.createFromAsset(context.getAssets(), "bold.otf");
		loadingDialog = new LoadingDialog(context);
		avatarView = (ImageView)this.findViewById(R.id.avater);
		titleView = (TextView)this.findViewById(R.id.biaoti);
		couponAmountView = (TextView)this.findViewById(R.id.quan);
		priceView = (TextView)this.findViewById(R.id.xianjia);
		priceView.setTypeface(priceTypeface);
		originalPriceView = (TextView)this.findViewById(R.id.yuanjia);
		flagshipTag = (TextView)this.findViewById(R.id.qijiandian);
		explosiveTag = (TextView)this.findViewById(R.id.baomai);
		salesView = (TextView)this.findViewById(R.id.yishou);
		juhuasuanTag = this.findViewById(R.id.jvhuasuan);
		flashBuyTag = this.findViewById(R.id.taoqianggou);
		couponBackground = this.findViewById(R.id.quan_bj);
		newArrivalTag = (TextView)this.findViewById(R.id.xinpin);

		setOnClickListener(new OkpinpaidaIdClickListener(this));
	}

	/**
	 * Shows the loading dialog and starts a detail fetch for the item id, with the result
	 * delivered to an OkpinpaidaResultCallback that holds this view.
	 */
	public void requestData(String itemId) {
		loadingDialog.show();
		GoodDetailRequest2 g = new GoodDetailRequest2(new OkpinpaidaResultCallback(this));
		g.fetchItemInfo(itemId);
		loadingDialog.show();
	}

	public void setjson(JSONObject json) {
		// A null JSON hides the card but keeps its space, because INVISIBLE is used, and resets
		// the stored JSON to an empty object.
		if (json == null) {
			this.setVisibility(View.INVISIBLE);
			productJson = new JSONObject();
			return;
		}

		this.setVisibility(View.VISIBLE);
		if (productJson == null) {
			productJson = new JSONObject();
		}
		// Change detection compares the hash codes of the two JSON strings; equal hashes skip the
		// whole rebind, image included.
		if (productJson.toString().hashCode() == json.toString().hashCode()) {
			return;
		}
		// base info
		{
			// the image getter resolves the src value as a drawable id
			String titleHtml;
			// An optInt of 1 for tmall picks the first image src; a missing key or any other value
			// picks the second.
			if (json.optInt("tmall") == 1) {
				titleHtml = "<img src='2130837773'>";
			} else {
				titleHtml = "<img src='2130837772'>";
			}
			// The non-breaking space keeps a gap between the inline icon and the dtitle text.
			titleHtml = titleHtml + "&nbsp;" + json.optString("dtitle");
			titleView.setText(Html.fromHtml(titleHtml, new OkpinpaidaImageGetter(this), null));
			DecimalFormat formater = new DecimalFormat("#0.0");

			// The price text comes already styled from HomeAdapter.formatPrice as a CharSequence.
			CharSequence juhuasuanprice = HomeAdapter.formatPrice(json.optString("jiage"));
			priceView.setText(juhuasuanprice);

			// The original price is shown after a smaller currency sign.
			originalPriceView.setText(Html.fromHtml(
					"<small><small><a>¥</a><small/></small><a>" + json.optString("yuanjia") + "</a>"));

			// tags below the price
			{
				boolean hasJhsTag = false;
				boolean hasTqgTag = false;
				boolean hasQjd = false;
				boolean hasBaomai = false;
				boolean hasXinPin = false;
				// A missing underPriceLabels array is treated as empty, so all five tags end up
				// hidden.
				JSONArray orderTags = json.optJSONArray("underPriceLabels");
				if(orderTags ==null) orderTags = new JSONArray();
				for (int j = 0; j < orderTags.length(); j++) {
					try {
						// Each entry's val is matched exactly against the five label strings. An
						// entry without val throws JSONException, which is printed, and the loop
						// goes on to the next entry.
						String val = orderTags.getJSONObject(j).getString("val");
						if (val.equals("旗舰店")) {
							hasQjd = true;
						}
						if (val.equals("爆卖")) {
							hasBaomai = true;
						}
						if (val.equals("聚划算")) {
							hasJhsTag = true;
						}
						if (val.equals("淘抢购")) {
							hasTqgTag = true;
						}
						if (val.equals("新品")) {
							hasXinPin = true;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// GONE rather than INVISIBLE, so tags that are absent take up no room.
				juhuasuanTag.setVisibility(hasJhsTag ? View.VISIBLE : View.GONE);
				flashBuyTag.setVisibility(hasTqgTag ? View.VISIBLE : View.GONE);
				flagshipTag.setVisibility(hasQjd ? View.VISIBLE : View.GONE);
				explosiveTag.setVisibility(hasBaomai ? View.VISIBLE : View.GONE);
				newArrivalTag.setVisibility(hasXinPin ? View.VISIBLE : View.GONE);
			}

			// The JSON is stored after title, price and tags are bound and before the coupon and
			// sales; the image URL below is read from it.
			productJson = json;

			// coupon amount
			String couponAmount = json.optString("quanJine");
			// An empty or missing quanJine hides the whole coupon background; otherwise the amount
			// is shown with the 元 suffix.
			if (couponAmount.length() > 0) {
				couponBackground.setVisibility(View.VISIBLE);
				couponAmountView.setText(couponAmount + "元");
			} else {
				couponBackground.setVisibility(View.GONE);
			}

			// counts of five digits and more are shown in units of 万 (ten thousand)
			String comments = json.optString("comment");
			// Only strings of five or more characters are converted; e.g. "123456" becomes
			// 12.3456, formatted by #0.0 as "12.3万", while "9999" stays as it is.
			if (comments.length() > 4) {
				Double d = Double.parseDouble(comments);
				if (d.isNaN()) {
					d = 0d;
				}
				d = d / 10000;
				comments = formater.format(d) + "万";
			}

			String itemStockAndSales = json.optString("xiaoliang");
			// Same scaling for the sales count; e.g. "25000" becomes "2.5万".
			if (itemStockAndSales.length() > 4) {
				Double d = Double.parseDouble(itemStockAndSales);
				if (d.isNaN()) {
					d = 0d;
				}
				d = d / 10000;
				itemStockAndSales = formater.format(d) + "万";
			}

			// Tabs separate the sold count, a bar and the comment count on one line.
			salesView.setText("已售\t" + itemStockAndSales + "\t|\t评价" + comments);
		}

		// load image
		String url;
		// UrlUtils maps the pic URL to its thumbnail form, and the same drawable serves as both
		// placeholder and error image.
		url = UrlUtils.toThumbnailUrl(productJson.optString("pic"));

		loadImage(url, avatarView, R.drawable.mmrr, R.drawable.mmrr);
	}

	/**
	 * Skips loading when the URL equals the last one. GIF URLs go through Glide with resource disk
	 * caching and a cross-fade. Other URLs go through ImageLoader.getInstance() with options built from the
	 * placeholder.
	 */
	public void loadImage(String url, ImageView view, int place ,int error) {
		// Because of this check, rebinding the same URL does nothing, even if the earlier load
		// failed.
		if (!url.equals(lastImageUrl)) {
			lastImageUrl = url;
			// Only a lowercase or uppercase .gif anywhere in the URL counts, so a mixed case such
			// as .Gif goes to ImageLoader.
			if (url.contains(".gif")||url.contains(".GIF")) {
				Glide.with(getContext())
						.load(url)
						.apply(new RequestOptions().placeholder(place).error(error).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).transition(DrawableTransitionOptions.withCrossFade())
						.into(view);
			} else {
				// Only the placeholder reaches buildDisplayOptions; the error argument does not
				// take part on this path.
				ImageLoader.getInstance().displayImage(url, view, application.buildDisplayOptions(place));
			}
		}
	}

	/**
	 * Replaces any earlier callback, and null is stored as given.
	 */
	public void setOn一份购返回(HomeAdapter.OnLinkClickListener callback) {
		this.callback = callback;
	}

}
