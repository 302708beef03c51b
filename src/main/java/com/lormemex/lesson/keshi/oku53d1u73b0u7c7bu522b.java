package com.lormemex.lesson.keshi;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;

import com.lormemex.zsq.net.account.CopyGoodsRequest;
import com.app.shipei.HomeFeedAdapter;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zzb.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页Tab内容视图，每个Tab（精选单品/爆款集合/营销素材）对应一个该视图实例。
 * 包含筛选标签、商品网格列表和下拉刷新功能。
 */
public class oku53d1u73b0u7c7bu522b extends LinearLayout {
    /**
     * 下拉刷新控件
     */
    SwipeRefreshLayout refreshLayout;
    /**
     * 选项卡：布局中的选项卡和列表头部中添加的选项卡
     */
    Leitab tabBar, filterTab ;
    /**
     * 遮罩视图  setOnTouchListener
     */
    View coverView;
    /**
     * 分类ID
     */
    public String categoryId;
    /**
     * 商品列表适配器
     */
    HomeFeedAdapter adapter;

    RecyclerView recyclerView;
    /**
     * 网格布局管理器
     */
    SpanGridLayoutManager layoutManager;
    /**
     * 刷新列表
     */
    public void refreshAdapter(){
        adapter.refresh();
    }
    RecyclerView.OnScrollListener scrollListener;
    //绝对位置的根布局，一般用于处理顶部或底部的遮罩视图。
    AbsoluteLayout rootLayout;
    //内容容器，用来存放view对象
    LinearLayout contentRoot;
    //是否添加综合筛选(hunhe)项
    boolean includeAll = false ;
    /**
     * 标记是否正在加载数据，防止重复请求
     */
    boolean loading = false ;
    /**
     * 选项卡监听
     */
    Leitab.PanelListener tabListener = new PanelStateListener(this);
    boolean noMoreData = false;
    boolean loadedOnce = false;

    public oku53d1u73b0u7c7bu522b(Context context, String categoryId){
       super(context);
       this.categoryId=categoryId;
       // 构建内容容器（包含刷新控件和商品列表）
       setupLayout();
    }

    private void setupLayout() {
        initUI();
        // 1. 创建下拉刷新容器SwipeRefreshLayout
        refreshLayout = new SwipeRefreshLayout(getContext());
        // 设置刷新指示器颜色（4种颜色循环）
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        // 设置下拉刷新监听器
        refreshLayout.setOnRefreshListener(new RefreshListener5(this));
        refreshLayout.setEnabled(true);

        // 2.将RecyclerView添加到SwipeRefreshLayout中
        refreshLayout.addView(recyclerView);

        // 3.将SwipeRefreshLayout添加到contentRoot，
        contentRoot.addView(refreshLayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

        // 4.整体rootLayout添加到当前容器中
        addView(rootLayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

        // 创建数据加载器，传入categoryId
        dataLoader = new CopyGoodsRequest(this.categoryId, new DataLoadCallback(this));

        // 创建过滤器标签
        filterTab = new Leitab(this.getContext());
        filterTab.setOnleibie(tabListener);

        adapter.lunHolder.image.setVisibility(GONE);
        //在列表头部添加标签
        adapter.lunHolder.imageContainer.addView(filterTab,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

        adapter.setLoadingVisible(false);

        //综合筛选
        if(includeAll){
            JSONObject hunhe=new JSONObject();
            try {
                hunhe.put("hunhe",-1);
                adapter.items.add(hunhe);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        adapter.refresh();
    }

    public void startRefresh(){
        if(loading==true)return;
        // 设置该值表示正在请求中，防止重复请求
        loading=true;
        //启动刷新控件
        refreshLayout.post(new InitialRefreshTask(this));
    }


    //数据请求器
    CopyGoodsRequest dataLoader;
    protected void reload(){
        int  extraCount= adapter.posts.size();
        if (extraCount==0){
            adapter.setLoadingVisible(false);
        }
        // 2.请求数据
        dataLoader.loadFirstPage();
    }

    public void initUI(){
        // inflate布局
        rootLayout=(AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj,null);
        contentRoot = (LinearLayout)rootLayout.findViewById(R.id.root);
        tabBar=(Leitab)rootLayout.findViewById(R.id.tab);

        coverView=rootLayout.findViewById(R.id.fugai);
        // 设置触摸监听
        coverView.setOnTouchListener(new TouchHideListener2(this));

        // 设置tabBar的点击事件监听器
        tabBar.setOnleibie(tabListener);

        //商品列表
        recyclerView=(RecyclerView)LayoutInflater.from(getContext()). inflate(R.layout.recyclerview,null);
        //禁用item刷新动画，减少列表闪烁
        try {
            ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }catch (Exception e){e.printStackTrace();}
        recyclerView.setBackgroundColor(Color.parseColor("#F3F3F3"));

        //创建网格布局管理器，6列
        layoutManager = new SpanGridLayoutManager(getContext(), 6);
        recyclerView.setLayoutManager(layoutManager);
        //设置各项占据的列数
        layoutManager.setSpanSizeLookup(
                new SpanSizeProvider(this)
        );
        // 添加网格间距装饰器
        recyclerView.addItemDecoration(new GridItemDecoration(this));
        adapter=new HomeFeedAdapter(getContext());
        //更改 adapter的type
        adapter.setType(categoryId);
        //设置RecyclerView的adapter
        recyclerView.setAdapter(adapter);
        //创建滚动监听器
        scrollListener=new LoadMoreScrollListener2(this);

        recyclerView.setOnScrollListener(scrollListener);
    }

}
