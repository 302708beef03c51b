/*
 * A page view, built lazily, that shows a product grid for one goodsId with pull-to-refresh, two
 * Leitab bars and a back-to-top button. Nothing is inflated in the constructor; init runs on the
 * first call to load or setOn搜索, and the initialized flag limits it to one run. init calls
 * initViews to build the six-span grid and its GoodsAdapter, wraps the list in a
 * SwipeRefreshLayout, creates the GoodListLoader with a DataCallback and places mainTabs in the
 * adapter's banner holder. refreshTabs and loadMore pass headerTabs' sort suffix to the loader and
 * reload from the first page.
 */
package com.lormemex.zsq.Jingdong;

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

import com.common.util.DensityUtil;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zzb.R;

import org.json.JSONException;
import org.json.JSONObject;

public class oku4eacu4e1cu7c7bu522b extends LinearLayout {
    public String goodsId;
    public GoodListLoader commentLoader;
    public SwipeRefreshLayout refreshLayout;
    GoodsAdapter commentAdapter;
    RecyclerView commentList;
    Leitab headerTabs;
    AbsoluteLayout rootLayout;
    LinearLayout contentLayout;
    ImageButton topButton;
    /**
     * Set true in load before a refresh is posted, so repeated load calls do not queue a second
     * one.
     */
    boolean refreshing = false;
    boolean initialized = false;
    SpanGridLayoutManager gridLayoutManager;
    Leitab mainTabs;
    /**
     * One listener shared by both tab bars, created as a field so it exists before init wires it
     * up.
     */
    Leitab.PanelListener tabListener = new TabSwitchListener(this);
    View coverView;
    boolean canLoadMore = true;

    public oku4eacu4e1cu7c7bu522b(Context context, String goodsId) {
        super(context);
        this.goodsId = goodsId;
    }

    Handler updateHandler = new UpdateHandler(this);

    /**
     * Keeps both bars in the same filter state; both are null until init has run.
     */
    public void applyFilter(String filterText) {
        headerTabs.applyFilter(filterText);
        mainTabs.applyFilter(filterText);
    }

    public interface SearchListener {
        void onChanged(boolean down);
    }

    /**
     * Can be called before load because it runs init itself, so mainTabs and headerTabs exist
     * before searchMode is set.
     */
    public void setOn搜索(SearchListener listener) {
        if (!initialized) {
            init();
            initialized = true;
        }
        mainTabs.searchMode = true;
        headerTabs.searchMode = true;
        searchListener = listener;
    }

    SearchListener searchListener;

    public void init() {
        initViews();
        refreshLayout = new SwipeRefreshLayout(getContext());

        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);

        // The spinner scales in and travels from 30dp to 80dp below the top.
        refreshLayout.setProgressViewOffset(true, DensityUtil.dpToPx(30), DensityUtil.dpToPx(80));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setEnabled(true);
        // commentList comes from initViews, which init runs before this step.
        refreshLayout.addView(commentList);
        contentLayout.addView(refreshLayout, -1, -1);
        addView(rootLayout, -1, -1);

        commentLoader = new GoodListLoader(goodsId, new DataCallback(this));
        mainTabs = new Leitab(getContext());
        mainTabs.set标记(1);
        mainTabs.setOnleibie(tabListener);
        // The banner image is hidden and its tag area hosts mainTabs at full width and wrapped
        // height.
        commentAdapter.bannerHolder.bannerImage.setVisibility(View.GONE);
        commentAdapter.bannerHolder.tagLayout.addView(mainTabs, -1, -2);

        //没有数据时不加底部加载布局。
        commentAdapter.setLoadMoreVisible(false);
        // A single head item with hunhe set to -1 is added so the adapter has a head row before
        // any product data arrives.
        JSONObject jo = new JSONObject();
        try {
            jo.put("hunhe", -1);
            commentAdapter.headItems.add(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commentAdapter.refreshAll();
    }

    public void load() {
        if (!initialized) {
            init();
            initialized = true;
        }

        // The RefreshRunnable is posted to run later on the UI thread rather than now, and the
        // refreshing flag keeps a second post out.
        if (!refreshing) {
            refreshing = true;
            refreshLayout.post(new RefreshRunnable(this));
        }
    }

    public void initViews() {
        // Inflated without a parent; init adds it to this view after the refresh layout is in
        // place.
        rootLayout = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj_jd, null);
        contentLayout = (LinearLayout) rootLayout.findViewById(R.id.root);
        headerTabs = (Leitab) rootLayout.findViewById(R.id.tab);
        headerTabs.set标记(2);
        coverView = rootLayout.findViewById(R.id.fugai);

        topButton = (ImageButton) rootLayout.findViewById(R.id.zhiding);
        topButton.setOnClickListener(new BackToTopListener(this));
        topButton.setColorFilter(Color.parseColor("#808080"));
        coverView.setOnTouchListener(new DismissTouchListener(this));
        headerTabs.setOnleibie(tabListener);
        //底部网格布局
        commentList = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);

        // Change animations are turned off so rebinding rows does not cross-fade; a failed cast is
        // printed and the default animator is kept.
        try {
            ((android.support.v7.widget.SimpleItemAnimator) commentList.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Six spans, with SpanLookup deciding how many each row takes.
        gridLayoutManager = new SpanGridLayoutManager(getContext(), 6);
        commentList.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new SpanLookup(this));
        commentList.addItemDecoration(new GridSpacingDecoration(this));
        commentAdapter = new GoodsAdapter(getContext());
        commentList.setAdapter(commentAdapter);
        // scrollListener is a field initializer, so it is already assigned when initViews runs.
        commentList.setOnScrollListener(scrollListener);
    }

    boolean hasMorePages = false;
    boolean loadingMore = false;

    protected void loadMore() {
        if (commentAdapter.items.size() == 0) {
            //没有数据时不加底部加载布局。
            commentAdapter.setLoadMoreVisible(false);
        }
        // The sort suffix is set before loadFirstPage, so this call restarts the list from page
        // one with the current order instead of appending.
        commentLoader.setSortSuffix(headerTabs.getSortSuffix());
        commentLoader.loadFirstPage();
    }

    public void refreshTabs() {
        //同步两个标签栏后按当前排序重新加载
        mainTabs.applyFilter(headerTabs.getFilterState());
        commentLoader.setSortSuffix(headerTabs.getSortSuffix());
        commentLoader.loadFirstPage();
    }


    RecyclerView.OnScrollListener scrollListener = new ScrollListener(this);
}
