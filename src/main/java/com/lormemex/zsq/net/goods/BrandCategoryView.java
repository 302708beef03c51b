/*
 * Shows one brand category as a pull-to-refresh product grid whose views are built only on the
 * first loadData call. setupViews wraps the RecyclerView made by createViews in a
 * SwipeRefreshLayout inside an inflated layout, then creates a BrandLoader whose results go to
 * ListResultCallback. ScrollListener works against the shared fields loadingMore, refreshing,
 * hasMore, currentKey and topButton to page and to show the back-to-top button. reload asks the
 * loader for the first page again. The fields are package-private so these helper classes can read
 * and write them.
 */
package com.lormemex.zsq.net.goods;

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
import com.app.shipei.ProductListAdapter2;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zzb.R;

public class BrandCategoryView extends Okjingdongrongqi {
    public String categoryId;
    public SwipeRefreshLayout refreshLayout;
    BrandLoader loader;
    ImageButton topButton;
    RecyclerView recyclerView;
    SpanGridLayoutManager layoutManager;
    ProductListAdapter2 adapter;
    AbsoluteLayout rootLayout;
    LinearLayout container;
    /**
     * Guards loadData, so the refresh runnable is not posted again while this stays true.
     */
    boolean loading = false;
    boolean initialized = false;
    /**
     * ScrollListener sets this false on every scroll, and DelayedScrollHandler sets it back to
     * true 50 ms after scrolling stops.
     */
    boolean hasMore = true;
    Handler handler = new DelayedScrollHandler(this);
    /**
     * ScrollListener reads loadingMore and refreshing together: it requests a next page only when
     * loadingMore is true and refreshing is false.
     */
    boolean loadingMore = false;
    boolean refreshing = false;
    RecyclerView.OnScrollListener scrollListener = new ScrollListener(this);
    /**
     * Key that ScrollListener passes to requestNextPage.
     */
    String currentKey = "";

    public BrandCategoryView(Context context, String categoryId) {
        super(context);
        this.categoryId = categoryId;
    }
    @Override
    public void loadData() {
        // Views are built on first use, so a page that is never shown creates no views and no
        // loader.
        if (!initialized) {
            setupViews();
            initialized = true;
        }
        if (!loading) {
            loading = true;
            // Posting runs the start on the UI thread after the current pass, once the refresh
            // layout is attached.
            refreshLayout.post(new RefreshStartRunnable(this));
        }
    }
    @Override
    public void reload() {
        // With nothing loaded yet, the loading indicator is hidden before the first page is
        // requested again.
        if (adapter.secondaryItems.size() == 0) {
            adapter.setLoadingVisible(false);
        }
        loader.requestFirstPage();
    }
    public void createViews() {
        rootLayout = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);
        container = (LinearLayout) rootLayout.findViewById(R.id.root);
        topButton = (ImageButton) rootLayout.findViewById(R.id.zhiding);
        topButton.setOnClickListener(new BackToTopClickListener(this));
        topButton.setColorFilter(Color.parseColor("#808080"));
        recyclerView = new RecyclerView(getContext());
        recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The cast throws, and is only logged, when the animator is not a SimpleItemAnimator.
        // Turning change animations off stops rows from flashing when they are rebound.
        try {
            ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Six-span grid, where HeaderSpanSizeLookup decides how many spans each position takes.
        layoutManager = new SpanGridLayoutManager(getContext(), 6);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this));
        recyclerView.addItemDecoration(new GridSpacingDecoration2(this));
        adapter = new ProductListAdapter2(getContext(), true);
        adapter.viewMode = 9;
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(scrollListener);
    }
    private void setupViews() {
        // createViews must run first, because the steps below use the recycler view and container
        // it sets.
        createViews();
        refreshLayout = new SwipeRefreshLayout(getContext());
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new CategoryRefreshListener(this));
        refreshLayout.setEnabled(true);
        refreshLayout.addView(recyclerView);
        container.addView(refreshLayout, -1, -1);
        addView(rootLayout, -1, -1);
        // The loader is bound to the categoryId fixed at construction.
        loader = new BrandLoader(categoryId, new ListResultCallback(this));
        adapter.setLoadingVisible(false);
    }
    @Override
    public ChildRecyclerView getCurrentChildRecyclerView() {
        return (ChildRecyclerView) recyclerView;
    }
}
