/*
 * Shows the detail page of one product, built from the JSON passed in the launching Intent's
 * "json2" extra, and wires up buying, sharing, favouriting, price-drop tracking and image viewers.
 * onCreate parses the product, registers the window in ActivityStack and saves a browse record. It
 * then builds a six-span RecyclerView whose adapter rows are JSON objects tagged by "hunhe",
 * inflates a head view into the adapter's empty holder, and fills it through bindData. Loaders
 * started from onCreate and initBottomViews fetch the item page, comments, stock and product info,
 * and report back through separate callback classes. Purchase actions need a valid UserSession:
 * without one they open login (request 601), and without a buy link they ask ItemDetailFetcher for
 * one first.
 */
package com.lormemex.productdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.flowlayout.BGAFlowLayout;
import com.lormemex.zsq.Jingdong.CommentLoader;
import com.lormemex.zsq.Jingdong.ProductInfoLoader;
import com.lormemex.history.db.BrowseShareDatabase;
import com.lormemex.history.db.RecordDatabase;
import com.lormemex.zsq.sharedialog.BottomListDialog;
import com.lormemex.lesson.keshi.oku65b0u7231u5947u827au8f6eu64ad;
import com.lormemex.zsq.keshi.selection.ItemClickListener;
import com.lormemex.zsq.keshi.selection.TextSelectionHelper;
import com.lormemex.zsq.net.account.ItemDetailFetcher;
import com.lormemex.zsq.net.account.ThemeConfig;
import com.lormemex.zsq.net.account.UserSession;
import com.app.shipei.HomeAdapter;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.trade.TradeLauncher;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.im.HtmlTextSetter;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.valbevan.Yinying.ScaleImageView;
import com.common.util.AppContext;
import com.common.util.DensityUtil;
import com.widget.text.select.TextMenuPopup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TextMenuPopup.CopyCallback through onCopyClicked, which copies copyText when the
 * text-selection menu's copy item is used.
 */
public class okxiangqingjd extends okActivity implements TextMenuPopup.CopyCallback {

	/**
	 * Static, so one Handler is shared by every instance of this activity.
	 */
	static Handler mainHandler = new Handler();

	/**
	 * Key under which this window is registered in ActivityStack. It stays empty until onCreate
	 * builds it, and is used to remove the entry again.
	 */
	String windowKey = "";

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TradeLauncher.destroy();
		// Drops pending messages with what == 0 from both handlers, so none of them runs after the
		// activity is destroyed. Any exception here is only logged, so the ActivityStack removal
		// below still happens.
		try {
			removeHandler.removeMessages(0);
			delayHandler.removeMessages(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Removal runs here and in finish, so the entry goes both when the activity finishes
		// itself and when it is destroyed without finish being called.
		ActivityStack.getInstance().removeActivity(windowKey);
	}

	protected void openLogin() {
		Intent intent = new Intent(this, Denglu.class);
		// Request code 601 is the one onActivityResult checks to resume the purchase flow after
		// login.
		this.startActivityForResult(intent, 601);
	}

	@Override
	public void finish() {
		super.finish();
		ActivityStack.getInstance().removeActivity(windowKey);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The key is built from lastAddTime before addActivity is called, so it uses whatever
		// value the stack held before this window was added.
		windowKey = "\u8be6\u60c5\u7a97\u53e3" + ActivityStack.getInstance().lastAddTime;
		ActivityStack.getInstance().addActivity(windowKey, okxiangqingjd.this);
		setContentView(R.layout.activity_xiangqing);
		// Must be loaded before initHeadView, which applies this typeface to the price, coupon,
		// ID, buy and share texts.
		boldFont = Typeface.createFromAsset(getAssets(), "bold.otf");
		StatusBarUtils.applyTranslucentStatusBar(this, new View[] { findViewById(R.id.chenjin) });
		new StatusBarUtils(this).padViewForStatusBarColor(Color.parseColor("#00000000"), findViewById(R.id.chenjin));
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setPrompt("\u83b7\u53d6\u8d44\u6599\u4e2d...");
		colorHex = ThemeConfig.getPrimaryColorHex();
		titleBackground = ThemeConfig.getHeaderDrawable(okxiangqingjd.this);
		titleBar = (LinearLayout) findViewById(R.id.biaotis);
		titleBar.setBackground(titleBackground);
		// The bar starts fully transparent. The title colour gets a 00 alpha byte in front of the
		// theme's six-digit hex, so FFFFFF becomes #00FFFFFF and the title is invisible at first.
		titleBar.getBackground().setAlpha(0);
		titleText = (TextView) findViewById(R.id.text);
		titleText.setTextColor(Color.parseColor("#00" + colorHex));
		Typeface hp = Typeface.createFromAsset(getAssets(), "BigYoungBoldGB.TTF");
		titleText.setTypeface(hp);
		backIcon = (ImageView) findViewById(R.id.houtui);
		backIcon.setColorFilter(Color.parseColor("#FFFFFF"));
		moreIcon = (ImageView) findViewById(R.id.gengduo);
		backIcon.setOnClickListener(new FinishClickListener10(this));
		moreIcon.setOnClickListener(new BackClickListener6(this));
		// Gives the back icon a round translucent-black backdrop whose size comes from
		// DensityUtil.sizeToPx(20).
		backIcon.setBackgroundDrawable(DrawableUtil.createRoundDrawable(DensityUtil.sizeToPx(20),
				Color.parseColor("#60000000"), Color.parseColor("#60000000"), -2));

		// getString throws when good_id or good_short_title is missing, and a missing extras
		// Bundle throws as well. Either way the catch finishes the activity before any view is set
		// up. The optString fields become "" when absent.
		try {
			goodJson = new JSONObject(getIntent().getExtras().getString("json2"));
			JSONObject route = goodJson.getJSONObject("data");
			goodId = route.getString("good_id");
			goodUrl = route.optString("good_url");
			couponUrl = route.optString("coupon_url");
			goodShortTitle = route.getString("good_short_title");
			goodDesc = route.optString("good_desc");
		} catch (Exception e1) {
			e1.printStackTrace();
			finish();
			return;
		}
		// A present but empty good_id is treated like a missing one.
		if (goodId.length() == 0) {
			finish();
			return;
		}

		try {

			// Copies good_id into item_id inside the same data object. Because this runs before
			// saveBrowseRecord and before any toProductJson call, those later uses see both keys.
			goodJson.getJSONObject("data").put("item_id", goodId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		BrowseShareDatabase.getInstance(okxiangqingjd.this).saveBrowseRecord(goodId,
				goodJson.toString(), 1);

		// linkHandler is used three times: loadItemPage at the end of onCreate, and loadGoodDetail
		// from onPurchase, onBuyClick and onActivityResult when no buy link is known yet.
		linkHandler = new ItemDetailFetcher(new ShopRecommendCallback(this));
		recyclerView = (RecyclerView) findViewById(R.id.rongqi);
		recyclerView.setBackgroundColor(Color.WHITE);
		// The cast fails if the animator is not a SimpleItemAnimator, and that failure is only
		// logged. Turning change animations off makes rows rebound by refreshAll redraw without a
		// cross-fade.
		try {
			((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The grid has six spans. Each row's width in spans comes from ProductSpanSizeLookup.
		gridLayoutManager = new SpanGridLayoutManager(this, 6);
		recyclerView.setLayoutManager(gridLayoutManager);
		gridLayoutManager.setSpanSizeLookup(new ProductSpanSizeLookup(this));
		detailAdapter = new HomeAdapter(this);
		detailAdapter.loggedInMode = true;
		detailAdapter.setShowHeader(false);
		recyclerView.setAdapter(detailAdapter);
		detailAdapter.setOnCountListener(new PositionSelectListener(this));
		// Integer maths keeps nine tenths of the screen width. For example, a width of 1080 gives
		// 1080 - 108 = 972 px, stored as scrollThreshold for the scroll listener.
		int dpi = getScreenWidth() - (getScreenWidth() / 10);
		scrollThreshold = dpi;
		recyclerView.setOnScrollListener(scrollListener);

		// Three marker rows with hunhe -11, -15 and -12 are added in that order. Detail-image rows
		// are later inserted before the last of them, so the -12 row always stays at the end of
		// dataList.
		JSONObject kkk = new JSONObject();
		try {
			kkk.put("hunhe", -11);
			detailAdapter.dataList.add(kkk);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			JSONObject kkkop = new JSONObject();
			kkkop.put("hunhe", -15);
			detailAdapter.dataList.add(kkkop);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JSONObject kkksd = new JSONObject();
		try {
			kkksd.put("hunhe", -12);
			detailAdapter.dataList.add(kkksd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Order matters. initHeadView needs detailAdapter's holders and goodId. initBottomViews
		// needs headView. bindData needs the views found by both.
		initHeadView();
		initBottomViews();

		// Passing true also fills the image banner, which only this first bind does.
		bindData(goodJson, true);
		List<String> loveImgs = new ArrayList<String>();
		// If good_detail_images is absent, the JSONException skips this whole block and
		// detailImages stays null.
		try {
			JSONArray pics = goodJson.getJSONObject("data").getJSONArray("good_detail_images");
			for (int m = 0; m < pics.length(); m++) {
				loveImgs.add(pics.getString(m));
			}
			detailImages = loveImgs;
			// On Wi-Fi the detail images start expanded, otherwise collapsed. isOnline records
			// which state was chosen.
			if (isWifiConnected(okxiangqingjd.this)) {
				isOnline = true;
				addDetailImages();
			} else {
				isOnline = false;
				removeDetailImages();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		linkHandler.loadItemPage(goodId);

	}

	/**
	 * Returns the current display width in pixels, read from the window's default display.
	 */
	public int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * Each call appends a full set of image rows, so it must not run while image rows are already
	 * present.
	 */
	protected void addDetailImages() {
		if (detailImages != null) {
			for (int i = 0; i < detailImages.size(); i++) {
				JSONObject backup = new JSONObject();
				try {
					int hunhe = -14;
					backup.put("hunhe", hunhe);
					backup.put("xvhao", i);
					backup.put("img", detailImages.get(i));
					// Every row is inserted at size-1, so each one lands just before the final
					// marker and the order is kept. For example, [-11,-15,-12] with two images
					// becomes [-11,-15,img0,-12] and then [-11,-15,img0,img1,-12]. xvhao holds the
					// image's index.
					detailAdapter.dataList.add(detailAdapter.dataList.size() - 1, backup);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			detailAdapter.refreshAll();
			detailAdapter.lookHolder.lookTextView.setText(Html.fromHtml(
					"\u67e5\u770b\u5b9d\u8d1d\u8be6\u60c5<font color='#fe4949'>(\u70b9\u51fb\u53ef\u6536\u7f29)</font>"));
			// The down arrow shows next to the expanded-state label. setCompoundDrawables needs
			// the bounds set in initHeadView.
			detailAdapter.lookHolder.lookTextView.setCompoundDrawables(null, null, navDownIcon, null);
		}
	}

	/**
	 * Removes image rows from the end of the block, one check per image. Each pass drops the row
	 * just before the final marker if its view type is -14, the hunhe value given to image rows.
	 */
	protected void removeDetailImages() {

		for (int i = 0; i < detailImages.size(); i++) {

			// Tracing [-11,-15,img0,img1,-12]: size 5, so index 3 (img1) goes. Then size 4, so
			// index 2 (img0) goes. When no image rows are present, the type check fails and
			// nothing is removed.
			if (detailAdapter.getItemViewType(detailAdapter.dataList.size() - 2) == -14) {
				detailAdapter.dataList.remove(detailAdapter.dataList.size() - 2);
			}
		}
		detailAdapter.refreshAll();
		detailAdapter.lookHolder.lookTextView.setText(Html.fromHtml(
				"\u67e5\u770b\u5b9d\u8d1d\u8be6\u60c5<font color='#fe4949'>(\u70b9\u51fb\u53ef\u5c55\u5f00)</font>"));
		detailAdapter.lookHolder.lookTextView.setCompoundDrawables(null, null, navUpIcon, null);
	}

	/**
	 * egg must hold a "data" object in the same shape as the launch JSON. cat selects whether the
	 * banner is filled as well. The coupon, price, brokerage, favourite and grade views are
	 * refreshed on every call.
	 */
	public void bindData(JSONObject egg, boolean cat) {

		if (cat) {
			picLayout.setVisibility(View.VISIBLE);
			try {
				JSONArray pics2 = egg.getJSONObject("data").getJSONArray("good_small_images");
				if (pics2.length() > 0) {
					for (int m = 0; m < pics2.length(); m++) {
						String path1 = pics2.getString(m);
						// Only the image path is given to the banner. The other arguments are
						// empty or 0.
						bannerView.addItem(path1, "", "", "", 0, "");
					}
					bannerView.startAutoPlay(600000);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (bannerView.items.size() < 2) {
				bannerView.startAutoPlay(600000);
			}
			bannerView.stopAutoPlay();
			// The page counter is 1-based, so three banner images show as 1/3.
			updatePageIndex(0);
			mediaBg.setVisibility(View.GONE);
			pageIndexText.setVisibility(View.VISIBLE);
		}

		try {
			JSONObject daaas = egg.getJSONObject("data");
			String jcp = "";
			// optInt returns 0 for a missing good_isself, so a missing flag means no tag. Any
			// non-zero value adds the bracketed tag after the fixed prefix.
			if (daaas.optInt("good_isself") == 0) {
				jcp = "";
			} else {
				jcp = "[\u4eac\u4e1c\u81ea\u8425]";
			}

			String titleyuanshi = "[\u5927\u4eac\u4e1c]" + jcp + daaas.optString("good_short_title");
			goodTitle = daaas.optString("good_short_title");

			// For example, 12.5 formats as 12.50 and 3 as 3.00.
			DecimalFormat df = new DecimalFormat("#0.00");
			// Total saving: coupon value, later plus the brokerage
			double yhq = 0.0;
			// The coupon counts as absent only for these exact strings: "0", "0.0", "0.00" or
			// empty. Then its label, period and background are hidden, and yhq stays 0.
			if (daaas.optString("coupon_price").equals("0") || daaas.optString("coupon_price").equals("0.0")
					|| daaas.optString("coupon_price").equals("0.00")
					|| daaas.optString("coupon_price").length() == 0) {

				couponAmountText.setText("\u6682\u65e0\u4f18\u60e0\u5238");
				couponPeriodText.setText("");
				couponPeriodText.setVisibility(View.GONE);
				couponBg.setVisibility(View.GONE);
			} else {

				couponBg.setVisibility(View.VISIBLE);

				// Strips ".00" so a whole price such as 10.00 displays as 10, while 10.50 stays
				// unchanged.
				couponAmountText.setText(Html.fromHtml("<a>\u00a5</a><big><big><big><a>"
						+ StringUtil.replaceAllSafe(daaas.optString("coupon_price"), ".00", "")
						+ "</a></big></big></big><a>\u4f18\u60e0\u5238</a>"));

				// Appending "000" as text scales each stored value by a thousand before
				// formatDateDots reads it. For example, 123 becomes 123000.
				couponPeriodText.setText("\u4f7f\u7528\u671f\u9650:\n"
						+ DateUtil.formatDateDots(daaas.optString("coupon_start") + "000")
						+ "-" + DateUtil.formatDateDots(daaas.optString("coupon_end") + "000"));

				try {
					// Double.parseDouble accepts "NaN", hence the extra check. A string that fails
					// to parse leaves yhq at 0.
					double d = Double.parseDouble(daaas.optString("coupon_price"));
					if (Double.isNaN(d)) {
						d = 0.0;
					}
					yhq = d;
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}

			HtmlTextSetter.setText(goodTitleText, titleyuanshi);

			priceText.setText(Html.fromHtml(formatPrice(daaas.optString("good_price_last_coupon"))));

			// If good_price_last_coupon does not parse, everything up to the catch is skipped:
			// finalPrice, the RecordDatabase update and the price-drop state all keep their
			// previous values.
			try {
				double d = Double.parseDouble(daaas.optString("good_price_last_coupon"));
				if (Double.isNaN(d)) {
					d = 0;
				}
				finalPrice = d;

				// The record is updated before hasRecord is read, so the price-drop button
				// reflects the stored state after this bind.
				RecordDatabase.getInstance(AppContext.getContext()).updateRecord(goodId, egg.toString(), 1);

				boolean hasRecord = RecordDatabase.getInstance(AppContext.getContext()).hasRecord(goodId);

				if (hasRecord) {
					priceDropIcon.setColorFilter(ContextCompat.getColor(this, R.color.appzhuse));
					priceDropText.setText("\u5df2\u6dfb\u52a0");
					priceDropText.setTextColor(ContextCompat.getColor(this, R.color.appzhuse));
				} else {
					priceDropIcon.setColorFilter(0);
					priceDropText.setText("\u964d\u4ef7\u901a\u77e5");
					priceDropText.setTextColor(Color.parseColor("#2E2D2D"));
				}

				// Prices of 5 or less, including a NaN price turned into 0, hide the price-drop
				// area.
				if (finalPrice > 5) {

				} else {
					priceDropBg.setVisibility(View.GONE);
				}

			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			originalPriceText.setText("\u539f\u4ef7" + daaas.optString("good_price"));
			// ORs in the strike-through flag so the paint's existing flags are kept.
			originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			buyButton.setText("\u7acb\u5373\u8d2d\u4e70");

			monthSalesText.setText("\u5df2\u552e" + daaas.optString("moth_amount"));
			buyUrl = daaas.optString("buy_url");
			// optDouble gives NaN when the value is not numeric, and NaN is treated as 0. Zero or
			// negative hides the brokerage area and uses the plain share label.
			if (daaas.has("buy_brokerage")) {
				double y = daaas.optDouble("buy_brokerage");
				if (Double.isNaN(y)) {
					y = 0;
				}
				if (y <= 0) {
					brokerageLayout.setVisibility(View.GONE);
					shareText.setText("\u5206\u4eab");
				} else {
					brokerageLayout.setVisibility(View.VISIBLE);
					brokerageText.setText("\u00a5" + daaas.optString("buy_brokerage"));
					shareText.setText(Html.fromHtml("<small><a>\u7acb\u5373\u5206\u4eab</small><a><br/>\u8d5a"
							+ daaas.optString("buy_brokerage") + "\u5143"));

					double d;
					try {
						// The brokerage is parsed again from its string form. If parsing fails, 0
						// is added. For example, coupon 10 plus brokerage 2.5 makes yhq 12.5.
						d = Double.parseDouble(daaas.optString("buy_brokerage"));
					} catch (NumberFormatException e) {
						e.printStackTrace();
						d = 0.0;
					}
					if (!Double.isNaN(d)) {
						yhq = d + yhq;
					}

				}
			} else {
				brokerageLayout.setVisibility(View.GONE);
				shareText.setText("\u5206\u4eab");
			}
			// With yhq 12.5 the button's saving part reads 12.50. With no saving, the plain label
			// set above stays.
			if (yhq > 0) {
				buyButton.setText(Html.fromHtml("<a>\u7acb\u5373\u8d2d\u4e70<a>&nbsp;\u7701" + df.format(yhq) + "\u5143"));
			}

			// The favourite icon's selected state mirrors whether BrowseShareDatabase holds a
			// record for goodId.
			if (BrowseShareDatabase.getInstance(okxiangqingjd.this).containsTitle(goodId)) {
				favIcon.setSelected(true);
			} else {
				favIcon.setSelected(false);
			}

			// goodDesc comes from the launch JSON in onCreate, not from egg, so later binds keep
			// showing the original description.
			if (goodDesc.length() > 0) {
				recommendText.setVisibility(View.VISIBLE);
				recommendText.setText(Html.fromHtml(goodDesc));
			} else {
				recommendText.setVisibility(View.GONE);
			}

			findViewById(R.id.chumo).setOnTouchListener(touchListener);
			// A new selection helper is built for the title and another for the description on
			// every bindData call. They share the listener fields declared further down.
			new TextSelectionHelper.TextLinkBuilder(goodTitleText).setActivity(this).setLinkListener(textLinkListener)
					.setSelectedColor(getResources().getColor(R.color.selected_blue)).setCursorHandleSize(20.0F)
					.setCursorHandleColor(getResources().getColor(R.color.cursor_handle_color)).build()
					.setItemClickListener(itemClickListener);
			new TextSelectionHelper.TextLinkBuilder(recommendText).setActivity(this).setLinkListener(textLinkListener)
					.setSelectedColor(getResources().getColor(R.color.selected_blue)).setCursorHandleSize(20.0F)
					.setCursorHandleColor(getResources().getColor(R.color.cursor_handle_color)).build()
					.setItemClickListener(itemClickListener);

			// Grade tags appear only when the user class is above 1 and a next grade name exists.
			// removeAllViews keeps repeated binds from stacking duplicate tags.
			if (UserSession.getUserClass() > 1) {
				if (daaas.optString("next_grade_name").length() > 0) {
					gradeFlowLayout.removeAllViews();
					gradeFlowLayout.setVisibility(View.VISIBLE);
					gradeFlowLayout.addView(
							createRedTag("\u5347\u7ea7" + daaas.optString("next_grade_name") + "\u53ef\u8d5a\u4f63\u91d1\uff1a"
									+ daaas.optString("next_grade_buy_brokerage")),
							new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					gradeFlowLayout.addView(createRedTag("\u9884\u4f30\u4f63\u91d1\uff1a" + daaas.optString("buy_brokerage")),
							new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds a single-line tag that ends in an ellipsis when too long. Padding is 8dp horizontal
	 * and 3dp vertical, and text size is 14 in setTextSize's default sp unit.
	 */
	private TextView createRedTag(String item) {

		TextView na = new TextView(okxiangqingjd.this);
		na.setTextColor(Color.parseColor("#fe4949"));
		na.setBackgroundResource(R.drawable.shape_bg_home_money);
		na.setGravity(Gravity.CENTER);
		na.setSingleLine(true);
		na.setEllipsize(TextUtils.TruncateAt.END);
		int paddingPixels = BGAFlowLayout.dp2px(okxiangqingjd.this, 3.0F);
		int paddingH = BGAFlowLayout.dp2px(okxiangqingjd.this, 8.0F);
		na.setPadding(paddingH, paddingPixels, paddingH, paddingPixels);

		na.setTextSize(14.0F);

		na.setText(item);

		return na;
	}

	public void initHeadView() {
		navUpIcon = getResources().getDrawable(R.drawable.nav_up);
		navDownIcon = getResources().getDrawable(R.drawable.nav_below);
		// Bounds must be set because setCompoundDrawables, unlike the intrinsic-bounds variant,
		// draws nothing for a drawable without bounds.
		navUpIcon.setBounds(0, 0, navUpIcon.getMinimumWidth(), navUpIcon.getMinimumHeight());
		navDownIcon.setBounds(0, 0, navDownIcon.getMinimumWidth(), navDownIcon.getMinimumHeight());
		headView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_detail_head_item, null);
		couponBg = headView.findViewById(R.id.lingquandabeijing);
		// The head view goes into the adapter's empty holder with MATCH_PARENT width (-1) and
		// WRAP_CONTENT height (-2).
		detailAdapter.emptyHolder.rootLayout.addView(headView, -1, -2);
		picLayout = (RelativeLayout) headView.findViewById(R.id.view_detail_head_item_picRl);
		bannerContainer = (LinearLayout) headView.findViewById(R.id.view_detail_head_item_picRl1);
		pageIndexText = (TextView) headView.findViewById(R.id.view_detail_head_item_picTv);
		priceText = (TextView) headView.findViewById(R.id.view_detail_head_item_priceTv);
		originalPriceText = (TextView) headView.findViewById(R.id.view_detail_head_item_originalPriceTv);
		goodTitleText = (TextView) headView.findViewById(R.id.view_detail_head_item_titleTv);
		gradeFlowLayout = (BGAFlowLayout) headView.findViewById(R.id.flowlayout3);
		monthSalesText = (TextView) headView.findViewById(R.id.view_detail_head_item_montheTv);
		// These views are looked up on the activity rather than the head view, because they sit in
		// the activity layout outside the list.
		brokerageLayout = findViewById(R.id.view_detail_head_item_moneyTv_bj);
		brokerageText = (TextView) findViewById(R.id.view_detail_head_item_moneyTv);
		buyButton = (TextView) findViewById(R.id.fragment_detail_lotteryTv);
		couponAmountText = (TextView) headView.findViewById(R.id.yongquan_jine);
		couponPeriodText = (TextView) headView.findViewById(R.id.yongquan_shijian);
		couponMarkText = (TextView) headView.findViewById(R.id.view_detail_head_item_quanMarkTv);
		couponMarkText.setTypeface(boldFont);
		priceText.setTypeface(boldFont);
		couponAmountText.setTypeface(boldFont);
		TextView goodIdText = (TextView) headView.findViewById(R.id.shangpin_bianhao);
		goodIdText.setTypeface(boldFont);
		goodIdText.setText(goodId);
		headView.findViewById(R.id.shangpin_bianhao_fz).setOnClickListener(new CopyClickListener2(this));
		headView.findViewById(R.id.lingquandabeijing).setOnClickListener(new PurchaseClickListener(this));
		headView.findViewById(R.id.view_detail_head_item_lookTv).setVisibility(View.GONE);
		shareText = (TextView) findViewById(R.id.fragment_detail_shareTv);
		buyButton.setTypeface(boldFont);
		shareText.setTypeface(boldFont);
		recommendText = (TextView) headView.findViewById(R.id.tuijian);
		videoIcon = (ImageView) headView.findViewById(R.id.view_detail_head_item_videoIv);
		mediaBg = headView.findViewById(R.id.xzhishi_beijing);
		videoTab = (TextView) headView.findViewById(R.id.lunbo_shipin);
		imageTab = (TextView) headView.findViewById(R.id.lunbo_tupian);
		videoTab.setOnClickListener(new PlayerPlayClickListener(this));
		imageTab.setOnClickListener(new NextClickListener3(this));
		favIcon = (ImageView) findViewById(R.id.view_detail_head_item_favTv);
		favIcon.setOnClickListener(new FavoriteClickListener3(this));
		videoIcon.setOnClickListener(new EmptyClickListener2(this));
		findViewById(R.id.fragment_detail_shareTv_bj).setOnClickListener(new ReloadClickListener5(this));
		buyLayout = findViewById(R.id.fragment_detail_lotteryLayout);
		buyLayout.setOnClickListener(new BuyClickListener(this));
		detailAdapter.lookHolder.lookTextView.setOnClickListener(new ToggleClickListener2(this));
		// ProgressCallbackListener receives the banner's callbacks. The banner is placed first in
		// its container, filling the width.
		bannerView = new oku65b0u7231u5947u827au8f6eu64ad(this, new ProgressCallbackListener(this));
		bannerView.setLoopEnabled(true);
		bannerView.defaultImage = R.drawable.mmrr4;
		bannerView.setIndicatorLayout(1, 2, 0, 0, 0, 0);
		bannerView.setIndicatorSize(DensityUtil.dpToPx(6), DensityUtil.dpToPx(6), DensityUtil.dpToPx(3),
				DensityUtil.dpToPx(3));
		bannerView.setIndicatorColors(0, 0);
		bannerContainer.addView(bannerView, 0, new RelativeLayout.LayoutParams(-1, -2));
	}

	TextView priceText2;
	TextView flashOriginalPriceText;
	TextView grabbedText;
	TextView flashSaleTitle;
	AutofitTextView countdownHour;
	AutofitTextView countdownMinute;
	AutofitTextView countdownSecond;
	AutofitTextView countdownMillis;
	View wenBg1;
	View wenBg2;
	View descriptionBg;
	ScaleImageView wenImage1;
	ScaleImageView wenImage2;
	TextView wenText;
	TextView wenTitle1;
	TextView wenTitle2;
	SpanGridLayoutManager gridLayoutManager;
	HomeAdapter detailAdapter;

	RecyclerView recyclerView;

	long lastShareTime = 0L;

	KelperTask kelperTask;

	String buyUrl;
	TextView monthSalesText;
	View brokerageLayout;
	TextView shippingText;
	TextView soldCountText;
	TextView shipFromText;

	public Drawable titleBackground;
	public String colorHex = "FFFFFF";

	/**
	 * Needs headView from initHeadView. It finds the lower head sections and starts three
	 * asynchronous loads whose results arrive through CommentLoadCallback and ProductInfoListener.
	 */
	public void initBottomViews() {
		imageOptions = application.buildDisplayOptions(R.drawable.mmrr);
		avatarOptions = application.buildPlainDisplayOptions();
		priceDropBg = headView.findViewById(R.id.jiangjia_bj);
		priceDropIcon = (ImageView) headView.findViewById(R.id.jiangjia_img);
		priceDropText = (TextView) headView.findViewById(R.id.jiangjia_text);
		priceDropBg.setOnClickListener(new FavoriteClickListener4(this));
		commentText = (TextView) headView.findViewById(R.id.xq_pinglun);
		priceLayout = headView.findViewById(R.id.view_detail_head_item_priceLayout);
		commentUserImage = (ImageView) headView.findViewById(R.id.xq_pinglun_user_img);
		commentUserName = (TextView) headView.findViewById(R.id.xq_pinglun_user_name);
		commentUserText = (TextView) headView.findViewById(R.id.xq_pinglun_user_text);
		commentUserBadge = (LinearLayout) headView.findViewById(R.id.xq_pinglun_user_dj);
		tagFlowLayout = (BGAFlowLayout) headView.findViewById(R.id.flowlayout);
		flashSaleTitle = (TextView) headView.findViewById(R.id.jhs_sbj);
		serviceLayout = headView.findViewById(R.id.xq_fuuw);
		flashSaleLayout = headView.findViewById(R.id.jhs);
		flashSale2Layout = headView.findViewById(R.id.jhs2);
		shippingBg = headView.findViewById(R.id.yunfeibeijing);
		shippingText = (TextView) headView.findViewById(R.id.yunfei);
		soldCountText = (TextView) headView.findViewById(R.id.yixiaoshou);
		shipFromText = (TextView) headView.findViewById(R.id.fahuo);
		wenClickArea = headView.findViewById(R.id.xq_wen_dj);
		wenClickArea.setOnClickListener(new OpenUrlClickListener2(this));
		wenBg1 = headView.findViewById(R.id.xq_wen_ti1_bj);
		wenBg2 = headView.findViewById(R.id.xq_wen_ti2_bj);
		wenText = (TextView) headView.findViewById(R.id.xq_wen);
		wenImage1 = (ScaleImageView) headView.findViewById(R.id.xq_wen_ti1_img);
		wenImage2 = (ScaleImageView) headView.findViewById(R.id.xq_wen_ti2_img);
		wenTitle1 = (TextView) headView.findViewById(R.id.xq_wen_ti1_text);
		wenSubtitle1 = (TextView) headView.findViewById(R.id.xq_wen_ti1_xiaobiao);
		wenTitle2 = (TextView) headView.findViewById(R.id.xq_wen_ti2_text);
		wenSubtitle2 = (TextView) headView.findViewById(R.id.xq_wen_ti2_xiaobiao);
		descriptionBg = headView.findViewById(R.id.miaoshubeijing);
		flashSale2Image = (ScaleImageView) headView.findViewById(R.id.jhs2_img);
		flashSale2Text = (TextView) headView.findViewById(R.id.jhs2_xb);
		countdownHour = (AutofitTextView) headView.findViewById(R.id.jhs_s);
		countdownMinute = (AutofitTextView) headView.findViewById(R.id.jhs_f);
		countdownSecond = (AutofitTextView) headView.findViewById(R.id.jhs_m);
		countdownMillis = (AutofitTextView) headView.findViewById(R.id.jhs_hm);
		priceText2 = (TextView) headView.findViewById(R.id.view_detail_head_item_priceTv2);
		flashOriginalPriceText = (TextView) headView.findViewById(R.id.jhs_yuanjia);
		grabbedText = (TextView) headView.findViewById(R.id.jhs_yiqiang);
		serviceLayout.setOnClickListener(new ClickCallbackListener(this));
		serviceText = (TextView) headView.findViewById(R.id.xq_fuwu_text);
		commentLayout = headView.findViewById(R.id.xq_pinglun_dj);
		// The comment section is hidden here; nothing shown in this class makes it visible again.
		commentLayout.setVisibility(View.GONE);
		commentLayout.setOnClickListener(new OpenJingdongClickListener(this));
		shopLayout = headView.findViewById(R.id.xq_dianpu);
		shopLayout.setOnClickListener(new OpenShopClickListener(this));
		shopImage = (ImageView) headView.findViewById(R.id.xq_dianpu_img);
		shopTitleText = (TextView) headView.findViewById(R.id.xq_dianpu_biaoti);
		shopImage1 = (ScaleImageView) headView.findViewById(R.id.xq_dianpu_img1);
		headView.findViewById(R.id.xq_dianpu_img_bj).setVisibility(View.GONE);
		headView.findViewById(R.id.jindian).setVisibility(View.VISIBLE);
		shopImage2 = (ScaleImageView) headView.findViewById(R.id.xq_dianpu_img2);
		shopScore1 = (TextView) headView.findViewById(R.id.xq_dianpu_fen1);
		shopScore2 = (TextView) headView.findViewById(R.id.xq_dianpu_fen2);
		shopScore3 = (TextView) headView.findViewById(R.id.xq_dianpu_fen3);
		shopText1 = (TextView) headView.findViewById(R.id.xq_dianpu_text1);
		shopText2 = (TextView) headView.findViewById(R.id.xq_dianpu_text2);
		shopText3 = (TextView) headView.findViewById(R.id.xq_dianpu_text3);
		// CommentLoader loads the first comments and the stock, and ProductInfoLoader loads the
		// product info, all keyed by goodId.
		shopTask = new CommentLoader(new CommentLoadCallback(this), goodId);
		shopTask.loadFirstComments();
		shopTask.loadStock();
		commentTask = new ProductInfoLoader(new ProductInfoListener(this), goodId);
		commentTask.loadProduct();
	}

	oku65b0u7231u5947u827au8f6eu64ad bannerView;

	ImageView videoIcon;

	BottomListDialog chatDialog;

	/**
	 * Splits a millisecond interval. For example, 3723456 ms gives 3723 s, which is hours 1,
	 * minutes 2 and seconds 3. The last field gets the tenths digit, 3723456 / 100 % 10 = 4.
	 * right("00" + n, 2) pads, so 1 shows as 01.
	 */
	public void updateCountdown(long intervalMs) {
		long totalSeconds = intervalMs / 1000;
		int hours = (int) (totalSeconds / 3600);
		int minutes = (int) (totalSeconds % 3600 / 60);
		int seconds = (int) (totalSeconds % 60);
		int millis = (int) (intervalMs / 100 % 10);
		countdownHour.setText(StringUtil.right("00" + hours, 2));
		countdownMinute.setText(StringUtil.right("00" + minutes, 2));
		countdownSecond.setText(StringUtil.right("00" + seconds, 2));
		countdownMillis.setText(millis + "");
	}

	public String formatPrice(String price) {
		price = price + ".0.0";
		String[] aa = StringUtil.splitKeep(price, ".");
		String zheng = aa[0];
		String xuo = aa[1];
		String html = "<a>\u00a5</a><a><big><big>" + zheng + "</big></big></a><a>." + xuo + "</a>";
		return html;
	}

	/**
	 * Compares level with two fixed strings, each with its own colour. Any other value falls
	 * through to amber #FFB900.
	 */
	public void setLevelTextColor(TextView txt, String level) {
		if (level.equals("\u4f4e")) {
			txt.setTextColor(Color.parseColor("#2DA800"));
		} else if (level.equals("\u9ad8")) {
			txt.setTextColor(Color.parseColor("#FF4400"));
		} else {
			txt.setTextColor(Color.parseColor("#FFB900"));
		}
	}

	/**
	 * Uses the same three branches as setLevelTextColor, with each colour given alpha 0x20 (32 of
	 * 255), for example #2DA800 becoming #202DA800, on a shape with a 10dp corner.
	 */
	public void setLevelBackground(TextView txt2, String level) {
		if (level.equals("\u4f4e")) {
			txt2.setBackgroundDrawable(DrawableUtil.createRoundDrawable(DensityUtil.dpToPx(10), Color.parseColor("#202DA800"),
					Color.parseColor("#202DA800"), -2));
		} else if (level.equals("\u9ad8")) {
			txt2.setBackgroundDrawable(DrawableUtil.createRoundDrawable(DensityUtil.dpToPx(10), Color.parseColor("#20FF4400"),
					Color.parseColor("#20FF4400"), -2));
		} else {
			txt2.setBackgroundDrawable(DrawableUtil.createRoundDrawable(DensityUtil.dpToPx(10), Color.parseColor("#20FFB900"),
					Color.parseColor("#20FFB900"), -2));
		}
	}

	/**
	 * Kept in fields so every selection helper built in bindData shares the same listeners.
	 */
	ItemClickListener itemClickListener = new SearchTextCallback(this);
	TextSelectionHelper.TextLinkListener textLinkListener = new LastTouchEventSupplier(this);
	MotionEvent lastTouchEvent;

	View.OnTouchListener touchListener = new TouchEventRecorder(this);

	/**
	 * Builds a single-line, ellipsized tag on a pale rounded background with a 15dp corner. Text
	 * is 12dp, with 10dp horizontal and 5dp vertical padding.
	 */
	TextView createCouponTag(String item) {
		TextView na = new TextView(okxiangqingjd.this);
		na.setTextColor(Color.parseColor("#5F646E"));
		na.setBackgroundDrawable(DrawableUtil.createRoundDrawable(DensityUtil.dpToPx(15), Color.parseColor("#FDECEA"),
				Color.parseColor("#FDECEA"), -2));
		na.setGravity(Gravity.CENTER);
		na.setSingleLine(true);
		na.setEllipsize(TextUtils.TruncateAt.END);
		na.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
		int paddingH = BGAFlowLayout.dp2px(okxiangqingjd.this, 5.0F);
		int paddingW = BGAFlowLayout.dp2px(okxiangqingjd.this, 10.0F);
		na.setPadding(paddingW, paddingH, paddingW, paddingH);
		na.setText(item);

		return na;
	}

	TextView titleText;
	LinearLayout titleBar;
	ImageView backIcon;
	ImageView moreIcon;
	View couponBg;

	ImageView favIcon;

	TextView recommendText;

	View shippingBg;

	View wenClickArea;

	/**
	 * A logged-in user with a known buyUrl goes straight to the buy page. An empty buyUrl
	 * (optString gives "" when absent) triggers a detail fetch instead. Without a session, login
	 * opens first.
	 */
	public void onPurchase() {

		if (UserSession.hasValidSession()) {
			if (buyUrl.length() > 0) {
				openBuyPage();
			} else {
				linkHandler.loadGoodDetail(goodId, couponUrl);
			}
		} else {
			openLogin();
		}

	}

	@Override
	public void onCopyClicked(int position, int id) {
		DensityUtil.copyToClipboard(Sousuo.filterKeyword(copyText));
		DensityUtil.showToast("\u5df2\u590d\u5236");
	}

	TextView couponAmountText;
	TextView couponPeriodText;
	TextView buyButton;
	TextView couponMarkText;
	LinearLayout headView;
	TextView priceText;
	TextView originalPriceText;
	TextView goodTitleText;
	TextView shareText;
	BGAFlowLayout tagFlowLayout;
	View buyLayout;

	TextView commentText;
	View priceLayout;
	ImageView commentUserImage;
	TextView commentUserName;
	TextView commentUserText;
	LinearLayout commentUserBadge;
	View flashSaleLayout;
	View flashSale2Layout;
	TextView flashSale2Text;
	View commentLayout;
	View shopLayout;
	View serviceLayout;
	ImageView shopImage;
	TextView shopTitleText;
	ScaleImageView shopImage1;
	ScaleImageView shopImage2;
	ScaleImageView flashSale2Image;
	TextView shopScore1;
	TextView shopScore2;
	TextView shopScore3;
	TextView shopText1;
	TextView shopText2;
	TextView shopText3;

	Drawable navUpIcon;
	Drawable navDownIcon;
	LoadingDialog loadingDialog;
	TextView wenSubtitle1;
	TextView wenSubtitle2;
	TextView serviceText;

	boolean isOnline = true;
	ItemDetailFetcher linkHandler;
	RelativeLayout picLayout;
	LinearLayout bannerContainer;
	BGAFlowLayout gradeFlowLayout;
	TextView pageIndexText;
	TextView brokerageText;
	View priceDropBg;
	ImageView priceDropIcon;
	TextView priceDropText;
	double finalPrice;
	ProductInfoLoader commentTask;
	CommentLoader shopTask;

	public void updatePageIndex(int current) {
		pageIndexText.setText((current + 1) + "/" + bannerView.items.size());
	}

	View mediaBg;

	TextView videoTab;

	TextView imageTab;

	/**
	 * Hands buyUrl to TradeLauncher, whose state is released in onDestroy.
	 */
	public void openBuyPage() {

		TradeLauncher.openJdApp(this, buyUrl);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the session decides what happens after login, not resultCode. A valid session shows
		// the loading dialog and requests the product detail.
		if (requestCode == 601) {
			if (UserSession.hasValidSession()) {
				loadingDialog.show();
				linkHandler.loadGoodDetail(goodId, couponUrl);
			}
		}
	}

	private static boolean isWifiConnected(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Returns false when there is no active network or when the active one is not Wi-Fi, such
		// as mobile data.
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;

	}

	/**
	 * Collects the "img" field of every banner item and opens the viewer at index hiestor, using
	 * the same "weizhi" and "img" extras as openDetailViewer.
	 */
	public void openBannerViewer(int hiestor) {
		ArrayList<String> arrayList = new ArrayList<String>();
		for (int fromDetailType = 0; fromDetailType < bannerView.items.size(); fromDetailType++) {
			arrayList.add(bannerView.items.get(fromDetailType).getField("img"));
		}
		Intent intent = new Intent(this, com.evrilix.EvriLix.MainActivity.class);
		intent.putExtra("weizhi", hiestor);
		intent.putStringArrayListExtra("img", arrayList);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public void openDetailViewer(int fromDetailType) {
		ArrayList<String> arrayList = new ArrayList<String>();
		// Requires detailImages to be non-null, that is, good_detail_images must have parsed in
		// onCreate.
		for (int hiestor = 0; hiestor < detailImages.size(); hiestor++) {
			arrayList.add(detailImages.get(hiestor));
		}
		Intent intent = new Intent(this, com.evrilix.EvriLix.MainActivity.class);
		intent.putExtra("weizhi", fromDetailType);
		intent.putStringArrayListExtra("img", arrayList);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	Typeface boldFont;

	String goodId;
	String goodTitle;
	String goodShortTitle;
	String goodUrl;
	String couponUrl;
	JSONObject goodJson;

	com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
	com.nostra13.universalimageloader.core.DisplayImageOptions avatarOptions;

	String searchKey = "";

	/**
	 * Gated like onPurchase, but with a buy link it opens Shengcheng with product JSON built from
	 * goodJson and buyUrl.
	 */
	public void onBuyClick() {
		if (UserSession.hasValidSession()) {
			if (buyUrl.length() > 0) {

				Intent intent = new Intent(okxiangqingjd.this, Shengcheng.class);

				intent.putExtra("json", ItemDetailFetcher.toProductJson(goodJson, buyUrl).toString());

				startActivity(intent);

			} else {
				linkHandler.loadGoodDetail(goodId, couponUrl);
			}
		} else {
			openLogin();
		}

	}

	long lastClickTime = 0L;

	OpenAppAction openAppAction = new OpenAppStatusListener(this);

	KeplerAttachParameter attachParams = new KeplerAttachParameter();

	/**
	 * Set in onCreate to nine tenths of the screen width.
	 */
	int scrollThreshold = 0;

	String goodDesc;
	RecyclerView.OnScrollListener scrollListener = new TitleScrollListener(this);

	/**
	 * This handler and delayHandler both have their what == 0 messages cleared in onDestroy.
	 */
	Handler removeHandler = new CountdownHandler5(this);

	Handler delayHandler = new PlainHandler(this);

	long lastLoadTime = 0L;

	/**
	 * The text onCopyClicked copies. It stays empty until something sets it.
	 */
	public String copyText = "";

	/**
	 * Detail image URLs in their order in good_detail_images. Null until onCreate parses them, and
	 * also null if parsing fails.
	 */
	List<String> detailImages;

}
