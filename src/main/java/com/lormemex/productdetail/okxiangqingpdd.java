/*
 * Shows the detail page for one goods item whose JSON arrives as the "json2" intent extra: a
 * gallery, price and coupon block, share and buy bar, and a RecyclerView of description images.
 * onCreate parses the payload, registers the window in ActivityStack, stores a browse record and
 * sets up the list. It then calls initHeadView, initExtraViews and bindGoodData in that order,
 * because binding writes into views that both init methods look up. The adapter list holds a
 * header marker and a footer marker, and image rows are added or removed between them.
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
import com.common.util.AppContext;
import com.common.util.DensityUtil;
import com.lormemex.history.db.BrowseShareDatabase;
import com.lormemex.history.db.RecordDatabase;
import com.lormemex.zsq.sharedialog.BottomListDialog;
import com.lormemex.lesson.keshi.oku65b0u7231u5947u827au8f6eu64ad;
import com.lormemex.zsq.keshi.selection.ItemClickListener;
import com.lormemex.zsq.keshi.selection.TextSelectionHelper;
import com.lormemex.zsq.net.account.ThemeConfig;
import com.lormemex.zsq.net.account.UserSession;
import com.selveren.goods.GoodDetailLoader;
import com.selveren.goods.GoodsDetailLoader;
import com.app.shipei.HomeAdapter;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.trade.TradeLauncher;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.im.HtmlTextSetter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valbevan.Yinying.ScaleImageView;
import com.widget.popup.menu.PopupMenu;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PopupMenu.ItemSelectListener so that any popup choice copies copyText. Most widgets
 * held here sit in the inflated head view, and a few sit in the activity layout.
 */
public class okxiangqingpdd extends okActivity implements PopupMenu.ItemSelectListener {

    TextView moneyTv;
    TextView lotteryTv;
    TextView lookTv;
    TextView recommendTv;
    TextView shareTv;
    TextView couponAmountTv;
    TextView couponTimeTv;
    TextView couponMarkTv;
    View picCountBg;
    TextView videoTabTv;
    TextView picTabTv;
    Drawable arrowUpDrawable;
    Drawable arrowDownDrawable;
    ImageView videoIv;
    View lotteryLayout;
    MotionEvent lastTouchEvent;
    View couponLayout;
    LinearLayout headView;
    LinearLayout titleLayout;
    TextView titleTv;
    /**
     * Loader whose results go to BrandDataCallback. The buy methods and onActivityResult call
     * loadGood(goodId) on it when no buyUrl is known or after a login.
     */
    GoodDetailLoader orderHelper;
    TextView shopFen2Tv;
    TextView shopFen3Tv;
    TextView shopText1Tv;
    TextView shopText2Tv;
    TextView shopText3Tv;
    View descBg;
    DisplayImageOptions imageOptions;
    DisplayImageOptions avatarOptions;
    /**
     * Started once from initExtraViews with goodId; its results are delivered to
     * DetailDataCallback.
     */
    GoodsDetailLoader countdownHelper;
    BGAFlowLayout flowLayout;
    // 价格
    TextView priceTv2;
    TextView originalPriceTv;
    // 已抢
    TextView soldOutTv;
    TextView jhsSbjTv;
    // 倒计时
    AutofitTextView hourTv;
    AutofitTextView minuteTv;
    AutofitTextView secondTv;
    AutofitTextView msTv;
    View bufenBg;
    View wenBg1;
    View wenBg2;
    ScaleImageView wenImg1;
    ScaleImageView wenImg2;
    TextView wenTv;
    TextView wenText1Tv;
    TextView wenSmallText1Tv;
    ImageView backBtn;
    ImageView moreBtn;
    SpanGridLayoutManager layoutManager;
    HomeAdapter adapter;
    RecyclerView recyclerView;
    TextView commentTv;
    TextView shopNameTv;
    TextView serviceTv;
    TextView commentUserNameTv;
    TextView commentUserTextTv;
    TextView jhs2Tv;
    View commentLayout;
    View shopLayout;
    View serviceLayout;
    View jhsLayout;
    View jhs2Layout;
    View priceLayout;
    View freightBg;
    ImageView shopImg;
    ImageView commentUserImg;
    ScaleImageView shopImg1;
    ScaleImageView shopImg2;
    ScaleImageView jhs2Img;
    LinearLayout commentUserDj;
    TextView shopFen1Tv;
    LoadingDialog loadingDialog;
    TextView wenText2Tv;
    TextView wenSmallText2Tv;
    TextView freightTv;
    TextView soldTv;
    TextView shipTv;
    // 券后价不大于5元时隐藏
    View jiangjiaBg;
    ImageView jiangjiaImg;
    TextView jiangjiaTv;
    /**
     * Numeric good_price_last_coupon from the latest bindGoodData call. It becomes 0 when the
     * value parses as NaN and keeps its previous value when parsing throws.
     */
    double lastCouponPrice;
    BottomListDialog shareDialog;
    public Drawable titleBackground;
    Typeface boldTypeface;
    /**
     * Stays null until onCreate parses good_detail_images, and expandDetailImages returns early
     * while it is null.
     */
    List<String> detailImages;
    String goodId;
    String goodTitle;
    String buyUrl;
    String goodUrl;
    String goodDesc;
    String goodName;
    /**
     * Whole intent payload. onCreate adds data.item_id equal to good_id before storing it, and
     * onBuyClick later passes it to GoodDetailLoader.buildProductJson.
     */
    JSONObject goodJson;
    oku65b0u7231u5947u827au8f6eu64ad galleryView;
    RelativeLayout picLayout;
    LinearLayout picContainer;
    View brokerageLayout;
    BGAFlowLayout couponFlow;
    ImageView favBtn;
    TextView picCountTv;
    TextView priceTv;
    TextView originalPriceTv2;
    TextView titleTv2;
    TextView monthSalesTv;

    /**
     * Key under which onCreate registers this activity in ActivityStack. Both finish and onDestroy
     * remove it, so the entry goes away whichever of them runs first.
     */
    String windowKey = "";
    /**
     * Empty means the gallery holds only pictures. When it is set, updatePageIndicator and
     * openDetailGallery treat gallery item 0 as the video and number pictures from index 1.
     */
    String videoUrl = "";
    /**
     * Six hex digits without '#' or alpha, so callers prefix them, as with "#00" for a fully
     * transparent title color.
     */
    public String themeColor = "FFFFFF";
    /**
     * These listener objects are built in field initializers with this activity, so they exist
     * before onCreate runs.
     */
    ItemClickListener shareCallback = new VoiceResultListener(this);
    TextSelectionHelper.TextLinkListener selectionCallback = new MotionEventProvider(this);
    View.OnTouchListener touchListener = new TouchEventRecorder2(this);
    public String copyText = "";
    // 是否在WIFI状态
    boolean isWifi = true;
    int scrollThreshold = 0;
    RecyclerView.OnScrollListener scrollListener = new HeadScrollListener(this);
    long endTickMs = 0L;
    long lastTickMs = 0L;
    /**
     * Its what=0 messages are removed in onDestroy, so no queued tick is handled after the
     * activity is destroyed.
     */
    Handler countdownHandler = new CountdownHandler6(this);
    long pendingTickMs = 0L;
    Handler refreshHandler = new EmptyHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TradeLauncher.destroy();
        // Both handlers drop pending what=0 messages. Any exception is only logged, so the
        // ActivityStack removal below still runs.
        try {
            countdownHandler.removeMessages(0);
            refreshHandler.removeMessages(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityStack.getInstance().removeActivity(windowKey);
    }

    @Override
    public void finish() {
        // Unregistering here takes the window off the stack as soon as finish is called, before
        // onDestroy.
        super.finish();
        ActivityStack.getInstance().removeActivity(windowKey);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册
        windowKey = "详情窗口" + ActivityStack.getInstance().lastAddTime;
        ActivityStack.getInstance().addActivity(windowKey, this);
        setContentView(R.layout.activity_xiangqing);
        StatusBarUtils.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});
        // 加载粗体
        boldTypeface = Typeface.createFromAsset(getAssets(), "bold.otf");

        StatusBarUtils statusBarUtils = new StatusBarUtils(this);
        // "#00000000" is fully transparent, so the status-bar padding view shows what lies behind
        // it.
        int stateColor = Color.parseColor("#00000000");
        statusBarUtils.padViewForStatusBarColor(stateColor, findViewById(R.id.chenjin));

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setPrompt("获取资料中...");
        themeColor = ThemeConfig.getPrimaryColorHex();
        titleBackground = ThemeConfig.getHeaderDrawable(this);
        //标题板代码开始
        titleLayout = findViewById(R.id.biaotis);
        titleLayout.setBackground(titleBackground);
        // Both the header background and the title color (alpha 00) start invisible, so the bar
        // cannot be seen at the top of the page.
        titleLayout.getBackground().setAlpha(0);
        titleTv = findViewById(R.id.text);
        titleTv.setTextColor(Color.parseColor("#" + "00" + themeColor));

        Typeface typeface = Typeface.createFromAsset(getAssets(), "BigYoungBoldGB.TTF");
        titleTv.setTypeface(typeface);//设置字体

        backBtn = findViewById(R.id.houtui);
        backBtn.setColorFilter(Color.parseColor("#FFFFFF"));
        moreBtn = findViewById(R.id.gengduo);

        backBtn.setOnClickListener(new CloseClickListener10(this));

        moreBtn.setOnClickListener(new BackClickListener7(this));

        // A rounded backdrop of black at alpha 0x60 sits behind the white-tinted back arrow.
        backBtn.setBackgroundDrawable(DrawableUtil.createBackground(
                DensityUtil.dpToPx(20),
                Color.parseColor("#60" + "000000"),
                Color.parseColor("#60" + "000000"),
                -2));

        // getString throws if data, good_id or good_title is missing, and missing extras throw as
        // well. In every such case the error is logged and the activity finishes and returns
        // before any view setup.
        try {
            goodJson = new JSONObject(getIntent().getExtras().getString("json2"));
            JSONObject dataObject = goodJson.getJSONObject("data");
            goodId = dataObject.getString("good_id");
            goodName = dataObject.getString("good_title");
            goodDesc = dataObject.optString("good_desc");

        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        // An empty good_id also closes the screen. Otherwise the payload gains item_id and is
        // saved as a browse record with type 2.
        if (goodId.length() == 0) {
            finish();
            return;
        } else {
            try {
                JSONObject dataObject = goodJson.getJSONObject("data");
                dataObject.put("item_id", goodId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            BrowseShareDatabase.getInstance(this).saveBrowseRecord(goodId, goodJson.toString(), 2);
        }
        //标题板代码结束

        orderHelper = new GoodDetailLoader(new BrandDataCallback(this));

        recyclerView = findViewById(R.id.rongqi);
        recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // Change animations are turned off so that refreshed rows rebind without a cross-fade. The
        // cast is guarded because the animator may be null or of another type, in which case this
        // step is skipped.
        try {
            RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
            ((android.support.v7.widget.SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置本页面Layout manager
        layoutManager = new SpanGridLayoutManager(this, 6);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup4(this));

        //设置本页面Adapter
        adapter = new HomeAdapter(this);
        adapter.loggedInMode = true;
        adapter.setShowHeader(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnCountListener(new IndexCallbackListener(this));
        //设置滑动阈值
        scrollThreshold = screenWidth() - screenWidth() / 10;
        recyclerView.setOnScrollListener(scrollListener);

        //装入表头数据------------
        JSONObject jsonHeader = new JSONObject();
        try {
            jsonHeader.put("hunhe", -11);//页头标记
            adapter.dataList.add(jsonHeader);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject jsonFooter = new JSONObject();
        try {
            jsonFooter.put("hunhe", -12);//页尾标记
            adapter.dataList.add(jsonFooter);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Order matters here. initHeadView creates the head-view fields and galleryView,
        // initExtraViews binds the remaining head views and starts the detail load, and
        // bindGoodData fills views from both.
        initHeadView();

        initExtraViews();

        bindGoodData(goodJson, true);

        // If good_detail_images is missing, the JSONException skips both the assignment and the
        // expand or collapse step, which leaves detailImages null.
        List<String> list = new ArrayList<>();
        try {
            JSONObject dataObject = goodJson.getJSONObject("data");
            JSONArray goodDetailImages = dataObject.getJSONArray("good_detail_images");
            for (int i = 0; i < goodDetailImages.length(); i++) {
                list.add(goodDetailImages.getString(i));
            }
            detailImages = list;
            // On Wi-Fi the image rows are added right away. Otherwise collapseDetailImages runs,
            // which removes nothing from this fresh two-row list and only sets the expand hint and
            // arrow.
            if (isWifiConnected(this)) {
                isWifi = true;
                expandDetailImages();
            } else {
                isWifi = false;
                collapseDetailImages();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 屏幕宽度
     */
    public int screenWidth() {
        // Reads the default display's metrics on every call; the width is in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Adds one row per detail image, each with hunhe -14, its index in xvhao and its URL. Each row
     * is inserted at size - 1 so it lands just before the footer: with three images the list
     * becomes header, 0, 1, 2, footer.
     */
    protected void expandDetailImages() {
        if (detailImages == null) return;
        for (int i = 0; i < detailImages.size(); i++) {
            JSONObject imageItem = new JSONObject();
            try {
                imageItem.put("hunhe", -14);
                imageItem.put("xvhao", i);
                imageItem.put("img", detailImages.get(i));
                adapter.dataList.add(adapter.dataList.size() - 1, imageItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // One full refresh after all inserts; the label then shows its collapse hint with the down
        // arrow.
        adapter.refreshAll();
        lookTv.setText(Html.fromHtml("查看宝贝详情<font color='#fe4949'>(点击可收缩)</font>"));
        lookTv.setCompoundDrawables(null, null, arrowDownDrawable, null);
    }

    /**
     * Removes index 1 until two rows remain, which strips every image row and keeps both markers.
     * For example, a list of 5 rows takes three removals.
     */
    protected void collapseDetailImages() {
        while (adapter.dataList.size() > 2) {
            adapter.dataList.remove(1);
        }
        adapter.refreshAll();
        lookTv.setText(Html.fromHtml("查看宝贝详情<font color='#fe4949'>(点击可展开)</font>"));
        lookTv.setCompoundDrawables(null, null, arrowUpDrawable, null);
    }

    /**
     * Fills the head view and the bottom bar from payload.data. includeGallery also feeds
     * good_small_images into galleryView, and only onCreate passes true here. A JSONException in
     * the main block is logged and stops binding at that point, leaving later views as they were.
     */
    public void bindGoodData(JSONObject payload, boolean includeGallery) {
        if (includeGallery) {
            picLayout.setVisibility(View.VISIBLE);
            //小图片加载
            try {
                JSONObject dataObject = payload.getJSONObject("data");
                JSONArray smallImages = dataObject.getJSONArray("good_small_images");
                if (smallImages.length() > 0) {
                    for (int i = 0; i < smallImages.length(); i++) {
                        galleryView.addItem(smallImages.getString(i),"","","",0,"");
                    }
                    galleryView.startAutoPlay(0x927c0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (galleryView.items.size() < 2) {
                galleryView.startAutoPlay(0x927c0);
            }
            galleryView.stopAutoPlay();
            // The indicator starts at position 0; picCountTv is shown while the picCountBg overlay
            // is hidden.
            updatePageIndicator(0);
            picCountBg.setVisibility(View.GONE);
            picCountTv.setVisibility(View.VISIBLE);
        }
        try {
            JSONObject dataObject = payload.getJSONObject("data");

            // title carries a fixed bracketed prefix for titleTv2, while goodTitle keeps the bare
            // title that shareGoods sends.
            String title = "[大拼多多]" + dataObject.optString("good_title");
            goodTitle = dataObject.optString("good_title");
            // "#0.00" always prints two decimals and at least one integer digit, so 12.5 becomes
            // "12.50".
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            double currentProfit = 0;
            // A coupon counts only when coupon_price is non-empty and is not "0", "0.0" or "0.00".
            if (!dataObject.optString("coupon_price").equals("0")
                    && !dataObject.optString("coupon_price").equals("0.0")
                    && !dataObject.optString("coupon_price").equals("0.00")
                    && dataObject.optString("coupon_price").length() != 0) {
                couponLayout.setVisibility(View.VISIBLE);
                // A ".00" suffix is removed before display, so "10.00" appears as an enlarged 10
                // between the currency sign and the suffix text.
                couponAmountTv.setText(Html.fromHtml("<a>¥</a><big><big><big><a>" + StringUtil.replaceAllSafe(dataObject.optString("coupon_price"), ".00", "") + "</a></big></big></big><a>元优惠券</a>"));
                // Appending "000" to coupon_start and coupon_end multiplies each numeric string by
                // 1000 before DateUtil.formatDateDots formats it.
                couponTimeTv.setText("使用期限:\n" + DateUtil.formatDateDots(dataObject.optString("coupon_start") + "000") + "-" + DateUtil.formatDateDots(dataObject.optString("coupon_end") + "000"));
                try {
                    // The coupon amount seeds currentProfit, which stays 0 if parsing fails or
                    // gives NaN.
                    currentProfit = ((double) Double.parseDouble(dataObject.optString("coupon_price")));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (Double.isNaN(currentProfit)) {
                    currentProfit = 0;
                }
            } else {
                couponAmountTv.setText("暂无优惠券");
                couponTimeTv.setText("");
                couponTimeTv.setVisibility(View.GONE);
                couponLayout.setVisibility(View.GONE);
            }
            HtmlTextSetter.setHtml(titleTv2, title);
            priceTv.setText(Html.fromHtml(formatPrice(dataObject.optString("good_price_last_coupon"))));
            try {
                lastCouponPrice = (double) Double.parseDouble(dataObject.optString("good_price_last_coupon"));
                if (Double.isNaN(lastCouponPrice)) {
                    lastCouponPrice = 0;
                }
                // 更新记录并查询是否已添加
                RecordDatabase.getInstance(AppContext.getContext()).updateRecord(goodId, payload.toString(), 2);

                // Checked right after updateRecord for the same goodId. A present record tints the
                // icon and label with the app color and shows the added text; otherwise the tint
                // is cleared and the default label returns.
                if (RecordDatabase.getInstance(AppContext.getContext()).hasRecord(goodId)) {
                    jiangjiaImg.setColorFilter(ContextCompat.getColor(this, R.color.appzhuse));
                    jiangjiaTv.setText("已添加");
                    jiangjiaTv.setTextColor(ContextCompat.getColor(this, R.color.appzhuse));
                } else {
                    jiangjiaImg.setColorFilter(0);
                    jiangjiaTv.setText("降价通知");
                    jiangjiaTv.setTextColor(Color.parseColor("#2E2D2D"));
                }

                // Only the hiding case acts. Nothing here makes jiangjiaBg visible again, so once
                // hidden it stays hidden on later binds.
                if (lastCouponPrice > 5) {//大于5
                } else {
                    jiangjiaBg.setVisibility(View.GONE);//隐藏
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            originalPriceTv2.setText("原价" + dataObject.optString("good_price"));
            // 中间线
            originalPriceTv2.getPaint().setFlags(originalPriceTv2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            lotteryTv.setText("立即购买");
            monthSalesTv.setText("已售" + dataObject.optString("moth_amount"));

            // buyUrl may be empty; in that case onBuyClick and onBuyNowClick fall back to
            // orderHelper.loadGood.
            buyUrl = dataObject.optString("buy_url");
            goodUrl = dataObject.optString("url");

            // optDouble yields NaN for a non-numeric buy_brokerage, which is mapped to 0. A zero,
            // negative or unparseable brokerage therefore hides brokerageLayout and shows a plain
            // share label.
            if (dataObject.has("buy_brokerage")) {
                double buyBrokerage = dataObject.optDouble("buy_brokerage");
                if (Double.isNaN(buyBrokerage)) {
                    buyBrokerage = 0;
                }
                if (buyBrokerage <= 0) {
                    brokerageLayout.setVisibility(View.GONE);
                    shareTv.setText("分享");
                } else {
                    brokerageLayout.setVisibility(View.VISIBLE);
                    moneyTv.setText("¥" + dataObject.optString("buy_brokerage"));
                    shareTv.setText(Html.fromHtml("<small><a>立即分享</small><a><br/>赚" + dataObject.optString("buy_brokerage") + "元"));
                    // The brokerage is parsed again from its string and added to currentProfit.
                    // For example, coupon 10 and brokerage 2.5 give 12.5, which the buy label
                    // shows as 12.50.
                    double tempProfit = 0;
                    try {
                        tempProfit = (double) Double.parseDouble(dataObject.optString("buy_brokerage"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (!Double.isNaN(tempProfit)) {
                        currentProfit += tempProfit;
                    }
                }
            } else {
                brokerageLayout.setVisibility(View.GONE);
                shareTv.setText("分享");
            }
            // With neither a coupon nor a positive brokerage, currentProfit stays 0 and the buy
            // label keeps its plain text.
            if (currentProfit > 0) {
                lotteryTv.setText(Html.fromHtml("<a>立即购买<a>&nbsp;省" + decimalFormat.format(currentProfit) + "元"));
            }
            // The favorite state comes from BrowseShareDatabase.containsTitle called with the
            // goods id.
            if (BrowseShareDatabase.getInstance(this).containsTitle(goodId)) {
                favBtn.setSelected(true);
            } else {
                favBtn.setSelected(false);
            }
            // optString gives "" for a missing good_desc, which hides recommendTv; any other value
            // is rendered as HTML.
            if (goodDesc.length() > 0) {
                recommendTv.setVisibility(View.VISIBLE);
                recommendTv.setText(Html.fromHtml(goodDesc));
            } else {
                recommendTv.setVisibility(View.GONE);
            }

            View decor = findViewById(R.id.chumo);//放置的容器
            decor.setOnTouchListener(touchListener);

            // The title and the recommendation text each get a TextSelectionHelper that shares
            // selectionCallback and shareCallback. Every bindGoodData call builds new helpers for
            // the same two TextViews.
            TextSelectionHelper tf = new TextSelectionHelper.TextLinkBuilder(titleTv2)
                    .setActivity(this)
                    .setLinkListener(selectionCallback)
                    .setSelectedColor(getResources().getColor(R.color.selected_blue))
                    .setCursorHandleSize(20)
                    .setCursorHandleColor(getResources().getColor(R.color.cursor_handle_color))
                    .build();

            tf.setItemClickListener(shareCallback);

            TextSelectionHelper mf = new TextSelectionHelper.TextLinkBuilder(recommendTv)
                    .setActivity(this)
                    .setLinkListener(selectionCallback)
                    .setSelectedColor(getResources().getColor(R.color.selected_blue))
                    .setCursorHandleSize(20)
                    .setCursorHandleColor(getResources().getColor(R.color.cursor_handle_color))
                    .build();

            mf.setItemClickListener(shareCallback);
            // Upgrade tags appear only for a user class above 1 together with a non-empty
            // next_grade_name. The flow is cleared first, so repeated binds do not stack tags;
            // when the condition fails, its visibility is left unchanged.
            if (UserSession.getUserClass() > 1) {
                if (dataObject.optString("next_grade_name").length() > 0) {
                    couponFlow.removeAllViews();
                    couponFlow.setVisibility(View.VISIBLE);
                    TextView tv1 = createTagView("升级" + dataObject.optString("next_grade_name") + "可赚佣金：" + dataObject.optString("next_grade_buy_brokerage"));
                    // -2 is WRAP_CONTENT for both width and height.
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(-2, -2);
                    couponFlow.addView(tv1, lp);

                    TextView tv2 = createTagView("预估佣金：" + dataObject.optString("buy_brokerage"));
                    ViewGroup.MarginLayoutParams lp2 = new ViewGroup.MarginLayoutParams(-2, -2);
                    couponFlow.addView(tv2, lp2);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one red, single-line, end-ellipsized tag for couponFlow, padded 8dp sideways and 3dp
     * vertically. The float setTextSize(14) is measured in sp.
     */
    private TextView createTagView(String text) {
        TextView tv = new TextView(this);
        tv.setTextColor(Color.parseColor("#fe4949"));
        tv.setBackgroundResource(R.drawable.shape_bg_home_money);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        int v = BGAFlowLayout.dp2px(this, 3.0F);
        int h = BGAFlowLayout.dp2px(this, 8.0F);
        tv.setPadding(h, v, h, v);
        tv.setTextSize(14);
        tv.setText(text);
        return tv;
    }

    @Override
    public void onItemSelected(int position, int valueArrayId) {
        DensityUtil.copyToClipboard(Sousuo.filterKeyword(copyText));
        DensityUtil.showToast("已复制");
    }

    /**
     * Must run after the adapter exists, because the head view is attached to
     * adapter.emptyHolder.rootLayout. It must also run before bindGoodData and
     * updatePageIndicator, which use galleryView and the views found here.
     */
    public void initHeadView() {
        arrowUpDrawable = getResources().getDrawable(R.drawable.nav_up);
        arrowDownDrawable = getResources().getDrawable(R.drawable.nav_below);
        // Bounds are set by hand because setCompoundDrawables draws a drawable only within its own
        // bounds; the expand and collapse methods reuse both drawables.
        arrowUpDrawable.setBounds(0, 0, arrowUpDrawable.getMinimumWidth(), arrowUpDrawable.getMinimumHeight());
        arrowDownDrawable.setBounds(0, 0, arrowDownDrawable.getMinimumWidth(), arrowDownDrawable.getMinimumHeight());
        // Inflated without a parent, then added to the holder at full width (-1) and wrap-content
        // height (-2).
        headView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_detail_head_item, null);
        couponLayout = headView.findViewById(R.id.lingquandabeijing);
        adapter.emptyHolder.rootLayout.addView(headView, -1, -2);
        picLayout = headView.findViewById(R.id.view_detail_head_item_picRl);
        picContainer = headView.findViewById(R.id.view_detail_head_item_picRl1);
        picCountTv = headView.findViewById(R.id.view_detail_head_item_picTv);

        priceTv = headView.findViewById(R.id.view_detail_head_item_priceTv);
        originalPriceTv2 = headView.findViewById(R.id.view_detail_head_item_originalPriceTv);
        titleTv2 = headView.findViewById(R.id.view_detail_head_item_titleTv);
        couponFlow = headView.findViewById(R.id.flowlayout3);
        monthSalesTv = headView.findViewById(R.id.view_detail_head_item_montheTv);
        // The bottom-bar views (brokerageLayout, moneyTv, lotteryTv, shareTv, favBtn) are looked
        // up in the activity layout, not in headView.
        brokerageLayout = findViewById(R.id.view_detail_head_item_moneyTv_bj);
        moneyTv = findViewById(R.id.view_detail_head_item_moneyTv);
        lotteryTv = findViewById(R.id.fragment_detail_lotteryTv);
        couponAmountTv = headView.findViewById(R.id.yongquan_jine);
        couponTimeTv = headView.findViewById(R.id.yongquan_shijian);
        couponMarkTv = headView.findViewById(R.id.view_detail_head_item_quanMarkTv);
        couponMarkTv.setTypeface(boldTypeface);
        priceTv.setTypeface(boldTypeface);
        couponAmountTv.setTypeface(boldTypeface);

        TextView skuView = headView.findViewById(R.id.shangpin_bianhao);
        skuView.setTypeface(boldTypeface);
        // goodId was already set by onCreate when this runs.
        skuView.setText(goodId);

        headView.findViewById(R.id.shangpin_bianhao_fz).setOnClickListener(new CopyClickListener3(this));

        headView.findViewById(R.id.lingquandabeijing).setOnClickListener(new RetryClickListener2(this));

        lookTv = headView.findViewById(R.id.view_detail_head_item_lookTv);
        shareTv = findViewById(R.id.fragment_detail_shareTv);

        lotteryTv.setTypeface(boldTypeface);
        shareTv.setTypeface(boldTypeface);

        recommendTv = headView.findViewById(R.id.tuijian);
        videoIv = headView.findViewById(R.id.view_detail_head_item_videoIv);
        picCountBg = headView.findViewById(R.id.xzhishi_beijing);
        videoTabTv = headView.findViewById(R.id.lunbo_shipin);
        picTabTv = headView.findViewById(R.id.lunbo_tupian);

        videoTabTv.setOnClickListener(new ProductPlayFirstClickListener(this));

        picTabTv.setOnClickListener(new ProductPlaySecondClickListener(this));

        favBtn = findViewById(R.id.view_detail_head_item_favTv);
        favBtn.setOnClickListener(new FavoriteClickListener5(this));

        videoIv.setOnClickListener(new OpenUrlClickListener3(this));

        findViewById(R.id.fragment_detail_shareTv_bj).setOnClickListener(new ReloadClickListener6(this));

        lotteryLayout = findViewById(R.id.fragment_detail_lotteryLayout);
        lotteryLayout.setOnClickListener(new PddBuyNowClickListener(this));

        lookTv.setOnClickListener(new ExpandClickListener(this));

        // The gallery reports its events to PlayerEventListener. It is inserted as the first child
        // of picContainer at full width and wrap-content height.
        galleryView = new oku65b0u7231u5947u827au8f6eu64ad(this, new PlayerEventListener(this));
        galleryView.setLoopEnabled(true);
        //没有图时显示的图片
        galleryView.defaultImage=R.drawable.mmrr4;
        galleryView.setIndicatorLayout(1, 2, 0, 0, 0, 0);
        galleryView.setIndicatorSize(DensityUtil.toPx(6), DensityUtil.toPx(6), DensityUtil.toPx(3), DensityUtil.toPx(3));
        galleryView.setIndicatorColors(0,0);
        picContainer.addView(galleryView, 0, new RelativeLayout.LayoutParams(-1, -2));
    }

    /**
     * Switches between the video/picture tab pair and the plain counter, depending on whether
     * videoUrl is set.
     */
    public void updatePageIndicator(int position) {
        if (videoUrl.length() > 0) {
            if (position == 0) {
                videoTabTv.setTextColor(Color.WHITE);
                videoTabTv.setBackgroundResource(R.drawable.ok_lunbo_yixuan);

                picTabTv.setText("图片");
                picTabTv.setTextColor(Color.BLACK);
                picTabTv.setBackgroundResource(R.drawable.ok_lunbo_weixuan);
            } else {
                // Picture pages are numbered from 1 because item 0 is the video, so with 5 items
                // position 2 reads "2/4".
                picTabTv.setText(position + "/" + (galleryView.items.size() - 1));
                picTabTv.setTextColor(Color.WHITE);
                picTabTv.setBackgroundResource(R.drawable.ok_lunbo_yixuan);

                videoTabTv.setTextColor(Color.BLACK);
                videoTabTv.setBackgroundResource(R.drawable.ok_lunbo_weixuan);
            }
        } else {
            // Without a video the count is 1-based over all items, so position 0 of 4 reads "1/4".
            picCountTv.setText((position + 1) + "/" + (galleryView.items.size()));
        }
    }

    /**
     * Starts the share screen with goodTitle, the given URL, the first gallery image and a source
     * link built from goodId. It reads gallery item 0, so the gallery must hold at least one item.
     */
    public void shareGoods(String shareUrl) {
        Intent intent = new Intent(this, com.brineto.okvitamiomg.MainActivity.class);
        intent.putExtra("biaoti", goodTitle);
        intent.putExtra("dizhi", shareUrl);
        intent.putExtra("img", galleryView.items.get(0).getField("img"));
        intent.putExtra("laiyuan", "dftbsppdd://xslsppdd?spid=" + goodId);
        startActivity(intent);
    }

    /**
     * Requires a valid session. With a known buyUrl it opens Shengcheng with JSON from
     * GoodDetailLoader.buildProductJson; without one it asks orderHelper to load the goods.
     * Logged-out users are sent to Denglu with request code 601.
     */
    public void onBuyClick() {
        if (UserSession.hasValidSession()) {
            if (buyUrl.length() > 0) {
                Intent intent = new Intent(this, Shengcheng.class);
                intent.putExtra("json", GoodDetailLoader.buildProductJson(goodJson, buyUrl).toString());
                startActivity(intent);
            } else {
                orderHelper.loadGood(goodId);
            }
        } else {
            startActivityForResult(new Intent(this, Denglu.class), 601);
        }
    }

    /**
     * Gated the same way as onBuyClick, but a known buyUrl goes straight to TradeLauncher together
     * with goodUrl.
     */
    public void onBuyNowClick() {
        if (UserSession.hasValidSession()) {
            if (buyUrl.length() > 0) {
                TradeLauncher.openPinduoduo(this, buyUrl, goodUrl);
            } else {
                orderHelper.loadGood(goodId);
            }
        } else {
            startActivityForResult(new Intent(this, Denglu.class), 601);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 601 is handled. If the login produced a session, the loading dialog is
        // shown and the goods are loaded again; a cancelled login does nothing.
        if (requestCode == 601) {
            if (UserSession.hasValidSession()) {
                loadingDialog.show();
                orderHelper.loadGood(goodId);
            }
        }
    }

    //判断是不是WIFI
    private static boolean isWifiConnected(Context context) {
        ConnectivityManager conman = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conman.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Builds the picture list from the gallery, skipping item 0 when a video occupies it, and
     * shifts the start index down by one to match. For example, with a video and 5 items,
     * startIndex 3 becomes weizhi 2, which is gallery item 3 within the 4-picture list.
     */
    public void openDetailGallery(int startIndex)
    {
        ArrayList<String> imageList = new ArrayList<>();
        for (int i=videoUrl.length() > 0 ? 1 : 0; i<galleryView.items.size(); i++) {
            imageList.add(galleryView.items.get(i).getField("img"));
        }
        Intent intent =new Intent(this, com.evrilix.EvriLix.MainActivity.class);
        if (videoUrl.length() > 0) {
            intent.putExtra("weizhi", startIndex - 1);
        } else {
            intent.putExtra("weizhi", startIndex);
        }
        intent.putStringArrayListExtra("img", imageList);
        startActivity(intent);
        // Fade animations replace the default transition into the viewer.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Passes every detail image URL and the unchanged startIndex. detailImages is non-null only
     * after onCreate has parsed good_detail_images.
     */
    public void openAllImages(int startIndex)
    {
        ArrayList<String> imageList = new ArrayList<>();
        for (int i=0; i<detailImages.size(); i++) {
            imageList.add(detailImages.get(i));
        }
        Intent intent =new Intent(this, com.evrilix.EvriLix.MainActivity.class);
        intent.putExtra("weizhi", startIndex);
        intent.putStringArrayListExtra("img", imageList);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    // 初始所有额外控件
    public void initExtraViews() {
        imageOptions = application.buildDisplayOptions(R.drawable.mmrr);
        avatarOptions = application.buildPlainDisplayOptions();

        jiangjiaBg = headView.findViewById(R.id.jiangjia_bj);
        jiangjiaImg = headView.findViewById(R.id.jiangjia_img);
        jiangjiaTv = headView.findViewById(R.id.jiangjia_text);

        jiangjiaBg.setOnClickListener(new FollowClickListener(this));

        commentTv = headView.findViewById(R.id.xq_pinglun);
        priceLayout = headView.findViewById(R.id.view_detail_head_item_priceLayout);
        commentUserImg = headView.findViewById(R.id.xq_pinglun_user_img);
        commentUserNameTv = headView.findViewById(R.id.xq_pinglun_user_name);

        commentUserTextTv = headView.findViewById(R.id.xq_pinglun_user_text);
        commentUserDj = headView.findViewById(R.id.xq_pinglun_user_dj);

        flowLayout = headView.findViewById(R.id.flowlayout);
        jhsSbjTv = headView.findViewById(R.id.jhs_sbj);

        serviceLayout = headView.findViewById(R.id.xq_fuuw);
        jhsLayout = headView.findViewById(R.id.jhs);
        jhs2Layout = headView.findViewById(R.id.jhs2);
        freightBg = headView.findViewById(R.id.yunfeibeijing);
        freightTv = headView.findViewById(R.id.yunfei);
        soldTv = headView.findViewById(R.id.yixiaoshou);
        shipTv = headView.findViewById(R.id.fahuo);

        bufenBg = headView.findViewById(R.id.xq_wen_dj);
        bufenBg.setOnClickListener(new ToggleClickListener3(this));
        wenBg1 = headView.findViewById(R.id.xq_wen_ti1_bj);
        wenBg2 = headView.findViewById(R.id.xq_wen_ti2_bj);
        wenTv = headView.findViewById(R.id.xq_wen);
        wenImg1 = headView.findViewById(R.id.xq_wen_ti1_img);
        wenImg2 = headView.findViewById(R.id.xq_wen_ti2_img);
        wenText1Tv = headView.findViewById(R.id.xq_wen_ti1_text);
        wenSmallText1Tv = headView.findViewById(R.id.xq_wen_ti1_xiaobiao);
        wenText2Tv = headView.findViewById(R.id.xq_wen_ti2_text);
        wenSmallText2Tv = headView.findViewById(R.id.xq_wen_ti2_xiaobiao);
        jhs2Img = headView.findViewById(R.id.jhs2_img);
        jhs2Tv = headView.findViewById(R.id.jhs2_xb);

        hourTv = headView.findViewById(R.id.jhs_s);
        minuteTv = headView.findViewById(R.id.jhs_f);
        secondTv = headView.findViewById(R.id.jhs_m);
        msTv = headView.findViewById(R.id.jhs_hm);

        priceTv2 = headView.findViewById(R.id.view_detail_head_item_priceTv2);
        originalPriceTv = headView.findViewById(R.id.jhs_yuanjia);
        soldOutTv = headView.findViewById(R.id.jhs_yiqiang);

        serviceLayout.setOnClickListener(new DialogClickListener(this));
        serviceTv = headView.findViewById(R.id.xq_fuwu_text);
        commentLayout = headView.findViewById(R.id.xq_pinglun_dj);
        // 评论
        commentLayout.setOnClickListener(new OpenBrowserClickListener3(this));
        shopLayout = headView.findViewById(R.id.xq_dianpu);
        shopImg = headView.findViewById(R.id.xq_dianpu_img);
        shopNameTv = headView.findViewById(R.id.xq_dianpu_biaoti);

        shopImg1 = headView.findViewById(R.id.xq_dianpu_img1);
        shopImg2 = headView.findViewById(R.id.xq_dianpu_img2);

        shopFen1Tv = headView.findViewById(R.id.xq_dianpu_fen1);
        shopFen2Tv = headView.findViewById(R.id.xq_dianpu_fen2);
        shopFen3Tv = headView.findViewById(R.id.xq_dianpu_fen3);

        shopText1Tv = headView.findViewById(R.id.xq_dianpu_text1);
        shopText2Tv = headView.findViewById(R.id.xq_dianpu_text2);
        shopText3Tv = headView.findViewById(R.id.xq_dianpu_text3);

        descBg = headView.findViewById(R.id.miaoshubeijing);

        // Started after all the lookups above, so every field is bound before the load begins.
        countdownHelper = new GoodsDetailLoader(new DetailDataCallback(this));
        countdownHelper.loadGoods(goodId);

    }

    public void updateCountdown(long remainingMillis) {
        long totalSeconds = remainingMillis / 1000;
        int hours = (int) (totalSeconds / 3600);
        int minutes = (int) ((totalSeconds % 3600) / 60);
        int seconds = (int) (totalSeconds % 60);
        // ms is the tenths-of-a-second digit. For example, 3725400 ms gives totalSeconds 3725,
        // hours 1, minutes 2, seconds 5 and ms 4.
        int ms = (int) (remainingMillis / 100 % 10);

        // Hours are not wrapped at 24, so 90000000 ms shows hours as 25.
        hourTv.setText(StringUtil.right("00" + hours, 2));
        minuteTv.setText(StringUtil.right("00" + minutes, 2));
        secondTv.setText(StringUtil.right("00" + seconds, 2));
        msTv.setText(ms + "");
    }

    /**
     * The ".0.0" suffix guarantees separators even when price has no decimal point. segments[0] is
     * rendered enlarged and segments[1] follows a dot in normal size.
     */
    public String formatPrice(String price) {
        String[] segments = StringUtil.splitKeep(price + ".0.0", ".");
        return "<a>¥</a><a><big><big>" + segments[0] + "</big></big></a><a>." + segments[1] + "</a>";
    }

    /**
     * Maps "低" to green, "高" to orange-red, and any other value, including an empty string, to
     * amber.
     */
    public void setLevelTextColor(TextView tv, String type) {
        if (type.equals("低")) {
            tv.setTextColor(Color.parseColor("#2DA800"));
        } else if (type.equals("高")) {
            tv.setTextColor(Color.parseColor("#FF4400"));
        } else {
            tv.setTextColor(Color.parseColor("#FFB900"));
        }
    }

    /**
     * Uses the same three hues as setLevelTextColor at alpha 0x20, giving a pale rounded fill.
     */
    public void setLevelBackground(TextView tv, String type) {
        if (type.equals("低")) {
            tv.setBackgroundDrawable(DrawableUtil.createBackground(DensityUtil.toPx(10), Color.parseColor("#20" + "2DA800"), Color.parseColor("#20" + "2DA800"), -2));
        } else if (type.equals("高")) {
            tv.setBackgroundDrawable(DrawableUtil.createBackground(DensityUtil.toPx(10), Color.parseColor("#20" + "FF4400"), Color.parseColor("#20" + "FF4400"), -2));
        } else {
            tv.setBackgroundDrawable(DrawableUtil.createBackground(DensityUtil.toPx(10), Color.parseColor("#20" + "FFB900"), Color.parseColor("#20" + "FFB900"), -2));
        }
    }

    /**
     * Gray-on-pink rounded tag at 12sp, padded 10dp sideways and 5dp vertically, single-line and
     * end-ellipsized.
     */
    final TextView createPromoTag(String tagText) {
        TextView tv = new TextView(this);
        tv.setTextColor(Color.parseColor("#5F646E"));
        tv.setBackgroundDrawable(DrawableUtil.createBackground(DensityUtil.toPx(15),
                Color.parseColor("#FDECEA"), Color.parseColor("#FDECEA"), -2));
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int v = BGAFlowLayout.dp2px(this, 5.0F);
        int h = BGAFlowLayout.dp2px(this, 10.0F);
        tv.setPadding(h, v, h, v);
        tv.setText(tagText);
        return tv;
    }
}
