package com.lormemex.lesson.keshi;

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

import com.lormemex.zzb.R;

/**
 * Product grid for one category. Category "666" switches loading and the emptiness check to the
 * coupon list.
 */
public class oku54c1u724cu7c7bu522b extends LinearLayout {
    AbsoluteLayout root;
    public String category;
    LinearLayout content;
    RecyclerView recycler;
    View coverView;
    ImageButton topButton;
    public SwipeRefreshLayout refreshLayout;
    public com.lormemex.zsq.net.account.BrandListRequest productLoader;
    public com.lormemex.zsq.net.account.BrandJxRequest couponLoader;
    com.app.shipei.ShopAdapter adapter;

    public oku54c1u724cu7c7bu522b(Context context, String category) {
        super(context);
        this.category = category;
        setUp();
    }

    /**
     * initRecyclerView must run first because it creates recycler, root, content and adapter,
     * which are used below.
     */
    private void setUp(){
        initRecyclerView();
        refreshLayout = new SwipeRefreshLayout(getContext());
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new ProductRefreshListener(this));
        // Pull-to-refresh starts disabled, so the listener cannot fire until it is enabled.
        refreshLayout.setEnabled(false);

        refreshLayout.addView(this.recycler);
        content.addView(refreshLayout, -1, -1);
        addView(root, -1, -1);
        productLoader = new com.lormemex.zsq.net.account.BrandListRequest(category,new ProductPageCallback(this));
        couponLoader = new com.lormemex.zsq.net.account.BrandJxRequest(category,new FeaturedPageCallback(this));
        adapter.bannerHolder.root.setVisibility(View.GONE);
        adapter.setFooterVisible(false);
        adapter.refresh();
    }
    boolean loading = false;
    public void refresh() {
        // Calls are dropped while loading is true; it has to be set back to false before another
        // refresh can start.
        if (loading) {
            return;
        }
        loading = true;
        // Posting defers the refresh until refreshLayout is attached and its queue runs.
        refreshLayout.post(new ProductInitialRefreshTask(this));
    }
    boolean hasMoreData = true;
    protected void loadMore() {
        // "666" checks shopList and loads through couponLoader; any other category uses brandList
        // and productLoader. The footer is hidden while the list is empty.
        if (category.equals("666")){
            if(adapter.shopList.size()==0){
                adapter.setFooterVisible(false);
            }
            couponLoader.loadFirstPage();
        }else{
            if(adapter.brandList.size()==0){
                adapter.setFooterVisible(false);
            }
            productLoader.loadFirstPage();
        }
    }

    public void initRecyclerView(){
        // Inflated with a null parent, so the XML root's layout params are dropped; setUp adds
        // root with -1, -1 (MATCH_PARENT) instead.
        root = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj_jd , null);
        content = (LinearLayout) root.findViewById(R.id.root);
        coverView = root.findViewById(R.id.fugai);
        topButton = (ImageButton) root.findViewById(R.id.zhiding);
        topButton.setOnClickListener(new BackToTopClickListener2(this));
        topButton.setColorFilter(Color.parseColor("#808080"));
        coverView.setOnTouchListener(new HideOnTouchListener(this));
        recycler = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
        // Turns off change cross-fades so item updates redraw in place. The cast throws if another
        // animator type is set, and that failure is only logged.
        try {
            ((android.support.v7.widget.SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Four-column grid; GridSpanSizeLookup decides how many columns each item spans.
        layoutManager = new com.app.shipei.SpanGridLayoutManager(getContext(),4);
        recycler.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
        recycler.addItemDecoration(new ProductItemDecoration(this));
        adapter = new com.app.shipei.ShopAdapter(getContext(),category);
        recycler.setAdapter(adapter);
        // scrollListener is a field initializer, which runs before the constructor body, so it is
        // already set here.
        recycler.setOnScrollListener(scrollListener);
    }

    com.app.shipei.SpanGridLayoutManager layoutManager;
    Handler handler = new RefreshHandler(this);
    boolean scrollIdle = false;
    boolean loadingMore = false;
    RecyclerView.OnScrollListener  scrollListener = new ProductLoadMoreScrollListener(this) ;
}
