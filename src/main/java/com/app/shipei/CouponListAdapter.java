/*
 * Shows a coupon goods list in a RecyclerView with one header row, the item rows and a loading
 * footer, so item n of items sits at position n+1. Each row's text first comes from the item's
 * "fields" object. When detailsByItemId holds a record for that itemId, the text is overwritten
 * from the record with a price label, monthly sales, brokerage and coupon amount. The header's
 * toggle label is shared state: clicking it flips the label and calls refreshAll, and each item
 * bind reads the label back to decide whether its background shows. Tapping an item starts a
 * detail request and shows the loading dialog.
 */
package com.app.shipei;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.history.db.BrowseCartDb;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.evrilix.EvriLix.MaterialProgressBarx;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * The single footer holder, built in the constructor. onCreateViewHolder hands out this same
	 * instance for every footer request, so its view is the one setFooterVisible changes.
	 */
	FooterHolder footerHolder;
	private HeaderHolder headerHolder;
	private LayoutInflater inflater;
	public DisplayImageOptions imageOptions;
	Context context;
	public List<JSONObject> items;
	LoadingDialog loadingDialog;
	// jijvjiazai.xml
	public MaterialProgressBarx loadingIcon;
	TextView loadingText;
	/**
	 * Detail records keyed by itemId, replaced in the constructor by the database query result.
	 * bind uses an entry only when its JSON text is at least 50 characters long.
	 */
	public Map<String, JSONObject> detailsByItemId = new HashMap<String, org.json.JSONObject>();
	GoodDetailRequest2 request;
	/**
	 * When true, getItemCount adds one position for the footer.
	 */
	boolean hasLoadingFooter = true;
	Map<String, Dimensions> imageSizes;
	int cachedWidth = 0;
	ViewGroup parent;
	public TextView couponPriceText1;
	public TextView couponPriceText2;
	public TextView couponPriceText3;
	public TextView filterToggleText;
	/**
	 * Chooses the icon tag that prefixes the title in bind: true keeps the tag from the first
	 * istmall pair, false switches to the second pair.
	 */
	public boolean filterCouponsOnly = false;

	/**
	 * Both holders are inflated here, with the parent field as root and attachToRoot false. This
	 * assigns loadingIcon, loadingText and the header TextViews before any bind or setLoadingState
	 * call.
	 */
	public CouponListAdapter(Context context) {
		// Records from BrowseCartDb.queryTodayItems become the detail lookup used by each item
		// bind.
		detailsByItemId = BrowseCartDb.getInstance(context)
				.queryTodayItems();
		this.context = context;
		items = new ArrayList<JSONObject>();
		loadingDialog = new LoadingDialog(this.context);
		loadingDialog.setPrompt("获取资料中...");
		inflater = LayoutInflater.from(context);
		imageOptions = buildImageOptions(R.drawable.mmrr);
		imageSizes = new HashMap<String, Dimensions>();
		footerHolder = new FooterHolder(inflater.inflate(R.layout.jijvjiazai,
				parent, false));
		headerHolder = new HeaderHolder(inflater.inflate(
				R.layout.ok_chaquantou, parent, false));
	}

	/**
	 * Only hides or shows the footer view; the footer position still counts in getItemCount while
	 * hasLoadingFooter is true.
	 */
	public void setFooterVisible(boolean show) {
		if (show == true) {
			footerHolder.rootView.setVisibility(View.VISIBLE);
		} else {
			footerHolder.rootView.setVisibility(View.GONE);
		}
	}

	/**
	 * Uses the given drawable as the placeholder for an empty URI, while loading and on failure,
	 * and caches images in memory and on disk.
	 */
	public DisplayImageOptions buildImageOptions(int variableName) {
		return new DisplayImageOptions.Builder().showImageForEmptyUri(variableName).showImageOnLoading(variableName)
				.showImageOnFail(variableName).cacheInMemory(true).cacheOnDisk(true).considerExifParams(false)
				.bitmapConfig(Bitmap.Config.ALPHA_8).build();
	}

	@Override
	public int getItemCount() {
		// Header plus items plus footer: with 3 items this is 5 when the footer is on and 4 when
		// it is off.
		return hasLoadingFooter ? items.size() + 1 + 1 : items.size() + 1;
	}

	@Override
	public int getItemViewType(int index) {
		// Position 0 is the header (-12), position items.size()+1 is the footer (-13), and every
		// other position is an item row (-99). With 3 items: 0 header, 1 to 3 items, 4 footer.
		return index == 0 ? -12 : (index == items.size() + 1 ? -13 : -99);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
		// Header and footer ignore their data, so they get an empty JSONObject. Item rows subtract
		// one for the header, so position 1 binds items.get(0).
		if (index == items.size() + 1) {
			((BaseViewHolder) holder).bind(new JSONObject(), index);
		} else if (index == 0) {
			((BaseViewHolder) holder).bind(new JSONObject(), index);
		} else {
			((BaseViewHolder) holder).bind(items.get(index - 1), index);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		BaseViewHolder viewHolder;
		// Header and footer types return the shared holders made in the constructor; -99 and any
		// unknown type inflate a new item row.
		switch (viewType) {
		case -13:
			viewHolder = footerHolder;
			break;
		case -12:
			viewHolder = headerHolder;
			break;
		case -99:
			viewHolder = new CouponItemHolder(inflater.inflate(R.layout.xblist22,
					parent, false));
			break;
		default:
			viewHolder = new CouponItemHolder(inflater.inflate(R.layout.xblist22,
					parent, false));
			break;
		}
		return viewHolder;
	}

	/**
	 * Publishes its price TextViews and the filter toggle into the adapter's fields as soon as it
	 * is built, so item binds and the filter listener can reach them.
	 */
	class HeaderHolder extends BaseViewHolder {
		public View rootView;

		public HeaderHolder(View rootView) {
			super(rootView);
			this.rootView = rootView;
			CouponListAdapter.this.couponPriceText1 = (TextView) rootView
					.findViewById(R.id.xok_geren_yongjin_shang_je1);
			CouponListAdapter.this.couponPriceText2 = (TextView) rootView
					.findViewById(R.id.xok_geren_yongjin_shang_je2);
			CouponListAdapter.this.couponPriceText3 = (TextView) rootView
					.findViewById(R.id.text3);
			// The two extra views are shown only when UserSession.getUserClass() is above 1;
			// otherwise they keep the layout's own visibility.
			if (UserSession.getUserClass() > 1) {
				rootView.findViewById(R.id.text3bj).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.text3bjfg).setVisibility(
						View.VISIBLE);
			}
			CouponListAdapter.this.filterToggleText = (TextView) rootView
					.findViewById(R.id.chakan);
			CouponListAdapter.this.filterToggleText
					.setOnClickListener(new FilterClickListener(HeaderHolder.this));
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

	class FooterHolder extends BaseViewHolder {
		public View rootView;

		/**
		 * Writes loadingIcon and loadingText into the adapter, which setLoadingState then uses.
		 */
		public FooterHolder(View rootView) {
			super(rootView);
			this.rootView = rootView;
			CouponListAdapter.this.loadingIcon = (MaterialProgressBarx) rootView
					.findViewById(R.id.jrt_loading_icon);
			CouponListAdapter.this.loadingText = (TextView) rootView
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

	class CouponItemHolder extends BaseViewHolder {
		final CouponListAdapter adapter = CouponListAdapter.this;
		View rootView;
		private ImageView avatar;
		private TextView titleText;
		private TextView priceText;
		private TextView couponText;
		private TextView brokerageText;
		private TextView originalPriceText;
		private TextView salesText;
		View brokerageBackground;
		View couponBackground;
		View dividerView;
		View backgroundView;
		View videoIcon;

		public CouponItemHolder(View rootView) {
			super(rootView);
			this.rootView = rootView;
			backgroundView = rootView.findViewById(R.id.bjbj);
			avatar = (ImageView) rootView.findViewById(R.id.avater);
			titleText = (TextView) rootView.findViewById(R.id.biaoti);
			priceText = (TextView) rootView.findViewById(R.id.xianjia);
			couponText = (TextView) rootView.findViewById(R.id.xianjia3);
			brokerageText = (TextView) rootView.findViewById(R.id.jrt_yjjfs);
			originalPriceText = (TextView) rootView.findViewById(R.id.yuanjia);
			salesText = (TextView) rootView.findViewById(R.id.yuexiao);
			dividerView = rootView.findViewById(R.id.ls);
			brokerageBackground = rootView.findViewById(R.id.jrt_yjjfs_bj);
			videoIcon = rootView
					.findViewById(R.id.view_detail_head_item_videoIv);
			couponBackground = rootView.findViewById(R.id.quan_bj);
		}

		@Override
		public void bind(Map<String, String> item, int position) {
			rootView.setTag(position);
		}

		@Override
		public void bind(JSONObject item, int position) {
			rootView.setTag(position);
			// A non-empty good_vid shows the video icon. A missing key counts as empty, because
			// optString returns an empty string for it.
			if (item.optString("good_vid").length() > 0) {
				videoIcon.setVisibility(View.VISIBLE);
			} else {
				videoIcon.setVisibility(View.GONE);
			}
			// The background follows the header toggle label and is hidden unless the label reads
			// "仅看优惠券" (only coupons). A positive coupon_price further down can show it again.
			if (!filterToggleText.getText().toString().equals("仅看优惠券")) {
				backgroundView.setVisibility(View.GONE);
			} else {
				backgroundView.setVisibility(View.VISIBLE);
			}
			try {
				// A new listener is attached on each bind, so a recycled row opens the item it
				// currently shows.
				rootView.setOnClickListener(new CouponItemClickListener2(this, item));
				String imageUrl = item.getJSONObject("fields").optString("pic");
				// The tag holds the last URL requested for this ImageView. Starting it as an empty
				// string lets toString run, and a matching URL skips a repeated load when the row
				// is rebound to the same item.
				if (avatar.getTag() == null) {
					avatar.setTag("");
				}
				if (!imageUrl.equals(avatar.getTag().toString())) {
					ImageLoader.getInstance().displayImage(UrlUtils.toThumbnailUrl(imageUrl),
							avatar, imageOptions);
				}
				avatar.setTag(imageUrl);
				// Defaults come from the list item itself: nowTitle fills both price fields, sales
				// is cleared and the badges are hidden. A row without a detail record therefore
				// keeps no values from its previous item.
				originalPriceText.setText(item.getJSONObject("fields")
						.getJSONObject("pay").optString("nowTitle"));
				salesText.setText("");
				titleText.setText(item.getJSONObject("fields").getString(
						"title"));
				brokerageBackground.setVisibility(View.GONE);
				String price = item.getJSONObject("fields")
						.getJSONObject("pay").optString("nowTitle");
				priceText.setText(StringUtil.replaceAllSafe(price, "￥", ""));
				couponBackground.setVisibility(android.view.View.GONE);
				brokerageBackground.setVisibility(android.view.View.GONE);
				if (detailsByItemId.get(item.getJSONObject("fields").getString("itemId")) != null) {
					JSONObject itemDetails = detailsByItemId.get(item
							.getJSONObject("fields").getString("itemId"));
					// A record shorter than 50 characters of JSON ends the bind here and leaves
					// the defaults set above in place.
					if (itemDetails.toString().length() < 50) {
						return;
					}
					// istmall equal to 1 picks the first label; any other value, or a missing key,
					// picks the second.
					String priceLabel = itemDetails.optInt("istmall") == 1 ? "天猫价"
							: "淘宝价";
					originalPriceText.setText(priceLabel + "¥ "
							+ itemDetails.optString("price"));
					// Monthly sales prefer good_moth_amount and fall back to moth_amount when that
					// key is absent.
					salesText
							.setText("月销"
									+ (itemDetails
											.has("good_moth_amount") ? itemDetails
											.optString("good_moth_amount")
											: itemDetails
													.optString("moth_amount")));
					String tmallIcon = itemDetails.optInt("istmall") == 1 ? "<img src='2130837773'>"
							: "<img src='2130837772'>";
					String tmallUrl = tmallIcon
							+ "&nbsp;"
							+ item.getJSONObject("fields")
									.getString("title");
					String tianmaoUrl = "<img src='2130837669'>";
					String taobaoUrl = "<img src='2130837668'>";
					String tianmao = itemDetails.optInt("istmall") == 1 ? tianmaoUrl
							: taobaoUrl;
					// When filterCouponsOnly is false, the prefix is replaced with the second icon
					// pair, again chosen by istmall.
					if (!filterCouponsOnly) {
						tmallUrl = tianmao
								+ "&nbsp;"
								+ item.getJSONObject("fields").getString(
										"title");
					}
					Html.ImageGetter imgGetter = new TitleImageGetter(this);
					// Html.fromHtml hands each img src in the title to the ImageGetter built
					// above.
					Spanned spanned = Html.fromHtml(tmallUrl, imgGetter, null);
					titleText.setText(spanned);
					// The brokerage badge shows only when the record has buy_brokerage. The value
					// prints as a double, so 3 shows as ¥3.0.
					if (!itemDetails.has("buy_brokerage")) {
						brokerageBackground.setVisibility(8);
					} else {
						double buy_brokerage = itemDetails
								.optDouble("buy_brokerage");
						brokerageBackground
								.setVisibility(android.view.View.VISIBLE);
						brokerageText.setText("¥" + buy_brokerage);
					}
					// The final price comes from price_last_coupon. optDouble gives NaN for a
					// missing key, which prints as NaN.
					priceText.setText(itemDetails.optDouble("price_last_coupon")
							+ "");
					// The coupon amount is formatted to one decimal and then passed to
					// replaceAllSafe with ".0" as the target, so 7 becomes "7.0" and then "7". A
					// missing coupon_price defaults to 0, which hides the coupon badge.
					DecimalFormat df = new DecimalFormat("#0.0");
					try {
						String couponPrice = df.format(Double
								.parseDouble(itemDetails
										.optDouble("coupon_price", 0) + ""));
						couponPrice = StringUtil.replaceAllSafe(couponPrice,
								".0", "");
						double couponPriceValue = Double.parseDouble(couponPrice);
						if (couponPriceValue == 0) {
							couponBackground.setVisibility(8);
						} else {
							couponBackground
									.setVisibility(android.view.View.VISIBLE);
						}
						couponText.setText(couponPrice);
						// A positive coupon shows the background even when the toggle check above
						// hid it.
						if (itemDetails
								.optDouble("coupon_price", 0) > 0) {
							backgroundView.setVisibility(View.VISIBLE);
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
						couponBackground.setVisibility(8);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Toggles the header label between "仅看优惠券" and "查看所有商品" (view all goods), then rebinds every
	 * row, because item binds read the label to set background visibility.
	 */
	class FilterClickListener implements View.OnClickListener {
		final HeaderHolder holder;

		FilterClickListener(HeaderHolder filterclicklistener) {
			holder = filterclicklistener;
		}

		@Override
		public void onClick(View onclickview) {
			if (!CouponListAdapter.this.filterToggleText.getText().toString()
					.equals("仅看优惠券")) {
				CouponListAdapter.this.filterToggleText.setText("仅看优惠券");
			} else {
				CouponListAdapter.this.filterToggleText.setText("查看所有商品");
			}
			CouponListAdapter.this.refreshAll();
		}
	}

	class CouponItemClickListener2 implements View.OnClickListener {
		private final JSONObject item;
		final CouponItemHolder outer;

		CouponItemClickListener2(CouponItemHolder filterclicklistener, JSONObject item) {
			outer = filterclicklistener;
			this.item = item;
		}

		/**
		 * Each tap replaces the adapter's request with a new GoodDetailRequest2 whose
		 * OrderCallback receives the result. It then asks for the item's detail by itemId with an
		 * empty second argument.
		 */
		@Override
		public void onClick(View v) {
			CouponListAdapter.this.request = new GoodDetailRequest2(
					new OrderCallback(this));
			try {
				CouponListAdapter.this.request.fetchDetail(item.getJSONObject("fields")
						.getString("itemId"), "");
				// If fields or itemId is missing, getJSONObject or getString throws before the
				// request is sent, and the dialog stays hidden.
				CouponListAdapter.this.loadingDialog.show();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Switches the footer between a spinner with "加载中..." (loading) and a hidden spinner with
	 * "没有更多记录了" (no more records).
	 */
	public void setLoadingState(boolean showIcon) {
		if (showIcon == true) {
			loadingIcon.setVisibility(View.VISIBLE);
			loadingText.setText("　加载中...　　　");
		} else {
			loadingIcon.setVisibility(View.GONE);
			loadingText.setText("没有更多记录了");
		}
	}

	/**
	 * Rebinds every position; the filter toggle calls it after changing the label.
	 */
	public void refreshAll() {
		notifyDataSetChanged();
	}
}
