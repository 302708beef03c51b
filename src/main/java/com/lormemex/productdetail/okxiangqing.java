/*
 * Shows one product's detail page, built from JSON handed over in the launching intent's "json2"
 * extra. onCreate parses the item fields and registers the window in ActivityStack, then sets up a
 * six-span RecyclerView whose adapter starts with two marker rows. initHeadView and then initViews
 * inflate the header into the adapter, bind its views and start the background loads, and fillData
 * writes the JSON into the banner, prices, coupon, presale and commission areas. Detail images sit
 * between the two marker rows and can be expanded or collapsed. The buy and coupon actions first
 * require a login, then either open the purchase page or fetch the detail again.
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
import com.lormemex.history.db.BrowseShareDatabase;
import com.lormemex.history.db.RecordDatabase;
import com.lormemex.zsq.sharedialog.BottomListDialog;
import com.lormemex.lesson.keshi.oku65b0u7231u5947u827au8f6eu64ad;
import com.lormemex.zsq.keshi.selection.ItemClickListener;
import com.lormemex.zsq.keshi.selection.TextSelectionHelper;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.GoodsLoader;
import com.lormemex.zsq.net.lei.CookieHelper;
import com.lormemex.zsq.net.account.SellerGoodsRequest;
import com.lormemex.zsq.net.account.ShortUrlFetcher;
import com.lormemex.zsq.net.account.ThemeConfig;
import com.lormemex.zsq.net.account.UserSession;
import com.app.shipei.HomeAdapter;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.trade.TradeLauncher;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.im.HtmlTextSetter;
import com.valbevan.Yinying.ScaleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each field holds a view or a piece of item data, bound once in onCreate, initHeadView or
 * initViews and read afterwards by fillData, the click handlers and the listeners.
 */
public class okxiangqing extends okActivity implements com.b.a.a.k.a_2 {
    TextView commissionTextView;
    TextView lotteryBuyBtn;
    TextView lookTipText;
    TextView recommendText;
    TextView shareText;
    TextView couponAmountText;
    TextView couponActionText;
    TextView couponConditionText;
    AutofitTextView couponTimeText;
    ImageView favIcon;
    View videoMaskView;
    TextView videoTabText;
    TextView imageTabText;
    Drawable arrowUpDrawable;
    Drawable arrowDownDrawable;
    ImageView videoIcon;
    View lotteryLayout;
    /**
     * Price after the coupon, parsed from price_last_coupon; NaN is stored as 0, and a value of 5
     * or less hides the price-drop alert area.
     */
    double priceAfterCoupon;
    View presaleBg;
    TextView quanMarkText;
    TextView presaleDepositText;
    TextView presaleDiscountText;
    TextView presaleTimeText;
    TextView presaleTailTimeText;
    GoodDetailRequest2 detailLoader;
    View reviewUserBadge;
    View flashSaleView;
    View flashSaleView2;
    View priceLayout;
    View shippingBg;
    ImageView shopLogo;
    ImageView reviewUserImg;
    ScaleImageView shopImg1;
    ScaleImageView shopImg2;
    ScaleImageView flashSaleImg;
    TextView shopScore1;
    TextView shopScore2;
    TextView shopScore3;
    TextView shopText1;
    TextView shopText2;
    TextView shopText3;
    com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
    com.nostra13.universalimageloader.core.DisplayImageOptions avatarOptions;
    CookieHelper itemInfoLoader;
    BGAFlowLayout tagFlowLayout;
    TextView flashSalePriceText;
    TextView flashSaleOriginText;
    TextView flashSaleSoldText;
    TextView flashSaleStatusText;
    AutofitTextView hourText;
    AutofitTextView minuteText;
    MotionEvent touchEvent;
    public Drawable drawable;
    View couponBg;
    LinearLayout headView;
    LinearLayout titleBar;
    TextView titleText;
    ImageView backBtn;
    ImageView moreBtn;
    SpanGridLayoutManager gridLayoutManager;
    HomeAdapter adapter;
    RecyclerView recyclerView;
    TextView reviewCountText;
    TextView shopTitleText;
    TextView serviceText;
    TextView reviewUserName;
    TextView reviewUserText;
    TextView flashSaleText;
    View reviewBtn;
    View shopView;
    View serviceBg;
    LoadingDialog loadingDialog;
    ImageView priceTagIcon;
    TextView priceTagText;
    BottomListDialog popupHelper;
    AutofitTextView secondText;
    AutofitTextView milliText;
    View reviewBg;
    View questionBg1;
    View questionBg2;
    ScaleImageView questionImg1;
    ScaleImageView questionImg2;
    TextView questionTitle;
    TextView questionText1;
    TextView questionTag1;
    TextView questionText2;
    TextView questionTag2;
    TextView shippingFeeText;
    TextView soldText;
    TextView shipFromText;
    View couponLinkBg;
    View repairBadge;
    ImageView guaranteeImg1;
    ImageView guaranteeImg2;
    ImageView guaranteeImg3;
    ImageView guaranteeImg4;
    View guaranteeImgVd1;
    View guaranteeImgVd2;
    View guaranteeImgVd3;
    View guaranteeImgVd4;
    View priceTagBg;
    Typeface boldFont;
    /**
     * Detail image URLs; stays null until onCreate finds good_detail_images in the JSON, and
     * addDetailImages does nothing while it is null.
     */
    List<String> detailImages;
    String itemId;
    String activityId;
    String videoId;
    String itemTitle;
    String buyUrl;
    String buyTkl;
    String description;
    JSONObject detailJson;
    oku65b0u7231u5947u827au8f6eu64ad mediaBanner;
    RelativeLayout bannerContainer;
    LinearLayout bannerLayout;
    View commissionBg;
    BGAFlowLayout tagsFlow;
    TextView pageIndexText;
    TextView priceText;
    TextView originalPriceText;
    TextView taojinbiText;
    TextView itemTitleText;
    TextView monthSalesText;
    /**
     * Key under which this window is registered in ActivityStack; onCreate builds it from the
     * stack's lastAddTime so that each open detail window gets its own key.
     */
    String windowTag = "";
    String sellerId = "";
    String isTmall = "";
    ItemClickListener itemClickListener = new DetailErrorListener(this);
    TextSelectionHelper.TextLinkListener textLinkListener = new TouchEventSupplier(this);
    View.OnTouchListener touchListener = new TouchListener(this);
    /**
     * Text that the copy callback a puts on the clipboard after filtering it through
     * Sousuo.filterKeyword.
     */
    public String copyContent = "";
    /**
     * Six hex digits with no alpha; onCreate puts "#00" in front of it to build a fully
     * transparent title colour.
     */
    public String themeColor = "000000";
    /**
     * Records whether the detail images were expanded on entry (Wi-Fi) or left collapsed.
     */
    boolean isWifi = true;
    /**
     * Set in onCreate to nine tenths of the screen width and read by the scroll listener.
     */
    int scrollThreshold = 0;
    RecyclerView.OnScrollListener scrollListener = new ProductDetailScrollListener(this);
    long countdownStartMs = 0L;
    long countdownEndMs = 0L;
    Handler countdownHandler = new CountdownHandler4(this);
    long lastTickMs = 0L;
    Handler delayHandler = new DetailMessageHandler(this);
    JSONObject pendingJson = null;

    /**
     * Both handlers have their what-0 messages removed so that no delayed tick reaches the views
     * after destroy; the stack entry is removed here and also in finish, so it goes away whichever
     * path ends the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        TradeLauncher.destroy();
        try {
            countdownHandler.removeMessages(0);
            delayHandler.removeMessages(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ActivityStack.getInstance().removeActivity(windowTag);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.getInstance().removeActivity(windowTag);
    }

    /**
     * Returns true only when an active network exists and its type is Wi-Fi; with no active
     * network, getActiveNetworkInfo returns null and the result is false.
     */
    static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * The order of steps matters: the adapter must exist before initHeadView adds the header to
     * its holder, the header views must be bound before fillData writes to them, and itemId and
     * sellerId must be parsed before initViews starts the loads that use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag combines a fixed prefix with the stack's lastAddTime, so it stays unique while
        // that value changes between additions.
        windowTag = "详情窗口" + ActivityStack.getInstance().lastAddTime;
        ActivityStack.getInstance().addActivity(windowTag, this);
        setContentView(R.layout.activity_xiangqing);
        StatusBarUtils.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});
        boldFont = Typeface.createFromAsset(okxiangqing.this.getAssets(), "bold.otf");
        new StatusBarUtils(this).padViewForStatusBarColor(Color.parseColor("#00000000"), findViewById(R.id.chenjin));

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setPrompt("获取资料中...");

        themeColor = ThemeConfig.getPrimaryColorHex();
        drawable = ThemeConfig.getHeaderDrawable(this);
        titleBar = (LinearLayout) findViewById(R.id.biaotis);
        titleBar.setBackground(drawable);
        // The title bar and the title text both start fully transparent (alpha 0, and "#00" plus
        // the theme colour).
        titleBar.getBackground().setAlpha(0);
        titleText = (TextView) findViewById(R.id.text);
        titleText.setTextColor(Color.parseColor("#00" + themeColor));
        Typeface hei = Typeface.createFromAsset(getAssets(), "BigYoungBoldGB.TTF");
        titleText.setTypeface(hei);
        backBtn = (ImageView) findViewById(R.id.houtui);

        backBtn.setColorFilter(Color.parseColor("#FFFFFF"));
        moreBtn = (ImageView) findViewById(R.id.gengduo);
        backBtn.setOnClickListener(new FinishClickListener9(this));
        moreBtn.setOnClickListener(new BackClickListener5(this));
        // Round background with a 20 dp radius in 60-alpha black behind the white back arrow.
        backBtn.setBackgroundDrawable(DrawableUtil.buildRoundDrawable(com.common.util.DensityUtil.dpToPx(20), Color.parseColor("#60000000"), Color.parseColor("#60000000"), -2));
        // A missing "data" object or item_id throws and closes the window; the optString fields
        // fall back to "" and never to null, which later length checks rely on.
        try {
            detailJson = new JSONObject(getIntent().getExtras().getString("json2"));
            JSONObject dataObj = detailJson.getJSONObject("data");
            itemId = dataObj.getString("item_id");
            activityId = dataObj.optString("activityid");
            videoId = dataObj.optString("vid");
            isTmall = dataObj.optString("istmall");
            sellerId = dataObj.optString("seller_id");
            description = dataObj.optString("desc");
            // An item without a title is not shown at all; finish runs before any view is set up.
            if (dataObj.optString("title").length() == 0) {
                finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        if (itemId.length() == 0) {
            finish();
            return;
        }

        // The item is saved as a browse record before any network load starts.
        BrowseShareDatabase.getInstance(okxiangqing.this).saveBrowseRecord(itemId, detailJson.toString(), 0);
        detailLoader = new GoodDetailRequest2(new ProductRequestCallback(this));
        recyclerView = (RecyclerView) findViewById(R.id.rongqi);
        // -1 is 0xFFFFFFFF, which is opaque white.
        recyclerView.setBackgroundColor(-1);
        // Turning off change animations stops rows from cross-fading when they are refreshed; a
        // cast failure or null animator is caught and only logged.
        try {
            ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The grid has six spans; GridSpanSizeLookup3 decides how many spans each row takes.
        gridLayoutManager = new SpanGridLayoutManager(okxiangqing.this, 6);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup3(this));
        adapter = new HomeAdapter(okxiangqing.this);
        adapter.loggedInMode = true;
        adapter.setShowHeader(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnCountListener(new PageSelectListener(this));
        // Example: a width of 1080 px gives 1080 - 108 = 972.
        scrollThreshold = getScreenWidth() - getScreenWidth() / 10;
        recyclerView.setOnScrollListener(scrollListener);
        // Marker rows with hunhe -11 and -12 become the first and last adapter rows; detail images
        // are always inserted between them, and collapsing keeps only these two.
        JSONObject model = new JSONObject();
        try {
            model.put("hunhe", -11);
            adapter.dataList.add(model);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject model2 = new JSONObject();
        try {
            model2.put("hunhe", -12);
            adapter.dataList.add(model2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initHeadView();
        initViews();
        fillData(detailJson, true);
        // A parse error on good_detail_images is only logged and leaves the list empty, which
        // leads to the loadDesc request below.
        List<String> descImages = new ArrayList<String>();
        try {
            JSONArray images = detailJson.getJSONObject("data").getJSONArray("good_detail_images");
            for (int j = 0; j < images.length(); j++) {
                descImages.add(images.getString(j));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (descImages.size() > 0) {
            detailImages = descImages;
            // Detail images are expanded right away only on Wi-Fi
            if (isWifiConnected(okxiangqing.this)) {
                isWifi = true;
                addDetailImages();
            } else {
                isWifi = false;
                collapseDetailImages();
            }
        } else {
            // No images came with the JSON, so the description is requested through detailLoader
            // by item id.
            detailLoader.loadDesc(itemId);
        }
    }

    /**
     * Width in pixels of the default display as reported by its metrics.
     */
    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Each image becomes an hunhe -14 row that carries its index in xvhao and is inserted at
     * size-1, just before the trailing marker, so the images keep their order: with markers [A,
     * B], two images give [A, img0, img1, B].
     */
    protected void addDetailImages() {
        if (detailImages != null) {
            for (int offset = 0; offset < detailImages.size(); ++offset) {
                String url = detailImages.get(offset);
                JSONObject model = new JSONObject();
                try {
                    model.put("hunhe", -14);
                    model.put("xvhao", offset);
                    model.put("img", url);
                    adapter.dataList.add(adapter.dataList.size() - 1, model);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            this.adapter.refreshAll();
            lookTipText.setText(Html.fromHtml("查看宝贝详情" + "<font color='#fe4949'>(点击可收缩)</font>"));
            lookTipText.setCompoundDrawables(null, null, arrowDownDrawable, null);
        }
    }

    /**
     * Repeatedly removing index 1 while more than two rows remain deletes every row between the
     * two markers, whatever was added there, and leaves [A, B].
     */
    protected void collapseDetailImages() {
        while (adapter.dataList.size() > 2) {
            adapter.dataList.remove(1);
        }
        adapter.refreshAll();
        lookTipText.setText(Html.fromHtml("查看宝贝详情<font color='#fe4949'>(点击可展开)</font>"));
        lookTipText.setCompoundDrawables(null, null, arrowUpDrawable, null);
    }

    /**
     * Stores info as the current detail JSON. With initBanner true the banner is filled once from
     * main_image and small_images; with false only the text, price, coupon and commission areas
     * are rewritten.
     */
    public void fillData(JSONObject info, boolean initBanner) {
        detailJson = info;
        if (initBanner) {
            bannerContainer.setVisibility(View.VISIBLE);
            try {
                // With a video, the main image is added twice: first as a "bofang" poster in slot
                // 0, then as a normal image, so the images start at index 1.
                if (videoId.length() > 0) {
                    mediaBanner.addItem(info.getJSONObject("data").getString("main_image"), "", "", "", 0, "bofang");
                }
                mediaBanner.addItem(info.getJSONObject("data").getString("main_image"), "", "", "", 0, "");
                mediaBanner.startAutoPlay(600000);
            } catch (JSONException e) {
                e.printStackTrace();
                finish();
                return;
            }
            try {
                JSONArray smallImages = info.getJSONObject("data").getJSONArray("small_images");
                if (smallImages.length() > 0) {
                    for (int i = 0; i < smallImages.length(); i++) {
                        mediaBanner.addItem(smallImages.getString(i), "", "", "", 0, "");
                    }
                    mediaBanner.startAutoPlay(600000);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Whatever auto-play was started above, stopAutoPlay runs next, so the banner is left
            // stopped before the first indicator is drawn.
            if (mediaBanner.items.size() < 2) {
                mediaBanner.startAutoPlay(600000);
            }
            mediaBanner.stopAutoPlay();
            updatePageIndicator(0);
            // With a video, the video/image tabs take the place of the plain "n/total" counter.
            if (videoId.length() > 0) {
                videoMaskView.setVisibility(View.VISIBLE);
                pageIndexText.setVisibility(View.GONE);
            } else {
                videoMaskView.setVisibility(View.GONE);
                pageIndexText.setVisibility(View.VISIBLE);
            }
        }
        try {
            JSONObject itemData = info.getJSONObject("data");
            String prefix;
            // The title prefix depends on istmall being exactly 1; any other value, or a missing
            // key, chooses the second prefix.
            if (itemData.optInt("istmall") == 1) {
                prefix = "[大天猫]";
            } else {
                prefix = "[大淘宝]";
            }
            String fullTitle = prefix + itemData.optString("title");
            itemTitle = itemData.optString("title");

            DecimalFormat df = new DecimalFormat("#0.00");

            // Coupon value plus commission, shown as the saved amount on the buy button
            double quan_money = 0.0D;
            // A coupon counts as present only when coupon_price is non-empty and is not "0", "0.0"
            // or "0.00"; a value such as "0.000" would still pass.
            if (!itemData.optString("coupon_price").equals("0") && !itemData.optString("coupon_price").equals("0.0") && !itemData.optString("coupon_price").equals("0.00") && itemData.optString("coupon_price").length() != 0) {
                couponBg.setVisibility(View.VISIBLE);
                couponAmountText.setText(Html.fromHtml("<a>¥</a>" + "<big><big><big><a>" + itemData.optString("coupon_price") + "</a></big></big></big>" + "<a>优惠券</a>"));
                couponActionText.setText("立即用券");
                // Coupon times longer than six characters are treated as seconds, and "000" is
                // appended so DateUtil receives milliseconds.
                if (itemData.optString("coupon_start_time").length() > 6) {
                    couponTimeText.setText("使用期限:" + DateUtil.formatDateDots(itemData.optString("coupon_start_time") + "000") + "-" + DateUtil.formatDateDots(itemData.optString("coupon_end_time") + "000"));
                    try {
                        // When the coupon start is still in the future (seconds compared with the
                        // current timestamp in seconds), the action text asks the user to claim
                        // first; a start value too large for int is caught and the default text
                        // stays.
                        int start = Integer.parseInt(itemData.optString("coupon_start_time"));
                        if (start > DateUtil.getTimestampSeconds()) {
                            couponActionText.setText(Html.fromHtml("<a>" + "先领券" + "</a>" + "<br/><small>" + "0点后立即抢购" + "</small>"));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    couponTimeText.setText("");
                }
                // The condition text is filled in but kept hidden.
                couponConditionText.setVisibility(View.GONE);
                couponConditionText.setText("满" + itemData.optDouble("coupon_condition") + "元可以使用");
                try {
                    // A coupon_price that cannot be parsed leaves quan_money at 0, so only the
                    // commission counts toward the saving.
                    quan_money = Double.parseDouble(itemData.optString("coupon_price"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (Double.isNaN(quan_money)) {
                    quan_money = 0.0D;
                }
            } else {
                couponAmountText.setText("暂无优惠券");
                couponTimeText.setText("");
                couponActionText.setText("暂无优惠券");
                couponTimeText.setVisibility(View.GONE);
                couponConditionText.setVisibility(View.GONE);
                couponBg.setVisibility(View.GONE);
            }

            HtmlTextSetter.setHtml(itemTitleText, fullTitle);

            // The price markup is formatPrice's output followed by the optional "pieces bought"
            // markup from buildSoldCountHtml.
            priceText.setText(Html.fromHtml(formatPrice(itemData.optString("price_last_coupon")) + buildSoldCountHtml(itemData.optString("buy_num"))));
            lotteryBuyBtn.setText("立即购买");

            String packageText = itemData.optString("presale_deposit", "");
            // Presale styling applies only when presale_deposit is non-empty and is not "0", "0.0"
            // or "0.00"; otherwise the presale area keeps its layout visibility.
            if (packageText.length() > 0 && !packageText.equals("0") && !packageText.equals("0.0") && !packageText.equals("0.00")) {
                quanMarkText.setBackgroundResource(R.drawable.shape_btn_red_yushou);
                quanMarkText.setText("预售价");
                priceText.setTextColor(Color.parseColor("#9013FE"));

                String presaleDepositValue = "";
                // The "reserved by N people" part is added only when uv_sum_pre_sale is non-empty.
                if (itemData.optString("uv_sum_pre_sale", "").length() > 0) {
                    presaleDepositValue = "&nbsp;&nbsp;&nbsp;&nbsp;<a><big>已预订&nbsp;</big></a>" +
                            "<a><big>" + itemData.optString("uv_sum_pre_sale", "") + "人</big></a>";
                }

                presaleDepositText.setText(Html.fromHtml("<a><big><big>定金</big></big></a>&nbsp;" + formatPrice(itemData.optString("presale_deposit", "")) + presaleDepositValue));

                if (itemData.optString("presale_discount_fee_text", "").length() > 0) {
                    presaleDiscountText.setText(itemData.optString("presale_discount_fee_text", ""));
                }

                lotteryBuyBtn.setText("付定金" + itemData.optString("presale_deposit", ""));
                lotteryLayout.setBackgroundResource(R.drawable.shape_btn_detail_quan2);

                // Each presale time string gets "000" appended, treating it as seconds, before it
                // is formatted as a date and minute.
                String end1 = DateUtil.formatDateMinute(itemData.optString("presale_start_time", "") + "000");
                String end2 = DateUtil.formatDateMinute(itemData.optString("presale_end_time", "") + "000");
                String end3 = DateUtil.formatDateMinute(itemData.optString("presale_tail_start_time", "") + "000");
                String end4 = DateUtil.formatDateMinute(itemData.optString("presale_tail_end_time", "") + "000");

                presaleTimeText.setText("付定金时间:" + end1 + "  -  " + end2);
                presaleTailTimeText.setText("付尾款时间:" + end3 + "  -  " + end4);

                presaleBg.setVisibility(View.VISIBLE);
            }
            try {
                // A price_last_coupon that cannot be parsed skips the record update and the alert
                // state as well, because they are in the same try block.
                priceAfterCoupon = Double.parseDouble(itemData.optString("price_last_coupon"));
                if (Double.isNaN(priceAfterCoupon)) {
                    priceAfterCoupon = 0.0D;
                }
                // The record database is updated first, and hasRecord then decides whether the
                // alert shows as already added or as available.
                RecordDatabase.getInstance(com.common.util.AppContext.getContext()).updateRecord(itemId, info.toString(), 0);
                if (RecordDatabase.getInstance(com.common.util.AppContext.getContext()).hasRecord(itemId)) {
                    priceTagIcon.setColorFilter(ContextCompat.getColor(this, R.color.appzhuse));
                    priceTagText.setText("已添加");
                    priceTagText.setTextColor(ContextCompat.getColor(this, R.color.appzhuse));
                } else {
                    priceTagIcon.setColorFilter(0);
                    priceTagText.setText("降价通知");
                    priceTagText.setTextColor(Color.parseColor("#2E2D2D"));
                }

                // The negation also hides the area when the price is exactly 5.0, for example for
                // 4.99 or 5.00, but not for 5.01.
                if (!(priceAfterCoupon > 5.0D)) {
                    priceTagBg.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            originalPriceText.setText((itemData.optInt("istmall") == 1 ? "天猫价" : "淘宝价") + itemData.optString("price"));
            // setFlags adds strike-through to the existing paint flags and keeps the others.
            originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            monthSalesText.setText("已售" + itemData.optString("moth_amount"));

            // buy_url and buy_tkl are kept for onBuyClick, onCoupon Click and openBuyPage; a
            // missing key gives "", which sends those paths back to fetchDetail.
            buyUrl = itemData.optString("buy_url");
            buyTkl = itemData.optString("buy_tkl");
            buyTkl.equals("无淘口令");

            // The commission area depends only on the presence of the buy_brokerage key; an
            // unparsable value still shows the text but adds nothing to the saving.
            if (itemData.has("buy_brokerage")) {
                commissionBg.setVisibility(View.VISIBLE);
                commissionTextView.setText("¥" + itemData.optString("buy_brokerage"));
                shareText.setText(Html.fromHtml("<small><a>立即分享</small><a><br/>赚" + itemData.optString("buy_brokerage") + "元"));

                double brokerage;
                try {
                    brokerage = Double.parseDouble(itemData.optString("buy_brokerage"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    brokerage = 0.0D;
                }
                if (!Double.isNaN(brokerage)) {
                    quan_money = brokerage + quan_money;
                }
            } else {
                commissionBg.setVisibility(View.GONE);
                shareText.setText("分享");
            }

            // Example: coupon "5" and brokerage "1.2" give 6.2, shown through "#0.00" as "省6.20元".
            if (quan_money > 0.0D) {
                lotteryBuyBtn.setText(Html.fromHtml("<a>立即购买<a>" + "&nbsp;省" + df.format(quan_money) + "元"));
            }

            // Only the first matching priceTag entry is used: setting j to 100 ends the loop. A
            // gold-coin text that also contains "+" additionally relabels the price mark and the
            // original price.
            if (itemData.has("priceTag")) {
                JSONArray tags = itemData.getJSONArray("priceTag");
                taojinbiText.setVisibility(View.GONE);

                for (int j = 0; j < tags.length(); j++) {
                    try {
                        if (tags.getJSONObject(j).getString("text").contains("淘金币") && tags.getJSONObject(j).getString("text").contains("+")) {
                            taojinbiText.setText(tags.getJSONObject(j).getString("text"));
                            taojinbiText.setVisibility(View.VISIBLE);
                            quanMarkText.setText("淘金币价");
                            originalPriceText.setText("淘金币抵扣前" + itemData.optString("price"));
                            j = 100;
                        } else if (tags.getJSONObject(j).getString("text").contains("淘金币抵")) {
                            taojinbiText.setText(tags.getJSONObject(j).getString("text"));
                            taojinbiText.setVisibility(View.VISIBLE);
                            j = 100;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The favourite icon's selected state follows whether BrowseShareDatabase already
            // holds this item id.
            if (BrowseShareDatabase.getInstance(okxiangqing.this).containsTitle(itemId)) {
                favIcon.setSelected(true);
            } else {
                favIcon.setSelected(false);
            }
            if (description.length() > 0) {
                recommendText.setVisibility(View.VISIBLE);
                recommendText.setText(Html.fromHtml(description));
            } else {
                recommendText.setVisibility(View.GONE);
            }
            // Selection helpers are rebuilt on every fillData call, on both the title and the
            // recommendation text, with clicks going to itemClickListener and links to
            // textLinkListener.
            findViewById(R.id.chumo).setOnTouchListener(touchListener);
            TextSelectionHelper.TextLinkBuilder pinglun = new TextSelectionHelper.TextLinkBuilder(itemTitleText);
            pinglun.setActivity(this).setLinkListener(textLinkListener).setSelectedColor(getResources().getColor(R.color.selected_blue)).setCursorHandleSize(20.0F).setCursorHandleColor(getResources().getColor(R.color.cursor_handle_color)).build().setItemClickListener(itemClickListener);
            TextSelectionHelper.TextLinkBuilder pinglun2 = new TextSelectionHelper.TextLinkBuilder(recommendText);
            pinglun2.setActivity(this).setLinkListener(textLinkListener).setSelectedColor(getResources().getColor(R.color.selected_blue)).setCursorHandleSize(20.0F).setCursorHandleColor(getResources().getColor(R.color.cursor_handle_color)).build().setItemClickListener(this.itemClickListener);
            // The upgrade tags show only for user class above 1 when next_grade_name is non-empty;
            // the flow layout is cleared first so that repeated calls do not stack tags. -2 is
            // WRAP_CONTENT.
            if (UserSession.getUserClass() > 1 && itemData.optString("next_grade_name").length() > 0) {
                tagsFlow.removeAllViews();
                tagsFlow.setVisibility(View.VISIBLE);

                tagsFlow.addView(createTagView("升级" + itemData.optString("next_grade_name") + "可赚佣金：" + itemData.optString("next_buy_brokerage")), new ViewGroup.MarginLayoutParams(-2, -2));
                tagsFlow.addView(createTagView("预估佣金：" + itemData.optString("buy_brokerage")), new ViewGroup.MarginLayoutParams(-2, -2));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns markup only for an all-digit count greater than 1: "3" gives the "拍3件" markup, while
     * "1", "", "abc" or a value too large for int such as "99999999999" (caught) give "".
     */
    public static String buildSoldCountHtml(String buyNum) {
        String result = "";
        if (buyNum.length() > 0) {
            if (application.isAllDigits(buyNum)) {
                try {
                    if (Integer.parseInt(buyNum) > 1) {
                        result = "<small><small><a>" + "拍" + buyNum + "件" + "<a/><small/><small/>";
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Red, single-line, end-ellipsized tag with 8 dp horizontal and 3 dp vertical padding; the
     * text size of 16 uses the default unit, which is sp.
     */
    private TextView createTagView(String text) {
        TextView tv = new TextView(okxiangqing.this);
        tv.setTextColor(Color.parseColor("#fe4949"));
        tv.setBackgroundResource(R.drawable.shape_bg_home_money);
        tv.setGravity(Gravity.CENTER);

        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        int a2 = BGAFlowLayout.dp2px(okxiangqing.this, 3.0F);
        int a22 = BGAFlowLayout.dp2px(okxiangqing.this, 8.0F);
        tv.setPadding(a22, a2, a22, a2);
        tv.setTextSize(16.0F);
        tv.setText(text);
        return tv;
    }

    /**
     * Request code 601 is checked in onActivityResult to reload the detail after a login.
     */
    protected void openLogin() {
        startActivityForResult(new Intent(this, Denglu.class), 601);
    }

    /**
     * Both arguments are ignored; the same filtered copyContent is copied each time and a toast
     * confirms it.
     */
    @Override
    public void a(int position, int action) {
        com.common.util.DensityUtil.copyToClipboard(Sousuo.filterKeyword(copyContent));
        com.common.util.DensityUtil.showToast("已复制");
    }

    /**
     * The arrow drawables get explicit bounds because setCompoundDrawables, unlike the
     * WithIntrinsicBounds variant, draws nothing for a drawable whose bounds are empty.
     */
    public void initHeadView() {
        this.arrowUpDrawable = this.getResources().getDrawable(R.drawable.nav_up);
        this.arrowDownDrawable = this.getResources().getDrawable(R.drawable.nav_below);
        this.arrowUpDrawable.setBounds(0, 0, this.arrowUpDrawable.getMinimumWidth(), this.arrowUpDrawable.getMinimumHeight());
        this.arrowDownDrawable.setBounds(0, 0, this.arrowDownDrawable.getMinimumWidth(), this.arrowDownDrawable.getMinimumHeight());
        View headerView = LayoutInflater.from(okxiangqing.this).inflate(R.layout.view_detail_head_item, null);
        headView = (LinearLayout) headerView;

        couponBg = headView.findViewById(R.id.lingquandabeijing);

        // The inflated header goes into the adapter's empty holder at MATCH_PARENT width and
        // WRAP_CONTENT height, so it requires the adapter created in onCreate.
        adapter.emptyHolder.rootLayout.addView(headView, -1, -2);

        bannerContainer = (RelativeLayout) headView.findViewById(R.id.view_detail_head_item_picRl);
        bannerLayout = (LinearLayout) headView.findViewById(R.id.view_detail_head_item_picRl1);
        pageIndexText = (TextView) headView.findViewById(R.id.view_detail_head_item_picTv);
        priceText = (TextView) headView.findViewById(R.id.view_detail_head_item_priceTv);
        priceText.setTypeface(boldFont);

        presaleBg = headView.findViewById(R.id.yushou_bj);
        presaleDepositText = (TextView) headView.findViewById(R.id.yushou_text0);
        presaleDiscountText = (TextView) headView.findViewById(R.id.yushou_text1);
        presaleTimeText = (TextView) headView.findViewById(R.id.yushou_text2);
        presaleTailTimeText = (TextView) headView.findViewById(R.id.yushou_text3);
        quanMarkText = (TextView) headView.findViewById(R.id.view_detail_head_item_quanMarkTv);
        originalPriceText = (TextView) headView.findViewById(R.id.view_detail_head_item_originalPriceTv);
        taojinbiText = (TextView) headView.findViewById(R.id.view_detail_head_item_originalPriceTv_taojinbi);

        itemTitleText = (TextView) headView.findViewById(R.id.view_detail_head_item_titleTv);
        tagsFlow = (BGAFlowLayout) headView.findViewById(R.id.flowlayout3);
        monthSalesText = (TextView) headView.findViewById(R.id.view_detail_head_item_montheTv);

        // The commission, buy and share views, and further down favIcon and the share and lottery
        // layouts, are looked up on the activity layout rather than on the header.
        commissionBg = findViewById(R.id.view_detail_head_item_moneyTv_bj);
        commissionTextView = (TextView) findViewById(R.id.view_detail_head_item_moneyTv);
        lotteryBuyBtn = (TextView) findViewById(R.id.fragment_detail_lotteryTv);

        couponAmountText = (TextView) headView.findViewById(R.id.yongquan_jine);
        couponTimeText = (AutofitTextView) headView.findViewById(R.id.yongquan_shijian);
        couponConditionText = (TextView) headView.findViewById(R.id.yongquan_jine_tiaojian);
        couponActionText = (TextView) headView.findViewById(R.id.yongquan_lijiyongjuan);

        couponTimeText = (AutofitTextView) headView.findViewById(R.id.yongquan_shijian);
        shareText = (TextView) findViewById(R.id.fragment_detail_shareTv);

        lotteryBuyBtn.setTypeface(boldFont);
        shareText.setTypeface(boldFont);
        quanMarkText.setTypeface(boldFont);
        couponAmountText.setTypeface(boldFont);

        TextView biaoti = (TextView) headView.findViewById(R.id.shangpin_bianhao);
        biaoti.setTypeface(boldFont);
        // Shows the item id, which is already set because onCreate parses it before calling this
        // method.
        biaoti.setText(itemId);

        headView.findViewById(R.id.shangpin_bianhao_fz).setOnClickListener(new CopyClickListener(this));
        headView.findViewById(R.id.lingquandabeijing).setOnClickListener(new RefreshClickListener3(this));
        lookTipText = (TextView) headView.findViewById(R.id.view_detail_head_item_lookTv);

        recommendText = (TextView) headView.findViewById(R.id.tuijian);
        videoIcon = (ImageView) headView.findViewById(R.id.view_detail_head_item_videoIv);
        videoMaskView = headView.findViewById(R.id.xzhishi_beijing);
        videoTabText = (TextView) headView.findViewById(R.id.lunbo_shipin);
        imageTabText = (TextView) headView.findViewById(R.id.lunbo_tupian);
        videoTabText.setOnClickListener(new TabZeroClickListener(this));
        imageTabText.setOnClickListener(new TabOneClickListener(this));

        favIcon = (ImageView) findViewById(R.id.view_detail_head_item_favTv);
        favIcon.setOnClickListener(new FavoriteClickListener2(this));
        videoIcon.setOnClickListener(new PosterClickListener(this));
        findViewById(R.id.fragment_detail_shareTv_bj).setOnClickListener(new ReloadClickListener4(this));

        lotteryLayout = findViewById(R.id.fragment_detail_lotteryLayout);
        lotteryLayout.setOnClickListener(new RetryClickListener(this));

        lookTipText.setOnClickListener(new ToggleClickListener(this));

        // The banner is created with ChoiceListener for item clicks, loops, uses mmrr4 as its
        // default image, and is added at index 0 of the banner layout; its items are filled later
        // by fillData.
        mediaBanner = new oku65b0u7231u5947u827au8f6eu64ad(okxiangqing.this, new ChoiceListener(this));
        mediaBanner.setLoopEnabled(true);
        mediaBanner.defaultImage = R.drawable.mmrr4;
        mediaBanner.setIndicatorLayout(1, 2, 0, 0, 0, 0);
        mediaBanner.setIndicatorSize(com.common.util.DensityUtil.dp2px(6), com.common.util.DensityUtil.dp2px(6), com.common.util.DensityUtil.dp2px(3), com.common.util.DensityUtil.dp2px(3));
        mediaBanner.setIndicatorColors(0, 0);
        bannerLayout.addView(mediaBanner, 0, new RelativeLayout.LayoutParams(-1, -2));
    }

    /**
     * With a video, index 0 selects the video tab and any other index shows idx over the image
     * count; example: poster plus three images (4 items) at idx 2 gives "2/3". Without a video it
     * shows idx+1 over the total, so idx 0 of 3 gives "1/3".
     */
    public void updatePageIndicator(int idx) {
        if (videoId.length() > 0) {
            if (idx == 0) {
                videoTabText.setTextColor(Color.WHITE);
                videoTabText.setBackgroundResource(R.drawable.ok_lunbo_yixuan);
                imageTabText.setText("图片");
                imageTabText.setTextColor(Color.BLACK);
                imageTabText.setBackgroundResource(R.drawable.ok_lunbo_weixuan);
            } else {
                imageTabText.setText(idx + "/" + (mediaBanner.items.size() - 1));
                imageTabText.setTextColor(Color.WHITE);
                imageTabText.setBackgroundResource(R.drawable.ok_lunbo_yixuan);
                videoTabText.setTextColor(Color.BLACK);
                videoTabText.setBackgroundResource(R.drawable.ok_lunbo_weixuan);
            }
        } else {
            pageIndexText.setText((idx + 1) + "/" + mediaBanner.items.size());
        }
    }

    /**
     * The shared image is item 0 of the banner, which is the poster when the item has a video.
     */
    public void shareItem(String FinalUrl) {
        Intent intent = new Intent(okxiangqing.this, com.brineto.okvitamiomg.MainActivity.class);
        intent.putExtra("biaoti", itemTitle);
        intent.putExtra("dizhi", FinalUrl);
        intent.putExtra("img", mediaBanner.items.get(0).getField("img"));
        intent.putExtra("laiyuan", "dftbsp://xslsp?spid=" + itemId + "&qhjid=" + activityId);
        startActivity(intent);
    }

    /**
     * Without a session the login screen opens. With both buyUrl and buyTkl present, a short-URL
     * request starts behind the loading dialog; otherwise the detail is fetched again by item id
     * and activity id.
     */
    public void onBuyClick() {
        if (UserSession.hasValidSession()) {
            if (this.buyUrl.length() > 0 && this.buyTkl.length() > 0) {
                this.loadingDialog.show();
                new ShortUrlFetcher(this.buyUrl, this.buyTkl, this.itemId, new GenerateListener(this));
            } else {
                this.detailLoader.fetchDetail(this.itemId, this.activityId);
            }
        } else {
            this.openLogin();
        }
    }

    /**
     * The marker text in buyTkl chooses opening the page by item id and URL over opening it by URL
     * alone.
     */
    public void openBuyPage() {
        if (this.buyTkl.equals("无淘口令")) {
            TradeLauncher.openDetailPage(this, this.itemId, this.buyUrl);
        } else {
            TradeLauncher.openDetailByUrl(this, this.buyUrl);
        }
    }

    /**
     * Same login gate as onBuyClick, but only buyUrl must be present before the purchase page
     * opens.
     */
    public void onCouponClick() {
        if (UserSession.hasValidSession()) {
            if (this.buyUrl.length() > 0) {
                this.openBuyPage();
            } else {
                this.detailLoader.fetchDetail(this.itemId, this.activityId);
            }
        } else {
            this.openLogin();
        }
    }

    /**
     * A return from the login screen reloads the detail only when a valid session now exists;
     * other request codes are ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 601 && UserSession.hasValidSession()) {
            this.loadingDialog.show();
            this.detailLoader.fetchDetail(this.itemId, this.activityId);
        }
    }

    /**
     * The gallery list leaves out the poster slot when there is a video, so the position is
     * shifted down by one: with a video, n = 2 opens at 1, the second real image.
     */
    public void openGallery(int n) {
        ArrayList<String> items = new ArrayList<String>();
        int i = videoId.length() > 0 ? 1 : 0;
        for (int j = i; j < mediaBanner.items.size(); j++) {
            items.add(mediaBanner.items.get(j).getField("img"));
        }

        Intent intent = new Intent(this, com.evrilix.EvriLix.MainActivity.class);
        if (videoId.length() > 0) {
            intent.putExtra("weizhi", n - 1);
        } else {
            intent.putExtra("weizhi", n);
        }
        intent.putStringArrayListExtra("img", items);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Requires detailImages to be non-null; the URLs are copied into a new list for the intent,
     * and i is passed unchanged as the start position.
     */
    public void openGalleryAll(int i) {
        ArrayList<String> items = new ArrayList<String>();
        for (int k = 0; k < detailImages.size(); k++) {
            items.add(detailImages.get(k));
        }
        Intent intent = new Intent(this, com.evrilix.EvriLix.MainActivity.class);
        intent.putExtra("weizhi", i);
        intent.putStringArrayListExtra("img", items);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Besides binding the remaining header views, this starts three loads, for the cover, the
     * seller's goods and the item info, whose results reach the views through their listeners, so
     * it must run after itemId, isTmall and sellerId are set.
     */
    public void initViews() {
        this.imageOptions = application.buildDisplayOptions(R.drawable.mmrr);
        this.avatarOptions = application.buildPlainDisplayOptions();
        this.priceTagBg = headView.findViewById(R.id.jiangjia_bj);
        this.priceTagIcon = (ImageView) headView.findViewById(R.id.jiangjia_img);
        this.priceTagText = (TextView) headView.findViewById(R.id.jiangjia_text);
        this.priceTagBg.setOnClickListener(new LikeClickListener(this));

        this.reviewCountText = (TextView) headView.findViewById(R.id.xq_pinglun);
        this.priceLayout = headView.findViewById(R.id.view_detail_head_item_priceLayout);
        this.reviewUserImg = (ImageView) headView.findViewById(R.id.xq_pinglun_user_img);
        this.reviewUserName = (TextView) headView.findViewById(R.id.xq_pinglun_user_name);
        this.reviewUserText = (TextView) headView.findViewById(R.id.xq_pinglun_user_text);
        this.reviewUserBadge = headView.findViewById(R.id.xq_pinglun_user_dj);
        this.tagFlowLayout = (BGAFlowLayout) headView.findViewById(R.id.flowlayout);
        this.flashSaleStatusText = (TextView) headView.findViewById(R.id.jhs_sbj);
        this.serviceBg = headView.findViewById(R.id.xq_fuuw);
        this.flashSaleView = headView.findViewById(R.id.jhs);
        this.flashSaleView2 = headView.findViewById(R.id.jhs2);
        this.shippingBg = headView.findViewById(R.id.yunfeibeijing);
        this.shippingFeeText = (TextView) headView.findViewById(R.id.yunfei);
        this.soldText = (TextView) headView.findViewById(R.id.yixiaoshou);
        this.shipFromText = (TextView) headView.findViewById(R.id.fahuo);

        reviewBg = headView.findViewById(R.id.xq_wen_dj);
        this.couponLinkBg = headView.findViewById(R.id.chakanyouhui);

        this.repairBadge = headView.findViewById(R.id.xq_xiu_dj);
        this.guaranteeImg1 = (ImageView) headView.findViewById(R.id.xiu_img1);
        this.guaranteeImg2 = (ImageView) headView.findViewById(R.id.xiu_img2);
        this.guaranteeImg3 = (ImageView) headView.findViewById(R.id.xiu_img3);
        this.guaranteeImg4 = (ImageView) headView.findViewById(R.id.xiu_img4);
        this.guaranteeImgVd1 = headView.findViewById(R.id.xiu_img1_vd);
        this.guaranteeImgVd2 = headView.findViewById(R.id.xiu_img2_vd);
        this.guaranteeImgVd3 = headView.findViewById(R.id.xiu_img3_vd);
        this.guaranteeImgVd4 = headView.findViewById(R.id.xiu_img4_vd);

        this.repairBadge.setOnClickListener(new OpenItemClickListener(this));

        new GoodsLoader(this.itemId, "", new CoverImageListener(this));
        this.reviewBg.setOnClickListener(new OpenBrowserClickListener(this));
        this.questionBg1 = headView.findViewById(R.id.xq_wen_ti1_bj);
        this.questionBg2 = headView.findViewById(R.id.xq_wen_ti2_bj);

        this.questionTitle = (TextView) headView.findViewById(R.id.xq_wen);
        questionImg1 = (ScaleImageView) headView.findViewById(R.id.xq_wen_ti1_img);
        questionImg2 = (ScaleImageView) headView.findViewById(R.id.xq_wen_ti2_img);
        this.questionText1 = (TextView) headView.findViewById(R.id.xq_wen_ti1_text);
        this.questionTag1 = (TextView) headView.findViewById(R.id.xq_wen_ti1_xiaobiao);
        this.questionText2 = (TextView) headView.findViewById(R.id.xq_wen_ti2_text);
        this.questionTag2 = (TextView) headView.findViewById(R.id.xq_wen_ti2_xiaobiao);

        this.flashSaleImg = (ScaleImageView) headView.findViewById(R.id.jhs2_img);
        this.flashSaleText = (TextView) headView.findViewById(R.id.jhs2_xb);

        this.hourText = (AutofitTextView) headView.findViewById(R.id.jhs_s);
        this.minuteText = (AutofitTextView) headView.findViewById(R.id.jhs_f);
        this.secondText = (AutofitTextView) headView.findViewById(R.id.jhs_m);
        this.milliText = (AutofitTextView) headView.findViewById(R.id.jhs_hm);
        this.flashSalePriceText = (TextView) headView.findViewById(R.id.view_detail_head_item_priceTv2);
        this.flashSaleOriginText = (TextView) headView.findViewById(R.id.jhs_yuanjia);
        this.flashSalePriceText.setTypeface(boldFont);
        this.flashSaleSoldText = (TextView) headView.findViewById(R.id.jhs_yiqiang);
        this.serviceBg.setOnClickListener(new ButtonClickListener(this));

        this.serviceText = (TextView) headView.findViewById(R.id.xq_fuwu_text);
        this.reviewBtn = headView.findViewById(R.id.xq_pinglun_dj);
        this.reviewBtn.setOnClickListener(new OpenBrowserClickListener2(this));
        this.shopView = headView.findViewById(R.id.xq_dianpu);
        this.shopLogo = (ImageView) headView.findViewById(R.id.xq_dianpu_img);
        this.shopTitleText = (TextView) headView.findViewById(R.id.xq_dianpu_biaoti);
        this.shopImg1 = (ScaleImageView) headView.findViewById(R.id.xq_dianpu_img1);
        this.shopImg2 = (ScaleImageView) headView.findViewById(R.id.xq_dianpu_img2);
        this.shopScore1 = (TextView) headView.findViewById(R.id.xq_dianpu_fen1);
        this.shopScore2 = (TextView) headView.findViewById(R.id.xq_dianpu_fen2);
        this.shopScore3 = (TextView) headView.findViewById(R.id.xq_dianpu_fen3);
        this.shopText1 = (TextView) headView.findViewById(R.id.xq_dianpu_text1);
        this.shopText2 = (TextView) headView.findViewById(R.id.xq_dianpu_text2);
        this.shopText3 = (TextView) headView.findViewById(R.id.xq_dianpu_text3);

        this.couponLinkBg.setOnClickListener(new ShopCouponClickListener(this));
        new SellerGoodsRequest(this.sellerId, new VisibilityListener(this)).loadFirstPage();
        this.itemInfoLoader = new CookieHelper(new ProductDetailViewListener(this));
        this.itemInfoLoader.loadDetail(this.itemId, this.isTmall);
    }

    /**
     * diff is in milliseconds. The four fields receive total hours, minutes within the hour,
     * seconds within the minute and tenths of a second. Example: 3,723,450 ms gives 3723 s, so 1,
     * 2, 3 and 4, shown as "01", "02", "03" and "4".
     */
    public void updateCountdown(long diff) {
        long days = diff / 1000;
        int day = (int) (days / 3600);
        int hour = (int) (days % 3600 / 60);
        int minute = (int) (days % 60);
        int jinmiao = (int) (diff / 100 % 10);
        // The hour field's width is two or the hour count's own digit count, whichever is larger,
        // so a count such as 125 keeps all three digits.
        hourText.setText(StringUtil.right("00" + day, Math.max(2, String.valueOf(day).length())));
        minuteText.setText(StringUtil.right("00" + hour, 2));
        secondText.setText(StringUtil.right("00" + minute, 2));
        milliText.setText(jinmiao + "");
    }

    /**
     * Appending ".0.0" ensures the split yields at least two pieces: "12.5" gives ¥12 with ".5",
     * "12" gives ¥12 with ".0", and "" gives ¥ with ".0".
     */
    public String formatPrice(String priceStr) {
        String[] priceParts = StringUtil.splitKeep(priceStr + ".0.0", ".");
        return "<a>¥</a><a><big><big>" + priceParts[0] + "</big></big></a><a>." + priceParts[1] + "</a>";
    }

    /**
     * "低" gives green, "高" gives orange-red, and any other text gives amber; a null level throws
     * NullPointerException in equals.
     */
    public static void setLevelColor(TextView textView, String level) {
        if (level.equals("低")) {
            textView.setTextColor(Color.parseColor("#2DA800"));
        } else if (level.equals("高")) {
            textView.setTextColor(Color.parseColor("#FF4400"));
        } else {
            textView.setTextColor(Color.parseColor("#FFB900"));
        }
    }

    /**
     * Same three cases as setLevelColor, using a 10 dp rounded background in the matching colour
     * at alpha 0x20.
     */
    public static void setLevelBackground(TextView textView, String level) {
        if (level.equals("低")) {
            Drawable drawable = DrawableUtil.buildRoundDrawable(com.common.util.DensityUtil.dp2px(10), Color.parseColor("#202DA800"), Color.parseColor("#202DA800"), -2);
            textView.setBackgroundDrawable(drawable);
        } else if (level.equals("高")) {
            Drawable drawable = DrawableUtil.buildRoundDrawable(com.common.util.DensityUtil.dp2px(10), Color.parseColor("#20FF4400"), Color.parseColor("#20FF4400"), -2);
            textView.setBackgroundDrawable(drawable);
        } else {
            Drawable drawable = DrawableUtil.buildRoundDrawable(com.common.util.DensityUtil.dp2px(10), Color.parseColor("#20FFB900"), Color.parseColor("#20FFB900"), -2);
            textView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Grey single-line label on a pale rounded background with a 15 dp radius, 12 dp text, and 10
     * dp horizontal and 5 dp vertical padding.
     */
    final TextView createLabel(String text) {
        TextView tv = new TextView(okxiangqing.this);
        tv.setTextColor(Color.parseColor("#5F646E"));
        tv.setBackgroundDrawable(DrawableUtil.buildRoundDrawable(com.common.util.DensityUtil.dp2px(15), Color.parseColor("#FDECEA"), Color.parseColor("#FDECEA"), -2));
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        int verticalPadding = BGAFlowLayout.dp2px(okxiangqing.this, 5.0F);
        int horizontalPadding = BGAFlowLayout.dp2px(okxiangqing.this, 10.0F);
        tv.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        tv.setText(text);
        return tv;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
