/*
 * Builds a pull-to-refresh, six-column grid of goods inside an inflated layout and loads its data
 * through a SellerGoodsRequest made from the url given to the constructor. setup first calls
 * initViews to create the list, adapter and controls, then wraps the list in a SwipeRefreshLayout
 * and creates the request. The listener, handler and callback objects each receive this page and
 * share its fields, such as adapter, swipeLayout and the refreshing flag.
 */
package com.lormemex.lesson.keshi;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lormemex.zsq.net.account.SellerGoodsRequest;
import com.app.shipei.HomeAdapter;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zzb.R;

public class GoodsFeedPage extends LinearLayout {
    public String url;
    public GoodsFeedPage(Context context,String url ) {
        super(context);
        // The url must be stored before setup runs, because setup builds the SellerGoodsRequest
        // from it.
        this.url=url;
        this.setup();
    }
    public HomeAdapter adapter;

    SwipeRefreshLayout swipeLayout;
    ImageButton topButton;
    SpanGridLayoutManager gridLayoutManager;
    RecyclerView recyclerView;

    View coverView;
    LinearLayout innerLayout;
    AbsoluteLayout rootLayout;

    boolean refreshing = false;
    boolean loaded=true;
    /**
     * Field initializers run before the constructor body, so this handler and scrollListener
     * already exist when setup and initViews use them.
     */
    Handler handler= new ScrollIdleHandler2(this);

    SellerGoodsRequest dataLoader;
    /**
     * 加载数据。
     */
    protected void loadMore(){
        // When the adapter's extraList is empty, the loading footer is hidden; the request below
        // still runs in every case.
        if(adapter.extraList.size()==0){
            adapter.setLoadingVisible(false);

        }
        // This always asks for the first page; no page number is tracked here.
        dataLoader.loadFirstPage();
    }

    private void setup() {

        // initViews has to run first because it creates recyclerView and adapter, and both are
        // used below.
        initViews();


        swipeLayout = new SwipeRefreshLayout(getContext());
        // 设置刷新动画的颜色
        swipeLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);

        swipeLayout.setOnRefreshListener(new ReloadRefreshListener(this));
        swipeLayout.setEnabled(true); // 启用下拉刷新

        swipeLayout.addView(recyclerView);
        innerLayout.addView(swipeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        dataLoader = new SellerGoodsRequest(url, new ListLoadCallback2(this));
        // The loading footer starts hidden, and refreshAll redraws the still-empty list.
        adapter.setLoadingVisible(false);
        adapter.refreshAll();   // 通知 RecyclerView 刷新
    }
    // 首次调用时投递刷新任务
    public void startRefresh(){
        // While refreshing is true, further calls do nothing; nothing in this class sets it back
        // to false.
        if(!refreshing){
            refreshing = true;
            swipeLayout.post(new RefreshStarter(this));
        }
    }


    public void initViews() {

        // 加载布局文件 leibie_bj
        this.rootLayout = (AbsoluteLayout) LayoutInflater.from(this.getContext()).inflate(R.layout.leibie_bj, null);
        this.innerLayout = (LinearLayout) this.rootLayout.findViewById(R.id.root); // 内容容器




        this.coverView = this.rootLayout.findViewById(R.id.fugai); // 遮罩层
        this.topButton = rootLayout.findViewById(R.id.zhiding);
        topButton.setOnClickListener(new ScrollTopClickListener2(this));
        topButton.setColorFilter(Color.parseColor("#808080"));

        coverView.setOnTouchListener(new HideOnTouchListener2(this));

        this.recyclerView = (RecyclerView) LayoutInflater.from(this.getContext()).inflate(R.layout.recyclerview, null);
        // Turning off change animations keeps updated items from cross-fading; a
        // ClassCastException or NullPointerException from a non-simple or missing animator is
        // caught and ignored.
        try {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) { e.printStackTrace(); }

        // The grid has 6 columns, and the span size lookup decides how many of them each item
        // takes.
        final int spanCount = 6;
        // 创建 6 列的网格布局管理器
        this.gridLayoutManager = new SpanGridLayoutManager(this.getContext(), spanCount);

        this.recyclerView.setLayoutManager(this.gridLayoutManager); // 设置布局管理器


        this.gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup2(this));


        this.recyclerView.addItemDecoration(new GridSpacingDecoration3(this));

        this.adapter = new HomeAdapter(this.getContext());
        this.recyclerView.setAdapter(this.adapter);


        this.recyclerView.setOnScrollListener(this.scrollListener);
    }

    boolean loadingMore=false;
    boolean hasMore=false;
    // ==================== 滚动监听 ====================
    RecyclerView.OnScrollListener scrollListener = new GridScrollListener(this);

}
