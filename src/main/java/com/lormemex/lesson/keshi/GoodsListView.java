/*
 * A product-list view with a filter panel above a six-column product grid, which sits inside a
 * pull-to-refresh container. Everything is hosted in an inflated absolute layout that also holds a
 * floating tab, a cover view and a back-to-top button. The constructor stores the category id and
 * name, and setupLayout then builds the views and creates a SearchGoodsRequest for that category,
 * with a callback bound to this view. startRefresh uses the refreshing flag to avoid starting
 * twice, then posts a runnable. reload asks the loader for the first page, and apply pushes the
 * filter panel's parameters into the loader before forcing a new refresh.
 */
package com.lormemex.lesson.keshi;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lormemex.zsq.net.account.SearchGoodsRequest;
import com.app.shipei.HomeAdapter2;
import com.lormemex.zzb.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品列表布局
 * <p>
 * 上面是搜索条件, 下面是商品列表
 */
public class GoodsListView extends LinearLayout implements Gaojishaixuan4.FilterListener {
    /**
     * 搜索条件面板
     */
    Gaojishaixuan4 filterPanel;
    /**
     * 布局中的选项卡
     */
    Leitab floatingTab;
    /**
     * 商品列表
     */
    RecyclerView recyclerView;
    /**
     * 下拉刷新控件，包裹RecyclerView，提供下拉刷新能力
     */
    SwipeRefreshLayout refreshLayout;
    /**
     * 商品列表适配器
     */
    HomeAdapter2 adapter;
    /**
     * 网格布局管理器，列数为6。
     */
    GridLayoutManager layoutManager;
    /**
     * RecyclerView滚动监听器
     */
    RecyclerView.OnScrollListener scrollListener;
    /**
     * 遮罩层
     */
    View coverView;
    /**
     * 绝对位置的根布局，用于悬浮按钮和遮罩的定位。
     */
    AbsoluteLayout rootLayout;
    /**
     * 垂直方向的内容根容器，包含搜索面板和RecyclerView。
     */
    LinearLayout contentRoot;
    /**
     * 回到顶部的悬浮按钮
     */
    ImageButton toTopButton;
    /**
     * 分类ID
     */
    public String categoryId;
    /**
     * Defaults to empty and is overwritten by the constructor.
     */
    public String categoryName="";

    /**
     * 是否显示综合筛选功能。
     */
    boolean showAll = false;
    /**
     * 是否正在刷新，防止重复触发加载。
     */
    boolean refreshing = false;
    /**
     * 列表头部中添加的选项卡
     */
    Leitab topTab;
    /**
     * 选项卡监听
     */
    Leitab.PanelListener tabListener = new PanelCallback(this);
    boolean autoLoad = true;
    Handler handler = new ScrollIdleHandler(this);
    boolean hasMore = false;
    boolean loading = false;

    /**
     * 数据请求对象，使用SearchGoodsRequest（支持搜索参数）。
     */
    SearchGoodsRequest dataLoader;

    /**
     * Both fields are assigned before setupLayout, because setupLayout passes them to
     * SearchGoodsRequest.
     */
    public GoodsListView(Context context, String categoryId,String categoryName){
        super(context);

        this.categoryId=categoryId;
        this.categoryName=categoryName;
        setupLayout();
    }

    private void setupLayout() {

        // Must run first: it creates rootLayout, contentRoot, recyclerView and adapter, which the
        // rest of this method uses.
        initViews();
          // 创建下拉刷新控件，绑定样式和事件
        refreshLayout = new SwipeRefreshLayout(getContext());
          // 刷新色配置
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        // RefreshListener4 receives this view, so pull gestures are handled by code that can reach
        // its fields.
        refreshLayout.setOnRefreshListener(new RefreshListener4(this));
        refreshLayout.setEnabled(true);
         // 将RecyclerView放入下拉刷新容器
        refreshLayout.addView(recyclerView);

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp2.weight = 1;

        // 将刷新容器添加到内容容器
        contentRoot.addView(refreshLayout,lp2);



        // 将根布局添加到当前视图
        this.addView(rootLayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

        // 创建数据请求器（使用  SearchGoodsRequest 支持搜索参数）
        dataLoader=new SearchGoodsRequest(categoryId,categoryName,new JsonListDataCallback(this));

        // topTab is placed in the adapter's lunHolder layout, while floatingTab from the inflated
        // layout is given the same tabListener, so both tabs report to one PanelCallback.
        topTab = new  Leitab(this.getContext());
        // 绑定标签点击事件监听器
        topTab.setOnleibie(tabListener);

        // Hides the lunHolder image so that header area shows only topTab.
        adapter.lunHolder.lunImage.setVisibility(GONE);

        adapter.lunHolder.lunLayout.addView(topTab,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

        adapter.setLoadingVisible(false);

        //综合筛选
        if(showAll){
            JSONObject hunhe=new JSONObject();
            try {
                hunhe.put("hunhe",-1);
                adapter.items.add(hunhe);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Redraws the adapter once its header content and any extra items are in place.
        adapter.refresh();
    }

    public void startRefresh(){
        // A call made while refreshing is true returns at once; apply clears the flag first so a
        // new filter search is not blocked.
        if(refreshing==true) return;
        // 设置刷新中标志，避免重复点击
        refreshing = true;

        // Posting defers the runnable to refreshLayout's message queue instead of running it
        // inside this call.
        refreshLayout.post(new StartRefreshRunnable(this));
    }

    /*
    *发起数据的请求
    * */

    protected void reload(){
        // The loading indicator is hidden before the first page is requested when the adapter
        // holds no extra items.
        int  extraCount= adapter.extraItems.size();
        if (extraCount==0){
            adapter.setLoadingVisible(false);
        }
        // 请求数据
        dataLoader.loadFirstPage();
    }


    /**
     * The filter panel gets this view as its FilterListener, so its confirm action calls apply
     * below.
     */
    public void initViews(){
        //创建过滤器视图
        filterPanel=new Gaojishaixuan4(getContext(),this);

        // 使用 leibie_bj 布局
        rootLayout=(AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj,null);

        // The casts assume leibie_bj declares root as a LinearLayout, tab as a Leitab and zhiding
        // as an ImageButton; any other type throws ClassCastException.
        contentRoot=(LinearLayout) rootLayout.findViewById(R.id.root);
        contentRoot.setOrientation(LinearLayout.VERTICAL);

        //添加筛选面板
        contentRoot.addView(filterPanel,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

        //id绑定
        floatingTab=(Leitab) rootLayout.findViewById(R.id.tab);
        coverView=rootLayout.findViewById(R.id.fugai);
        coverView.setOnTouchListener(new TouchHideListener(this));
        toTopButton=(ImageButton) rootLayout.findViewById(R.id.zhiding);
        // 设置点击事件
        toTopButton.setOnClickListener(new ScrollTopClickListener(this));

        toTopButton.setColorFilter(Color.parseColor( "#808080"));
        floatingTab.setOnleibie(tabListener);

        //商品列表
        recyclerView=(RecyclerView)LayoutInflater.from(getContext()). inflate(R.layout.recyclerview,null);
        //去除闪动
        try {
            ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }catch (Exception e){e.printStackTrace();}
        recyclerView.setBackgroundColor(Color.parseColor("#F3F3F3"));
        // Six columns; ListHeaderSpanLookup decides how many of them each position spans.
        layoutManager = new GridLayoutManager(getContext(), 6);
        recyclerView.setLayoutManager(layoutManager);
        //设置各项占据的列数
        layoutManager.setSpanSizeLookup(
                new ListHeaderSpanLookup(this)
        );
        // 添加装饰
        recyclerView.addItemDecoration(new SpacingDecoration(this));
        // 创建商品列表适配器
        adapter = new HomeAdapter2(getContext());
        recyclerView.setAdapter(adapter);
        // 滚动监听器
        scrollListener=new LoadMoreScrollListener (this);

        recyclerView.setOnScrollListener(scrollListener);
    }


    // FilterListener回调：用户点击筛选面板的"确定"
    @Override
    public void apply() {
        //面板未展开时执行搜索
        if(filterPanel.isLocked()==false){
            // 从筛选面板获取所有筛选条件
            dataLoader.setExtra(filterPanel.get搜索参数());
            // Runs only when isLocked returns false. Clearing refreshing first makes startRefresh
            // go ahead even if an earlier refresh never reset the flag.
            refreshing = false;
            startRefresh();

        }
    }


}
