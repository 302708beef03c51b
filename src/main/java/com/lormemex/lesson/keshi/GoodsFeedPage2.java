/*
 * Builds a pull-to-refresh, six-column goods grid for a brand, with the brand's logo, name and
 * intro shown as the first list entry, and loads goods through a BrandGoodsRequest keyed by the
 * name. The constructor stores the three strings before setup, because initViews puts them into
 * the header entry and setup passes the name to the request. setup first calls initViews to create
 * the list, adapter and header entry, then wraps the list in a SwipeRefreshLayout and creates the
 * loader. Listener and callback objects receive this page and share its adapter, swipeLayout and
 * refreshing flag.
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

import com.lormemex.zsq.net.account.BrandGoodsRequest;
import com.app.shipei.HomeAdapter;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zzb.R;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsFeedPage2 extends LinearLayout {
    public String name;//名称
    public String logo;//logo
    public String intro;//简介

    public GoodsFeedPage2(Context context, String logo, String name, String intro) {
        super(context);
        this.name=name;
        this.logo=logo;
        this.intro=intro;
        // setup reads name, logo and intro, so they have to be assigned above this call.
        this.setup();

    }


    SwipeRefreshLayout swipeLayout;
    ImageButton topButton;
    SpanGridLayoutManager gridLayoutManager;
    HomeAdapter adapter;

    RecyclerView recyclerView;

    View coverView;
    LinearLayout innerLayout;
    AbsoluteLayout rootLayout;

    boolean refreshing = false;
    boolean loaded=true;
    /**
     * Field initializers run before the constructor body, so handler and scrollListener are ready
     * when initViews attaches scrollListener.
     */
    Handler handler= new ScrollIdleHandler22(this);

    BrandGoodsRequest dataLoader;

    private void setup() {

        initViews();


        swipeLayout = new SwipeRefreshLayout(getContext());
        // 设置刷新动画的颜色
        swipeLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);

        swipeLayout.setOnRefreshListener(new ReloadRefreshListener2(this));
        swipeLayout.setEnabled(true); // 启用下拉刷新

        swipeLayout.addView(recyclerView);
        innerLayout.addView(swipeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The request is keyed by the brand name, not by a URL.
        dataLoader = new BrandGoodsRequest(name, new ListLoadCallback22(this));
        adapter.setLoadingVisible(false);
        // refreshAll makes the list show the header entry that initViews added to dataList.
        adapter.refreshAll();   // 通知 RecyclerView 刷新
    }
    // 首次调用时投递刷新任务
    public void startRefresh(){
        // While refreshing is true, repeated calls post nothing; no code in this class clears the
        // flag.
        if(!refreshing){
            refreshing = true;
            swipeLayout.post(new RefreshStarter2(this));
        }
    }

    protected void loadMore(){
        // An empty extraList hides the loading footer; the first-page request below runs either
        // way.
        if(adapter.extraList.size()==0){
            adapter.setLoadingVisible(false);

        }
        dataLoader.loadFirstPage();
    }



    public void initViews() {

        // 加载布局文件 leibie_bj
        this.rootLayout = (AbsoluteLayout) LayoutInflater.from(this.getContext()).inflate(R.layout.leibie_bj, null);
        this.innerLayout = (LinearLayout) this.rootLayout.findViewById(R.id.root); // 内容容器




        this.coverView = this.rootLayout.findViewById(R.id.fugai); // 遮罩层
        this.topButton = rootLayout.findViewById(R.id.zhiding);
        topButton.setOnClickListener(new ScrollTopClickListener22(this));
        topButton.setColorFilter(Color.parseColor("#808080"));

        coverView.setOnTouchListener(new HideOnTouchListener22(this));

        this.recyclerView = (RecyclerView) LayoutInflater.from(this.getContext()).inflate(R.layout.recyclerview, null);
        // Disabling change animations stops updated cells from cross-fading; a cast or null
        // failure is caught and ignored.
        try {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) { e.printStackTrace(); }

        final int spanCount = 6;
        // 创建 6 列的网格布局管理器
        this.gridLayoutManager = new SpanGridLayoutManager(this.getContext(), spanCount);

        this.recyclerView.setLayoutManager(this.gridLayoutManager); // 设置布局管理器


        // With 6 columns, this lookup sets how many columns each entry spans.
        this.gridLayoutManager.setSpanSizeLookup(new SpanSizeLookup2(this));


        this.recyclerView.addItemDecoration(new GridSpacingDecoration4(this));

        this.adapter = new HomeAdapter(this.getContext());
        this.recyclerView.setAdapter(this.adapter);

        // The header entry carries the key hunhe set to -31, together with logo, name and jianjie,
        // and is appended to the adapter's dataList. If any put throws, nothing is appended.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("hunhe",-31);
            jsonObject.put("logo",logo);
            jsonObject.put("name",name);
            jsonObject.put("jianjie",intro);
            adapter.dataList.add(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        this.recyclerView.setOnScrollListener(this.scrollListener);
    }

    boolean loadingMore=false;
    boolean hasMore=false;
    // ==================== 滚动监听 ====================
    RecyclerView.OnScrollListener scrollListener = new GridScrollListener2(this);

}
