/*
 * A product-list page for one category whose views are built lazily: the constructor only stores
 * the id and the isSub flag. The first loadData call builds the views, creates a CategoryLoader
 * and posts a refresh runnable, and the loading flag stops a second post while one is pending.
 * isSub selects a plain RecyclerView and adds "&is_sub=1" to the id given to the loader; otherwise
 * a ChildRecyclerView and "&is_sub=0" are used.
 */
package com.lormemex.lesson.keshi;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lormemex.jingdong.huadong.ChildRecyclerView;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.zsq.net.account.CategoryLoader;
import com.app.shipei.HomeAdapter;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zzb.R;

/**
 * 分类子页面，在分类Tab内容区域中展示某个分类下的商品列表。
 * 根据isSub区分主页面模式和子页面模式。
 */
public class SubCategoryPage extends Okjingdongrongqi {
    
    SwipeRefreshLayout refreshLayout;
    public String categoryId;
    
    CategoryLoader dataLoader;
    HomeAdapter adapter;
    RecyclerView recyclerView;
    SpanGridLayoutManager layoutManager;
    RecyclerView.OnScrollListener scrollListener;
    AbsoluteLayout rootLayout;
    LinearLayout contentRoot;
    ImageButton toTopButton;
    boolean hasMore = true;
    Handler handler = new ListIdleHandler(this);
    boolean autoLoad = false;
    boolean toTopVisible = false;
    boolean isSub;
    String tag = "";

    /**
     * @param context 上下文
     * @param categoryId 分类ID
     * @param isSub true=子页面（使用普通RecyclerView，不启用下拉刷新），
     *              false=主页面模式
     */
    public SubCategoryPage(Context context, String categoryId,boolean isSub) {

       // No views, adapter or loader exist after construction, so reload must not be called before
       // loadData.
       super(context);
       this.categoryId=categoryId;
       this.isSub=isSub;
    }

    private void setupViews(){
        initUI();

        //创建下拉刷新控件
        refreshLayout = new SwipeRefreshLayout(getContext());
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        // 绑定下拉刷新事件，主页面模式才启用
        refreshLayout.setOnRefreshListener(new ListRefreshListener(this));
        // Only the main-page mode explicitly enables pull-to-refresh.
        if(!isSub) {
            refreshLayout.setEnabled(true);
        }

        // 将RecyclerView放入下拉刷新容器
        refreshLayout.addView(recyclerView);

        contentRoot.addView(refreshLayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        //设置大小
        addView(rootLayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

        // For example, categoryId "12" with isSub true gives the loader "12&is_sub=1".
        dataLoader = new CategoryLoader(this.categoryId+(isSub?"&is_sub=1":"&is_sub=0"), new ListResultCallback(this));
        adapter.setLoadingVisible(false);
    }

    /**
     * 是否已经初始化过UI
     */
    boolean initialized = false;

    /**
     * 标记当前是否正在数据请求中
     */
    boolean loading=false;



    /**
     * 首次显示时初始化并开始刷新
     */
    @Override
    public void loadData() {
        // initialized is set only after setupViews, so the views and loader are built once however
        // often loadData is called.
        if(!initialized){
            // 延迟初始化：首次显示时才创建UI和请求数据
            setupViews();
            initialized= true;
        }
        // While loading is true, later calls return without posting another refresh.
        if(loading==true)return;
        // 设置该值表示正在请求中，防止重复请求
        loading= true;
        //启动下拉控件
        refreshLayout.post(new ListRefreshRunnable(this));

    }


    @Override
    public void reload() {
        // With no extra items, the loading indicator is hidden before the first page is requested.
        if(adapter.extraList.size() == 0){
            adapter.setLoadingVisible(false);
        }
        dataLoader.loadFirstPage();
    }


    public void initUI(){

        //inflate加载布局，将这个布局转为一个view对象
        rootLayout=(AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj,null);
        contentRoot=(LinearLayout) rootLayout.findViewById(R.id.root);
        toTopButton=(ImageButton) rootLayout.findViewById(R.id.zhiding);
        toTopButton.setOnClickListener(new TopButtonClickListener(this));
        toTopButton.setColorFilter(Color.parseColor( "#808080"));

        // 子页面模式使用普通RecyclerView，主页面模式使用ChildRecyclerView
        if(isSub) recyclerView=new RecyclerView(getContext());
        else recyclerView=new ChildRecyclerView(getContext());
        recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        //禁用item刷新动画，减少闪烁
        try {
            ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }catch (Exception e){e.printStackTrace();}

        // 创建网格布局管理器，6列
        layoutManager = new SpanGridLayoutManager(getContext(), 6);
        // Six columns; FullSpanLookup sets the span of each position.
        recyclerView.setLayoutManager(layoutManager);
        //设置各项占据的列数
        layoutManager.setSpanSizeLookup(
                new FullSpanLookup(this)
        );

        // 添加装饰
        recyclerView.addItemDecoration(new GridSpacingDecoration2(this));

        // 创建适配器
        adapter = new HomeAdapter(getContext());
        // 设置适配器到RecyclerView
        recyclerView.setAdapter(adapter);

        //创建 滚动监听器
        scrollListener=new ListScrollListener(this);
        //设置监听器
        recyclerView.setOnScrollListener(scrollListener);
    }

    /**
     * In sub-page mode each call returns a new ChildRecyclerView that is not attached to this
     * page. In main-page mode it returns the list built by initUI, or null before loadData has
     * run.
     */
    @Override
    public ChildRecyclerView getCurrentChildRecyclerView() {

        //子页面模式返回新的ChildRecyclerView，否则返回当前列表

        return isSub ?  new ChildRecyclerView(getContext()): (ChildRecyclerView)recyclerView;
    }
}
