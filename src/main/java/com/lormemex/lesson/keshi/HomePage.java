package com.lormemex.lesson.keshi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.AppContext;
import com.common.util.DensityUtil;
import com.lormemex.productdetail.Zhuye;
import com.lormemex.productdetail.StatusBarUtils;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.jingdong.huadong.ParentRecyclerView;
import com.lormemex.history.db.RecordDatabase;
import com.lormemex.zsqdlb.keshi.ImageGifViewzuo;
import com.lormemex.zsqdlb.util.HexUtil;
import com.lormemex.zzb.R;
import com.tellelor.hengxiahuadong.BaiGundong;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen: a collapsing search header above a ParentRecyclerView whose category holder pages
 * between the coupon page and one CategoryPageView2 per category.
 */
public class HomePage extends LinearLayout {
    StatusBarUtils statusBarHelper;
    private static Handler uiHandler = new Handler();
    com.lormemex.zsq.sharedialog.GuideDialog.GuideListener popupListener = new GuidePopupCallback(this);
    com.lormemex.zsq.net.account.AdLoader bannerLoader;
    com.lormemex.zsq.net.account.AdRequest2 dataLoader;
    com.app.shipei.HomeAdapter adapter;
    public oku65b0u7231u5947u827au8f6eu64ad refreshIndicator;
    ParentRecyclerView recyclerView;
    LoopBannerView pullRefreshHelper;
    LinearLayout contentRoot;
    VpSwipeRefreshLayout swipeRefresh;
    LinearLayout mineEntry;
    BaiGundong marqueeView;
    ActivityHandler switchHandler;
    ActivityHandler delayHandler;
    ActivityHandler timerHandler;


    View orderEntry;
    View mainContent;
    LinearLayout mainContentTop;
    LinearLayout searchContainer;
    RelativeLayout searchBar;
    /**
     * categoryNames and categoryIds are matched by index and must keep the same length. Position 0
     * belongs to the coupon page.
     */
    String[] categoryNames = {"精选", "女装", "男装", "内衣", "美妆", "鞋包配饰", "母婴", "居家", "美食", "数码家电", "文体车品"};
    String[] categoryIds = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};

    int headerHeight = 0;
    int headerMinOffset = 0;
    int headerMaxOffset = 0;
    int currentPage = 0;
    boolean isShown = false;

    /**
     * Collapse geometry: the right padding grows by up to 80dp, and the 90dp search bar shrinks by
     * up to the 45dp threshold.
     */
    int maxPadding = DensityUtil.dp2px(80);
    int searchBarHeight = DensityUtil.dp2px(90);
    int scrollThreshold = DensityUtil.dp2px(45);
    int paddingLeft = DensityUtil.dp2px(12);
    int screenWidth = 0;
    int widthThreshold = 0;
    int screenHeight = 0;
    int offsetY = 0;
    ArcView arcView;
    View headerView;
    RelativeLayout rongqiContainer;
    TextView messageText;
    TextView messageText2;
    ImageGifViewzuo kuisuoImage;
    View dotView;
    OkRelativeLayoutztt backgroundLayout;
    List<Okjingdongrongqi> pageList;
    com.lormemex.zsq.sharedialog.GuideDialog sharePopup;
    int[] screenLocation;
    oku4e3bu9875.Callback tabListener = new EmptyListCallback(this);

    int lastX = 0;
    int lastY = 0;

    int dragStart = 0;

    RecyclerView.OnScrollListener scrollListener = new HomeScrollListener(this);
    public boolean autoScroll = true;
    boolean refreshing = false;

    public HomePage(Context context) {
        super(context);
        init();
    }
    /**
     * Reloads banner ads, home data and the category page currently shown.
     */
    protected void stopLoading(){

        bannerLoader.loadAds();
        dataLoader.loadAds();
        adapter.categoryHolder.getSelectedPage().reload();
    }
    public void setupContent(){
        recyclerView =  new ParentRecyclerView(getContext());
        try {
            ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView.initLayoutManager();
        adapter = new com.app.shipei.HomeAdapter(getContext());
        adapter.setHeadLayout(R.layout.shouye_lun2);
        // initHolders must run before placeholderHolder and categoryHolder are used, both below
        // and in init.
        adapter.initHolders();
        adapter.setShowHeader(false);
        adapter.setLoadingState(false);
        adapter.setLoadingVisible(false);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);

        swipeRefresh = new VpSwipeRefreshLayout(getContext());
        swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        // With scaling on, the spinner travels from 30dp to 80dp from the top.
        swipeRefresh.setProgressViewOffset(true, DensityUtil.dp2px(30), DensityUtil.dp2px(80));
        swipeRefresh.setOnRefreshListener(new RefreshListener6(this));
        swipeRefresh.setEnabled(true);
        swipeRefresh.addView(recyclerView    );
        contentRoot.addView(swipeRefresh);
        dataLoader = new com.lormemex.zsq.net.account.AdRequest2(new HomeDataCallback(this));
        pullRefreshHelper = new LoopBannerView(this.getContext(),new AdItemClickCallback(this),new PlaceholderListener(this));

        pullRefreshHelper.setIndicatorStyle(1, 2,0,0,0, DensityUtil.dp2px(10));
        pullRefreshHelper.setIndicatorSize(DensityUtil.dp2px(6), DensityUtil.dp2px(6), DensityUtil.dp2px(3), DensityUtil.dp2px(3));
        pullRefreshHelper.setIndicatorColors(ContextCompat.getColor(getContext(),R.color.app_queren),-1);
        pullRefreshHelper.setAutoPlay(true);
        // Creates refreshIndicator, which exists only after setupContent has run.
        setupRefresh();
        marqueeView = new BaiGundong(getContext());
        // The marquee keeps its 240dp slot but starts GONE.
        adapter.placeholderHolder.container.addView(marqueeView, -1, DensityUtil.dp2px(240));
        bannerLoader = new com.lormemex.zsq.net.account.AdLoader(new HtmlBannerCallback(this));
        marqueeView.setVisibility(View.GONE);
    }
    public void setupRefresh() {
        refreshIndicator = new oku65b0u7231u5947u827au8f6eu64ad(getContext(), new AdPageCallback(this));
        refreshIndicator.placeholderRes = R.drawable.mmrr2x;
        refreshIndicator.setAutoPlay(false);
    }

    //按滚动距离收缩搜索栏并淡出顶部文字
    protected void onScrolled(int offset) {
        // Clamping keeps scale in 0..1 and alpha in 255..0.
        if(offset>=scrollThreshold){
            offset = scrollThreshold;
        }
        // An unchanged offset returns early, skipping a relayout on every scroll tick.
        if (scrollOffset == offset){
            return;
        }
        scrollOffset = offset;
        double scale = (double) scrollOffset / (double) scrollThreshold;
        // Example with a 135px threshold and offset 67: scale is about 0.50 and alpha about 128.
        // The padding grows by half of maxPadding and the bar height drops by 67px.
        double alpha = 255 - (double) scrollOffset * 255 / (double) scrollThreshold;
        searchContainer.setPadding(paddingLeft, 0, paddingLeft + (int) ((double) maxPadding * scale), 0);
        // The alpha value goes through HexUtil into the leading byte of an #AARRGGBB string,
        // fading the white text toward transparent.
        String alphaStr =  HexUtil.longToHex((long)alpha);
        messageText.setTextColor(Color.parseColor("#"+alphaStr+"FFFFFF"));
        // A GONE icon is left GONE; otherwise it hides only when fully collapsed.
        if (kuisuoImage.getVisibility() != View.GONE){
            if(scrollOffset >=scrollThreshold){
                kuisuoImage.setVisibility(View.INVISIBLE);
            } else {
                kuisuoImage.setVisibility(View.VISIBLE);
            }
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) searchBar.getLayoutParams();
        params.height = searchBarHeight - scrollOffset;
        // The params are re-applied through the parent so the new height takes effect.
        ViewParent parent = searchBar.getParent();
        if (parent != null) {
            ((ViewGroup) parent).updateViewLayout(searchBar, params);
        }
    }
    public void set未读(long count) {
        // Without a valid session the entry stays hidden whatever the count; with one, it shows
        // only for a count above zero.
        if (!com.lormemex.zsq.net.account.UserSession.hasValidSession()) {
            orderEntry.setVisibility(View.GONE);
        } else {
            orderEntry.setVisibility(count>0?View.VISIBLE:View.GONE);
        }
    }
    private void readScreenSize() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        // The context must be an Activity.
        WindowManager wm = ((Activity) this.getContext()).getWindowManager();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        // One and a half screen widths, e.g. 1080 gives 1620.
        widthThreshold = screenWidth + screenWidth / 2;
    }

    public void scheduleRefresh() {
        // Further calls are ignored while refreshing is true.
        if (refreshing) {
            return;
        }
        refreshing = true;
        swipeRefresh.post(new RefreshTask(this));
    }
    public void showSharePopup() {
        // This local shadows the isShown field.
        boolean isShown = com.lormemex.zsq.sharedialog.GuideDialog.isGuideShown() ;
        if (isShown) {
            ((Zhuye)(getContext())).setDialogMode(true);
            screenLocation = com.lormemex.jingdong.huadong.ScreenUtil.getScreenSize((Activity)getContext());
            // The popup is built once and reused, so later calls keep the first screen size.
            if (sharePopup == null) {
                sharePopup = new com.lormemex.zsq.sharedialog.GuideDialog(getContext(), screenLocation[0], screenLocation[1], popupListener);
            }
            int[] location1 = new int[2];
            searchContainer.getLocationInWindow(location1);
            scrollListTo(0,0);
            sharePopup.showGuideOverlay(screenLocation[0], location1[1], 0,0,0);
        }
    }
    int scrollOffset;
    public void scrollListTo(int position, int offset) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, offset);
    }
    final int getHeaderHeight(){
        return contentRoot.getHeight();
    }
    private void init() {
        // All three handlers cast the context to Activity, so HomePage must be built from one.
        timerHandler = new ShowViewMessageHandler(this ,(Activity)this.getContext());
        switchHandler = new RefreshMessageHandler(this ,(Activity)this.getContext());
        delayHandler = new DelayedActionHandler(this ,(Activity)this.getContext());
        headerHeight = DensityUtil.dp2px(90);
        // Half the header height upward, e.g. 90dp gives -45dp.
        headerMinOffset = -1 * (headerHeight / 2);
        headerMaxOffset = DensityUtil.dp2px(90);
        pageList = new ArrayList<Okjingdongrongqi>();

        readScreenSize();
        // Message 1 is sent once, 10 s after construction.
        timerHandler.sendEmptyMessageDelayed(1, 10000);
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.shouye_bj3, null, false);
        arcView = (ArcView) headerView.findViewById(R.id.qiongdings);
        statusBarHelper = new StatusBarUtils((Activity)this.getContext());

        messageText = (TextView) headerView.findViewById(R.id.fragment_home_msgIv4);
        backgroundLayout = (OkRelativeLayoutztt) headerView.findViewById(R.id.bj_ditu);
        kuisuoImage = (ImageGifViewzuo) headerView.findViewById(R.id.kuisuo_tu);
        kuisuoImage.setOnClickListener(new ServiceLinkClickListener(this));
        messageText.setOnClickListener(new CustomerServiceClickListener(this));
        // A configured icon replaces the text; INVISIBLE keeps the text's space in the layout.
        if (com.lormemex.zsq.update.AppConfig.getServiceIcon().length() > 0) {
            kuisuoImage.setVisibility(View.VISIBLE);
            kuisuoImage.loadImage(com.lormemex.zsq.update.AppConfig.getServiceIcon());
            messageText.setVisibility(View.INVISIBLE);
        }else{
            messageText.setText(com.lormemex.zsq.update.AppConfig.getServiceText());
        }
        dotView = headerView.findViewById(R.id.xioaxishu3);
        dotView.setVisibility(com.lormemex.zsq.net.account.UserSession.isJiangjialaEnabled() ? View.VISIBLE : View.GONE);

        messageText2 = (TextView) headerView.findViewById(R.id.fragment_home_msgIv3);
        messageText2.setOnClickListener(new OpenFavoritesClickListener(this));

        // createFromAsset throws if the font file is not in assets.
        Typeface fontFace = Typeface.createFromAsset(getContext().getAssets(),"BigYoungBoldGB.TTF");
        messageText.setTypeface(fontFace);
        messageText2.setTypeface(fontFace);
        statusBarHelper.setImmersiveColor(Color.parseColor("#00000000"), headerView.findViewById(R.id.chenjin));
        statusBarHelper.setImmersiveColor(Color.parseColor("#00000000"), headerView.findViewById(R.id.chenjin2));
        this.addView(headerView, -1, -1);
        rongqiContainer = (RelativeLayout)headerView.findViewById(R.id.rongqis);
        orderEntry = headerView.findViewById(R.id.xioaxishu);


        mainContent = headerView.findViewById(R.id.main_content);
        mainContentTop = (LinearLayout) headerView.findViewById(R.id.main_content_tou);
        contentRoot = (LinearLayout)headerView.findViewById(R.id.shouye_bj1_root);
        mineEntry = (LinearLayout) headerView.findViewById(R.id.wo_zhuye);
        searchContainer = (LinearLayout) headerView.findViewById(R.id.kuisuo_sousuo);
        searchBar = (RelativeLayout) headerView.findViewById(R.id.kuisuo_bj);
        View searchLayout =  headerView.findViewById(R.id.fragment_home_searchLayout);
        searchLayout.setOnClickListener(new OpenSearchClickListener(this));


        // The coupon page goes first so page indexes line up with categoryNames.
        oku4e3bu9875 couponPage = new oku4e3bu9875(getContext(), null);
        pageList.add(couponPage);

        // Starts at 1 because index 0 is the coupon page.
        for (int i = 1; i < categoryNames.length; i++) {
            CategoryPageView2 categoryPage = new CategoryPageView2(this.getContext(), categoryIds[i]);
            categoryPage.initData();
            pageList.add(categoryPage);
        }
        // setupContent creates adapter, so it must come before setPages.
        setupContent();
        adapter.categoryHolder.setupTabs(pageList, categoryNames);
        // Sets refreshing, so later scheduleRefresh calls are ignored while it stays true.
        this.scheduleRefresh();
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutWidthListener(this));
    }

    /**
     * Walks the stale records one at a time. loadNext runs from the constructor, so requests start
     * as soon as the loader is created.
     */
    public class TaskLoader {
        final HomePage fragment = HomePage.this;
        int index = 0;
        boolean done = false;
        /**
         * The records are read once, when the loader is built.
         */
        List<JSONObject> dataList = RecordDatabase.getInstance(AppContext.getContext()).getStaleRecords();
        com.lormemex.zsq.net.account.GoodDetailRequest2 detailRequest = new com.lormemex.zsq.net.account.GoodDetailRequest2(new ItemPriceCallback(this));
        com.lormemex.zsq.net.account.ItemDetailFetcher itemFetcher;
        com.selveren.goods.GoodDetailLoader goodLoader;
        public TaskLoader() {
            detailRequest.setSilent(true);
            itemFetcher = new com.lormemex.zsq.net.account.ItemDetailFetcher(new PriceDropFirstListener(this));
            itemFetcher.setSilent(true);
            goodLoader = new com.selveren.goods.GoodDetailLoader(new PriceDropSecondListener(this));
            goodLoader.setSuppressToast(true);
            loadNext();
        }

        final void loadNext() {
            if (index < dataList.size()) {
                try {
                    // zjylx picks the source. 1 and 2 use good_id; anything else, including an
                    // absent value that optInt reads as 0, uses item_id.
                    int goodRequestTag = dataList.get(index).getJSONObject("data").optInt("zjylx");
                    if (goodRequestTag == 1) {
                        String goodId = dataList.get(index).getJSONObject("data").getString("good_id");
                        String linkUrl = dataList.get(index).getJSONObject("data").optString("coupon_url");
                        itemFetcher.loadGoodDetail(goodId,linkUrl);
                    }else if (goodRequestTag == 2) {
                        String goodId = dataList.get(index).getJSONObject("data").getString("good_id");
                        goodLoader.loadGood(goodId);
                    } else {
                        String itemId = dataList.get(index).getJSONObject("data").getString("item_id");
                        detailRequest.fetchDetail(itemId+"","");
                    }
                } catch (JSONException e) {
                    // A record without a data object or id is skipped and the next one tried; each
                    // skip adds a stack frame.
                    e.printStackTrace();
                    index++;
                    loadNext();
                }
            } else {
                // The notify task is posted to uiHandler only when the list is exhausted and done
                // is set.
                if (done) {
                    uiHandler.post(new PriceDropNotifyTask(this));
                }
            }
        }
    }
}
