/*
 * Builds a home screen as a LinearLayout: it inflates a layout, fills the header title or image
 * from AppConfig, sets badges and fonts, and pads two views for a transparent status bar.
 * setupRecycler creates a ParentRecyclerView whose HomeAdapter starts with two fixed entries and
 * whose category holder shows one CategoryView page. The recycler sits in a pull-to-refresh layout
 * that is disabled by default. Scroll events go to HeaderScrollListener, and applyScrollOffset
 * collapses the search header: it widens the right padding, fades the title, hides the banner and
 * shrinks the background. The context must be an Activity, since it is cast to one in three
 * places.
 */
package com.lormemex.lesson.keshi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormemex.productdetail.StatusBarHelper;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.jingdong.huadong.ParentRecyclerView;
import com.lormemex.zsq.net.account.UserSession;
import com.app.shipei.HomeAdapter;
import com.lormemex.zsq.update.AppConfig;
import com.lormemex.zsqdlb.keshi.ImageGifViewzuo;
import com.lormemex.zsqdlb.util.HexUtil;
import com.lormemex.zzb.R;
import com.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListFragment2 extends LinearLayout{
    /**
     * The no-argument Handler binds to the Looper of the thread that loads this class, and one
     * instance is shared by every instance of this view.
     */
    static private Handler mainHandler = new Handler();

    StatusBarHelper statusBarTinter;

    int headerHeight=0;
    int halfHeaderOffset=0;
    int threshold=0;
    int lastOffset=0;


    /**
     * These dp sizes are converted to pixels once, when each instance is created; scrollLimit is
     * the offset at which the header is fully collapsed.
     */
    int scaleRange= DensityUtil.dp2px(80);
    int collapsedHeight = DensityUtil.dp2px(90);
    int scrollLimit = DensityUtil.dp2px(45);  // 滚动多少像素完成收起，越小收起越快
    int paddingStart=DensityUtil.dp2px(12);         // padding 左侧基础值
    int screenWidth=0;
    int screenHeight=0;
    int widthPlusHalf=0;

    public boolean headerEnabled = true;
    public GoodsListFragment2(Context ctx){
        super(ctx);
        this.initView();
    }


    List<Okjingdongrongqi> cards;
    LinearLayout searchContainer;
    boolean initialized = false;

    LinearLayout contentRoot;//列表容器

    LinearLayout headerLayout;


    protected void loadData(){
        // This reloads only the page the category holder currently has selected.
        adapter.categoryHolder.getSelectedPage().reload();
    }
    LinearLayout stickyBar;
    OkRelativeLayoutztt mapView;

    public void setupRecycler(){
        recycler=new ParentRecyclerView(this.getContext());
        // Disabling change animations stops updated rows from cross-fading; a failed cast or a
        // null animator is caught and ignored.
        try {
            ((SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) { e.printStackTrace(); }
        recycler.initLayoutManager();

        adapter=new HomeAdapter(this.getContext());
        adapter.initHolders();

        // Header, loading state and loading footer all start off, so only the two entries below
        // are shown.
        adapter.setShowHeader(false);
        adapter.setLoadingState(false);
        adapter.setLoadingVisible(false);


        // The first fixed entry has type -77 and carries the banner image and link from AppConfig;
        // the second, appended after it, has only type -78. If a put fails, that entry is skipped.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("type",-77);

            jsonObject.put("img",AppConfig.getBannerImage());
            jsonObject.put("url",AppConfig.getBannerUrl());

            adapter.dataList.add(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        JSONObject jsonObject2=new JSONObject();
        try {
            jsonObject2.put("type",-78);

            adapter.dataList.add(jsonObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        recycler.setAdapter(adapter);
        // recyclerScrollListener is a field initializer, so it already exists here even though it
        // is declared further down.
        recycler.addOnScrollListener(recyclerScrollListener);


        swipeRefresh=new VpSwipeRefreshLayout(this.getContext());
        swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        // The refresh spinner moves from 30dp to 80dp from the top, with scaling on.
        swipeRefresh.setProgressViewOffset(true, DensityUtil.dp2px(30), DensityUtil.dp2px(80));
        swipeRefresh.setEnabled(false); // 默认关闭下拉刷新

        swipeRefresh.setOnRefreshListener(new ListRefreshListener2(this));
        swipeRefresh.addView(recycler);
        // contentRoot has to be looked up before this method is called, because the refresh layout
        // is added to it here.
        contentRoot.addView(swipeRefresh);
    }
    View contentView;
    ImageGifViewzuo bannerGif;
    RelativeLayout emptyPanel;
    View badgeView;
    TextView msgText;
    TextView msgLabel;
    View unreadBadge;
    VpSwipeRefreshLayout swipeRefresh;
    private void initView(){
        // The context is cast to Activity here, in the StatusBarHelper constructor and in
        // readScreenMetrics, so any other context throws ClassCastException.
        activityHandler = new ActivityRefreshHandler(this, (Activity) this.getContext());
        headerHeight = DensityUtil.dp2px(90);
        // This is half the header height, negated; for example, 270px gives -135.
        halfHeaderOffset = headerHeight / 2 * -1;
        threshold = DensityUtil.dp2px(80);

        this.cards = new ArrayList<>();

        readScreenMetrics();


        View fragment= LayoutInflater.from(this.getContext()).inflate(R.layout.shouye_bj3, null, false);
        this.statusBarTinter = new StatusBarHelper((Activity) this.getContext());

        View chenjin1= fragment.findViewById(R.id.chenjin);
        View chenjin2= fragment.findViewById(R.id.chenjin2);

        this.msgText = (TextView) fragment.findViewById(R.id.fragment_home_msgIv4);
        mapView = (OkRelativeLayoutztt) fragment.findViewById(R.id.bj_ditu);
        this.bannerGif = fragment.findViewById(R.id.kuisuo_tu);
        this.bannerGif.setOnClickListener(new OpenLinkClickListener(this));
        // A non-empty header image is shown, and the title text becomes INVISIBLE so it keeps its
        // space; otherwise the title text comes from AppConfig.
        if(AppConfig.getHeaderImage().length()>0){//显示图片
            bannerGif.setVisibility(LinearLayout.VISIBLE);
            this.bannerGif.loadImage(AppConfig.getHeaderImage());
            msgText.setVisibility(LinearLayout.INVISIBLE);
        }else{
            msgText.setText(AppConfig.getHeaderTitle());
        }

        badgeView = fragment.findViewById(R.id.xioaxishu3);
        badgeView.setVisibility(UserSession.isJiangjialaEnabled() ? LinearLayout.VISIBLE : LinearLayout.GONE);

        this.msgLabel = (TextView) fragment.findViewById(R.id.fragment_home_msgIv3);
        msgLabel.setOnClickListener(new FavoritesClickListener(this));
        // The font file has to exist in assets, or createFromAsset throws.
        Typeface typeface = Typeface.createFromAsset(this.getContext().getAssets(), "BigYoungBoldGB.TTF");
        msgText.setTypeface(typeface);
        msgLabel.setTypeface(typeface);

        // Both views are padded for a transparent status bar with a fully transparent color.
        statusBarTinter.padViewForStatusBarTransparent(Color.parseColor("#00000000"), chenjin1);
        statusBarTinter.padViewForStatusBarTransparent(Color.parseColor("#00000000"), chenjin2);
        this.addView(fragment, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        this.emptyPanel = fragment.findViewById(R.id.rongqis);
        unreadBadge = fragment.findViewById(R.id.xioaxishu);
        contentView = (View) fragment.findViewById(R.id.main_content);
        headerLayout = (LinearLayout) fragment.findViewById(R.id.main_content_tou);
        contentRoot = (LinearLayout) fragment.findViewById(R.id.shouye_bj1_root);

        stickyBar = (LinearLayout) fragment.findViewById(R.id.wo_zhuye);
        searchContainer = (LinearLayout) fragment.findViewById(R.id.kuisuo_sousuo);
        kuisuoBg = (RelativeLayout) fragment.findViewById(R.id.kuisuo_bj);
        this.categoryView = new CategoryView(this.getContext());

        // 搜索框点击跳转搜索页
        fragment.findViewById(R.id.fragment_home_searchLayout).setOnClickListener(new SearchClickListener2(this));


        // cards holds this one CategoryView, not the categoryView field created above.
        CategoryView goodsListFragment1 = new CategoryView(this.getContext());

        this.cards.add(goodsListFragment1);
        // setupRecycler needs contentRoot and cards filled, and it creates the adapter used on the
        // next line, so this order matters.
        this.setupRecycler();


        this.adapter.categoryHolder.setPages(cards);

        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutWidthListener2(this));

    }


    RecyclerView.OnScrollListener recyclerScrollListener = new HeaderScrollListener(this);


    /**
     * 内容区当前高度（px）。
     */
    final int getContentHeight() {
        return contentRoot.getHeight();
    }

    CategoryView categoryView;
    
    int scrollOffset = 0;           // 当前折叠偏移量（px）
    ParentRecyclerView recycler;   // 下拉刷新包裹的滚动容器
    HomeAdapter adapter;            // 列表数据适配器
    
    protected void applyScrollOffset(int newOffset) {
        // Offsets above scrollLimit are clamped; smaller values pass through unchanged, and an
        // unchanged offset skips all work.
        if (newOffset >= scrollLimit) {
            newOffset = scrollLimit;
        }
        if (this.scrollOffset != newOffset) {
            this.scrollOffset = newOffset;

            int contentPad = paddingStart;
            
            // For example, at half of scrollLimit the ratio is 0.5, so the right padding is
            // paddingStart plus half of scaleRange, 12dp + 40dp.
            double ratio = this.scrollOffset / (double)scrollLimit;
            // 目标右侧内边距 = paddingStart + 滑动比例 × 最大伸展长度
            int targetPadB = contentPad + (int) (ratio * scaleRange);
            // 搜索栏左侧固定边距，右侧边距随滑动比例增大
            searchContainer.setPadding(contentPad, 0, targetPadB, 0);

            //==== 透明度变化 ====
            int originAlpha = 255;
            int maxMove = scrollLimit;
            int currentMove = this.scrollOffset;
            // Alpha falls linearly from 255 at offset 0 to 0 at scrollLimit; at the halfway point
            // 127.5 truncates to 127.
            double alpha = originAlpha - (currentMove * originAlpha) / (double)maxMove;//消息文字透明度
            String hexAlpha = HexUtil.longToHex((long) alpha);

            String textColor = "#";
            String whiteSuffix = "FFFFFF";
            // Color.parseColor reads #AARRGGBB, so the hex string supplies the alpha byte in front
            // of white.
            msgText.setTextColor(Color.parseColor(textColor + hexAlpha + whiteSuffix));

            // A banner that is GONE stays GONE; otherwise it is hidden only at full collapse.
            if(bannerGif.getVisibility()!=View.GONE) {
                if (this.scrollOffset >= scrollLimit) {
                    bannerGif.setVisibility(View.INVISIBLE);
                } else {
                    bannerGif.setVisibility(View.VISIBLE);
                }
            }

            // 搜索框背景高度收缩至 collapsedHeight - scrollOffset
            LinearLayout.LayoutParams bgParams = (LinearLayout.LayoutParams) kuisuoBg.getLayoutParams();
            // The height shrinks from collapsedHeight (90dp) to 45dp at full collapse, and it is
            // applied only while the view has a parent.
            bgParams.height = collapsedHeight - this.scrollOffset;
            ViewParent parent=kuisuoBg.getParent();
            if(parent != null){
                ((ViewGroup) parent).updateViewLayout(kuisuoBg, bgParams);
            }

        }
    }
    RelativeLayout kuisuoBg;

    int flag = 0;

    public void resetHeader(){
        headerLayout.setBackgroundColor(0); // 头部背景色：透明
        contentView.setBackgroundColor(0); // 内容视图背景色：透明
        stickyBar.setBackgroundColor(0);
        // 0 equals View.VISIBLE, so the panel is shown before mode decides its final state; mode
        // defaults to 0.
        this.emptyPanel.setVisibility(0);

        if(mode==0){
            this.emptyPanel.setVisibility(LinearLayout.VISIBLE);
        }
        else{
            this.hidePanel();
        }
    }

    public void  hidePanel(){

        // INVISIBLE keeps the panel's space in the layout.
        this.emptyPanel.setVisibility(INVISIBLE);

    }
    oku4e3bu9875.Callback toggleCallback = new ToggleStateListener(this);
    ActivityHandler activityHandler;

    public void set未读(long count) {
        // 登录后才显示消息角标
        if(!UserSession.hasValidSession()){
            this.unreadBadge.setVisibility(View.GONE);
        }else{
            this.unreadBadge.setVisibility(count > 0 ? LinearLayout.VISIBLE : LinearLayout.GONE);
        }
    }
    /**
     * 读取屏幕宽高，并计算 1.5 倍屏幕宽度。
     */
    private void readScreenMetrics() {
        android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
        ((Activity)(this.getContext())).getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        // Integer division, so width 1081 gives 1081 + 540 = 1621.
        this.widthPlusHalf = (int) (this.screenWidth + this.screenWidth/2);
    }

    int unusedI = 0, unusedJ = 0, unusedK = 0;

    int mode;
}
