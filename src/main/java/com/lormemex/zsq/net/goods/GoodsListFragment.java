/*
 * Shows one category as a pull-to-refresh product grid, built only on the first loadData call.
 * setupViews wraps the RecyclerView made by createViews in a SwipeRefreshLayout and creates a
 * DongDongLoader. The loader's pages go to PageLoadCallback, which fills the adapter and updates
 * the paging flags. The first page is requested from the swipe gesture through RefreshListener,
 * from the first load through DelayedRefreshRunnable, and from the back-to-top button.
 * SafeDispatchHandler also requests it when it handles a message. multiSelect only changes the
 * adapter's view mode.
 */
package com.lormemex.zsq.net.goods;

import android.app.Activity;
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
import com.lormemex.lesson.keshi.ActivityHandler;
import com.app.shipei.ProductListAdapter2;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zzb.R;

public class GoodsListFragment extends Okjingdongrongqi {
    public String categoryId;
    public SwipeRefreshLayout refreshLayout;
    DongDongLoader loader;
    ImageButton topButton;
    RecyclerView recyclerView;
    SpanGridLayoutManager layoutManager;
    ProductListAdapter2 adapter;
    AbsoluteLayout rootLayout;
    LinearLayout container;
    /**
     * Built in createViews with the host activity. Dispatching a message through it requests the
     * first page, as long as its activity field is non-null.
     */
    ActivityHandler topHandler;
    boolean loading = false;
    boolean initialized = false;
    boolean hasMore = true;
    Handler handler = new FlagHandler(this);
    /**
     * PageLoadCallback writes both flags: loadingMore becomes true after a non-empty page, and
     * refreshing returns to false whenever any page arrives.
     */
    boolean loadingMore = false;
    boolean refreshing = false;
    public boolean multiSelect;
    RecyclerView.OnScrollListener scrollListener = new GoodsScrollListener(this);
    /**
     * Category id that came with the last page of goods.
     */
    String currentType = "";
    public GoodsListFragment(Context context, String categoryId, boolean multiSelect) {
        super(context);
        this.categoryId = categoryId;
        this.multiSelect = multiSelect;
    }
    @Override
    public void loadData() {
        if (!initialized) {
            setupViews();
            initialized = true;
        }
        // Only one initial refresh is posted while loading stays true.
        if (!loading) {
            loading = true;
            // Runs on the UI thread once the layout is attached; it then shows the spinner and
            // calls reload.
            refreshLayout.post(new DelayedRefreshRunnable(this));
        }
    }
    @Override
    public void reload() {
        // An empty list keeps its loading indicator hidden until PageLoadCallback turns it back on
        // when the page arrives.
        if (adapter.secondaryItems.size() == 0) {
            adapter.setLoadingVisible(false);
        }
        loader.requestFirstPage();
    }
    public void createViews() {
        rootLayout = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);
        container = (LinearLayout) rootLayout.findViewById(R.id.root);
        topButton = (ImageButton) rootLayout.findViewById(R.id.zhiding);
        topButton.setOnClickListener(new TopButtonClickListener(this));
        topButton.setColorFilter(Color.parseColor("#808080"));
        recyclerView = new RecyclerView(getContext());
        recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // If the animator is not a SimpleItemAnimator, the cast throws, and the exception is only
        // logged.
        try {
            ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        layoutManager = new SpanGridLayoutManager(getContext(), 6);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
        recyclerView.addItemDecoration(new GridItemDecoration(this));
        adapter = new ProductListAdapter2(getContext(), true);
        // View mode is 5 for a plain list and 6 when the fragment was created for multi-select.
        adapter.viewMode = 5;
        if (multiSelect) {
            adapter.viewMode = 6;
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(scrollListener);
        // Needs the host context to be an Activity; otherwise the cast throws.
        topHandler = new SafeDispatchHandler(this, (Activity) getContext());
    }
    private void setupViews() {
        // Order matters: refreshLayout wraps the recycler view that createViews made, and
        // PageLoadCallback writes into the adapter made there.
        createViews();
        refreshLayout = new SwipeRefreshLayout(getContext());
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setEnabled(true);
        refreshLayout.addView(recyclerView);
        container.addView(refreshLayout, -1, -1);
        addView(rootLayout, -1, -1);
        loader = new DongDongLoader(categoryId, new PageLoadCallback(this));
        adapter.setLoadingVisible(false);
    }
    @Override
    public ChildRecyclerView getCurrentChildRecyclerView() {
        return (ChildRecyclerView) recyclerView;
    }
}
