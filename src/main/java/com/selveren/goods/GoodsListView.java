/*
 * Builds a goods grid with a top category tab, a second category tab embedded as the list's first
 * row, a back-to-top button and a tap-to-dismiss cover, and loads pages through a GoodListLoader.
 * Views are built lazily: initViews runs once, guarded by initialized, from either ensureLoaded or
 * setOn搜索, and it calls initTabsAndList first because it needs the recycler, adapter and root
 * layouts created there. ensureLoaded then posts one RefreshTask, guarded by started. search and
 * updateData need the views to exist, since they touch sideTab and loader.
 */
package com.selveren.goods;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zzb.R;
import com.common.util.DensityUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListView extends LinearLayout{
    /**
     * 搜索的监听器
     */
    public interface OnLoadStateListener{
        void onLoadState(boolean state);
    }
    RecyclerView recyclerView;
    //下拉刷新控件
    public SwipeRefreshLayout refreshLayout;
    //顶部类目
    Leitab tab;
    // 列表内的类目
    Leitab sideTab;
    //快速滑回页面顶部
    ImageButton topButton;


    ProductAdapter adapter;
    GoodListLoader loader;
    SpanGridLayoutManager layoutManager;

    //对界面的根布局
    AbsoluteLayout rootAbsLayout;
    LinearLayout rootLayout;
    //遮盖层
    View coverView;
    //需要显示时才首次加载刷新
    boolean started = false;
    //界面是否已创建
    boolean initialized = false;

    /**
     * The keyword is only stored here; it reaches the loader when initViews builds GoodListLoader,
     * so it must be set before the first ensureLoaded or setOn搜索.
     */
    public GoodsListView(Context context,String keyword) {
        super(context);
        this.keyword = keyword;
    }

    /**
     * 执行搜索动作
     * @param keyword
     */
    public void search(String keyword){
        // sideTab is created in initViews, so calling search before the views exist throws a
        // NullPointerException.
        tab.search(keyword);
        sideTab.search(keyword);
    }

    //页面搜索的监听器
    OnLoadStateListener searchListener;
    /**
     * 要搜索的关键字
     */
    public String keyword;
    /**
     * 设置搜索的监听器，并显示搜索框
     */
    public void setOn搜索(OnLoadStateListener onSearchListener){
        if(!initialized){
            initViews();
            initialized = true;
        }
        // Both tabs get a visible search bar and searchMode together, so the header tab and the
        // in-list tab behave alike.
        sideTab.searchBar.setVisibility(View.VISIBLE);
        tab.searchBar.setVisibility(View.VISIBLE);

        sideTab.searchMode = true;
        tab.searchMode = true;
        searchListener = onSearchListener;
    }

    public void initViews(){

        initTabsAndList();
        refreshLayout = new SwipeRefreshLayout(getContext());
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        refreshLayout.setProgressViewOffset(true, DensityUtil.dpToPx(30),DensityUtil.dpToPx(80));
        refreshLayout.setOnRefreshListener(new RefreshListener(GoodsListView.this));
        refreshLayout.setEnabled(true);
        refreshLayout.addView(recyclerView);



        // rootLayout lives inside rootAbsLayout, which was inflated with a null parent, so the
        // sizes here and in the next addView supply its layout params.
        rootLayout.addView(refreshLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        addView(rootAbsLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // keyword is read once here; assigning the field afterwards does not reach this loader.
        loader = new GoodListLoader(keyword, new ListLoadListener(GoodsListView.this));
        //列表内的类目也是加载一次
        sideTab = new Leitab(getContext());
        sideTab.setOnleibie(tabListener);
        // lunHolder is a single shared holder in ProductAdapter, so the side tab added to its
        // layout persists across rebinds; the holder's own image is hidden.
        adapter.lunHolder.image.setVisibility(GONE);
        //将类目加进去
        adapter.lunHolder.lunLayout.addView(sideTab, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        //隐藏Loading
        adapter.setLoadingVisible(false);
        //增加一个空项
        JSONObject kong = new JSONObject();
        try {
            // The item with hunhe -1 maps to view type -1, the lunHolder row, so the side tab
            // shows as the first list row before any goods load.
            kong.put("hunhe", -1);
            adapter.items.add(kong);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //刷新显示页面
        adapter.refreshItems();
    }

    Handler handler = new DelayedFlagHandler(GoodsListView.this);
    boolean autoLoad = true;
    boolean loading = false;
    boolean hasMore = false;

    public void ensureLoaded() {
        if(!initialized){
            initViews();
            initialized = true;
        }
        // post queues RefreshTask on the UI thread, so the first refresh starts after this call
        // returns rather than inside it; the started flag limits it to once.
        if(!started){
            started = true;
            refreshLayout.post(new RefreshTask(GoodsListView.this));
        }
    }
    // 多次加载
    protected void loadMore() {
        // When nothing has been appended to extraItems yet, the footer view is hidden before the
        // load starts.
        if (adapter.extraItems.size() == 0) {
            adapter.setLoadingVisible(false);
        }
        loader.loadFirstPage();
    }
    //顶部Tab回调
    Leitab.PanelListener tabListener = new PanelStateListener(GoodsListView.this);

    /**
     * Copies the top tab's keyword into the in-list tab and its sort parameter into the loader,
     * then restarts from the first page.
     */
    public void updateData() {
        sideTab.search(tab.getKeyword());
        loader.setSortParam(tab.getSortParam());
        loader.loadFirstPage();
    }

    public void initTabsAndList() {

        // Inflated with a null parent, so the layout root's own params are dropped; initViews adds
        // it with MATCH_PARENT in both directions.
        rootAbsLayout = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj_pdd, null);
        rootLayout = (LinearLayout) rootAbsLayout.findViewById(R.id.root);
        tab = (Leitab) rootAbsLayout.findViewById(R.id.tab);

        coverView = rootAbsLayout.findViewById(R.id.fugai);
        topButton = (ImageButton) rootAbsLayout.findViewById(R.id.zhiding);
        topButton.setOnClickListener(new BackToTopListener(GoodsListView.this));
        //通过覆盖的方式修改Drawable颜色
            topButton.setColorFilter(Color.parseColor("#808080"));

        //点击遮盖层消失面板
        coverView.setOnTouchListener(new TouchDismissListener(GoodsListView.this));

        // Both tabs share tabListener, so a choice in either one reaches the same
        // PanelStateListener.
        tab.setOnleibie(tabListener);
        //Adapter与GridLayout生成

        recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
        //关闭item变化时的动画
        try {
            ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The grid has 6 spans; GridSpanLookup decides for each position how many of them a row
        // takes.
        layoutManager = new SpanGridLayoutManager(getContext(), 6);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridSpanLookup(GoodsListView.this));
        recyclerView.addItemDecoration(new GridSpacingDecoration(this));
        adapter = new ProductAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(scrollListener);

    }
    /**
     * Like tabListener, this is a field initializer, so it already exists when initTabsAndList
     * registers it from initViews.
     */
    RecyclerView.OnScrollListener scrollListener = new GoodsScrollListener(GoodsListView.this);

}
