/*
 * Shows results for one categoryId, narrowed by a keyword label and optional query parameters, as
 * a pull-to-refresh grid backed by FeedAdapter and an ArticleListLoader. The first loadData or
 * setOn搜索 call builds the views and loader, and only loadData also posts one initial refresh.
 * Pages are counted as numbers: onRefreshLoaded resets nextPageKey to "2", each onPageLoaded adds
 * one, and chufajiazai parses it back to an int for loadPage. The inline scrollListener toggles
 * zhiding and calls chufajiazai on scroll-state changes. The setters push keyword, categoryId and
 * query into tixing.
 */
package com.lormemex.zsq.net.goods;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.common.util.DensityUtil;
import com.lormemex.productdetail.Activityjkjby;
import com.lormemex.productdetail.Zhuye;
import com.lormemex.jingdong.huadong.ChildRecyclerView;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.zsq.Jingdong.oku4eacu4e1cu7c7bu522b;
import com.lormemex.lesson.keshi.ActivityHandler;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zsqdlb.util.UrlUtil;
import com.lormemex.zzb.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchResultPage extends Okjingdongrongqi {

    public SwipeRefreshLayout refreshLayout;
    RecyclerView zzBbb;
    SpanGridLayoutManager layoutManager;
    FeedAdapter adapter;
    AbsoluteLayout rootLayout;
    LinearLayout rootH;
    ImageButton zhiding;
    public String categoryId;


     oku4eacu4e1cu7c7bu522b.SearchListener shuaxin;
    ArticleListLoader tixing;
    ActivityHandler dialogHelper;
    /**
     * Set after initPage has run, so loadData and setOn搜索 build the page only once between them.
     */
    boolean hasSucc =false;

    /**
     * Passed to tixing.setLabel when the loader is built, and again by setKeyword once it exists,
     * so a keyword set before the first load still reaches the loader.
     */
    public String keyword = "";
    /**
     * Starts false, so only the first loadData call posts the initial refresh.
     */
    boolean  hasSuccKeyBoard ;
    boolean  scrollChangeDoing = true ;

    Handler  scroolChangeddl = new FlagHandlerC(this);


    /**
     * True when the last page delivered had items; chufajiazai requests more only while it is set.
     */
    boolean hasMorezzbb = false;
    /**
     * Set by chufajiazai before requesting and cleared at the end of either load callback, so
     * requests do not overlap.
     */
    boolean isLoadingMore = false;
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Restarting message 0 on each event means only the last scroll of a burst reaches
            // scroolChangeddl, 50 ms later.
            scrollChangeDoing = false  ;
            scroolChangeddl.removeMessages(0);
            scroolChangeddl.sendEmptyMessageDelayed(0 , 50);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int zuihou = linearLayoutManager.getChildCount();
                if (zuihou > 0) {
                    View v = linearLayoutManager.getChildAt(0);
                    Object o2 = v.getTag();
                    // A first child with no tag ends the handler without changing zhiding.
                    if (o2 == null) {
                        return;
                    }
                    int position22 = Integer.parseInt(o2.toString());

                    // For example, a tag of 9 shows the top button and 8 hides it.
                    if (position22 > 8) {
                        zhiding.setVisibility(View.VISIBLE);
                    } else {
                        zhiding.setVisibility(View.GONE);
                    }

                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
               int zuihou = linearLayoutManager.getChildCount();
                if (zuihou > 0) {
                    View v = linearLayoutManager.getChildAt(0);
                    Object o2 = v.getTag();
                    if (o2 == null) {
                        return;
                    }
                    int position22 = Integer.parseInt(o2.toString());
                    chufajiazai(recyclerView, position22, zuihou, adapter.getItemCount());
                }
            }

        }
    };

    /**
     * hasMorezzbb starts false and becomes true only inside a load callback, after nextPageKey
     * already holds a number, so the parseInt below never sees the initial empty string.
     */
    public void chufajiazai(RecyclerView recyclerView ,int msg ,
                            int lastPositionll,   int itemll
    ) {
        if (hasMorezzbb && !isLoadingMore) {
            isLoadingMore = true;
            tixing.loadPage(Integer.parseInt(nextPageKey));
        }
    }


    /**
     * Number of the next page to fetch, kept as a string: empty until onRefreshLoaded sets "2",
     * then one higher after each onPageLoaded.
     */
    String nextPageKey = "";


    public SearchResultPage(Context context, String categoryId) {
        super(context);
        this.categoryId = categoryId;


    }

    private void initPage() {
        // initViews must come first, since the steps below use zzBbb, rootH and rootLayout, which
        // it creates.
        initViews();
        // 包装成 SwipeRefreshLayout
        refreshLayout = new SwipeRefreshLayout(getContext());
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light
        );
        refreshLayout.setOnRefreshListener(new SwipeRefreshListenerB(this));
        refreshLayout.setEnabled(true);
        refreshLayout.addView(zzBbb);
        rootH.addView(refreshLayout, -1, -1);
        addView(rootLayout, -1, -1);

        // tixing is built after the views, since its callbacks write into adapter, zzBbb and
        // refreshLayout.
        tixing = new ArticleListLoader(  categoryId,new ArticleListLoader.ArticleListCallback() {
            @Override
            public void onRefreshLoaded(JSONArray newNewsPage) {
                // Notifies the host as Activityjkjby, falling back to Zhuye if that throws; a
                // failure of both is only logged.
                try {
                    ((Activityjkjby)getContext()).shuaxin();
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        ((Zhuye)getContext()).refreshLog();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                refreshLayout.setRefreshing(false);
                // Resets paging so the next chufajiazai call asks for page 2.
                nextPageKey = "2";
                // Both adapter lists are rebuilt, dropping earlier results; new items go into
                // pendingItems.
                adapter.items = new ArrayList<>();

                adapter.pendingItems = new ArrayList<>();
                for (int i = 0; i < newNewsPage.length(); i++) {
                    try {
                        adapter.pendingItems.add(newNewsPage.getJSONObject(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapter.setLoadingVisible(true);

                // A non-empty result marks that more may follow; an empty one clears hasMorezzbb,
                // so chufajiazai stops requesting.
                if (newNewsPage.length() > 0) {
                    adapter.setLoadingState(true);
                    hasMorezzbb = true;
                } else {
                    adapter.setLoadingState(false);
                    hasMorezzbb = false;
                }
                zzBbb.scrollToPosition(0);
                adapter.refresh();
                isLoadingMore = false;
            }

            @Override
            public void onPageLoaded(JSONArray newNewsPage) {
                // For example, "2" becomes "3". The key advances even when the page is empty, but
                // hasMorezzbb then stops further requests.
                nextPageKey = String.valueOf(Integer.parseInt(nextPageKey) + 1);
                for (int i = 0; i < newNewsPage.length(); i++) {
                    try {
                        adapter.pendingItems.add(newNewsPage.getJSONObject(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapter.setLoadingVisible(true);
                if (newNewsPage.length() > 0) {
                    adapter.setLoadingState(true);
                    hasMorezzbb = true;
                } else {
                    adapter.setLoadingState(false);
                    hasMorezzbb = false;
                }
                // 这里加载完数据后, 才调用 adapter 去刷新
                adapter.refresh();
                // Cleared last, after the adapter refresh, so the next request can start only once
                // this page is in place.
                isLoadingMore = false;
            }

            public void onError(Exception reason) {

            }

        });
        // Applies a keyword set before the loader existed; setKeyword handles later changes.
        tixing.setLabel(keyword);
        adapter.setLoadingVisible(false);
    }



    @Override
    public void loadData() {
        if (!hasSucc) {
            initPage();
            hasSucc = true;
        }
        if (!hasSuccKeyBoard) {
            hasSuccKeyBoard = true;

            // Posted once, guarded by hasSuccKeyBoard; setOn搜索 builds the page but does not post
            // this.
            refreshLayout.post(new RefreshStarterB(this));


        }
    }


    @Override
    public void reload() {
        // With nothing loaded yet, the loading flag is turned off before asking for the first
        // page.
        if (adapter.pendingItems.size() == 0) {
            adapter.setLoadingVisible(false);
        }
        tixing.loadFirstPage();

    }


    @Override
    public ChildRecyclerView getCurrentChildRecyclerView() {
        return (ChildRecyclerView) zzBbb;
    }

    public void initViews() {

            // 1️⃣ 根布局
            rootLayout = (AbsoluteLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.leibie_bj, null);

        rootH =  (LinearLayout) rootLayout.findViewById(R.id.root);

        zhiding = (ImageButton) rootLayout.findViewById(R.id.zhiding);
        zhiding.setOnClickListener(new BackToTopListenerC(this));
        zhiding.setColorFilter(Color.parseColor("#808080"));

        zzBbb = new RecyclerView(getContext());
        zzBbb.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // If the item animator is not a SimpleItemAnimator, the cast throws, the exception is only
        // logged and change animations stay on.
        try {
            ((android.support.v7.widget.SimpleItemAnimator) zzBbb.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e){
            e.printStackTrace();
        }
        // Six spans per row; FullSpanLookupC gives every item all six.
        layoutManager = new SpanGridLayoutManager(getContext() , 6);
        zzBbb.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new FullSpanLookupC());
        zzBbb.addItemDecoration(new GridSpacingDecorationC());
        adapter = new FeedAdapter(getContext());
        zzBbb.setAdapter(adapter);
         zzBbb.setOnScrollListener(scrollListener);
        // getContext() must be an Activity here, or the cast throws ClassCastException.
        dialogHelper = new RefreshMessageHandlerC(this, (Activity) getContext());
    }


    /**
     * 设置header和底部列表的尺寸
     */
    private class FullSpanLookupC extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            RecyclerView.Adapter adapter = zzBbb.getAdapter();
            int type = adapter.getItemViewType(position);
            // Every view type falls to the default case and gets the full row.
            switch (type) {
                default:
                    return 6; // 默认全宽
            }
        }
    }

    private class GridSpacingDecorationC extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanSize = lp.getSpanSize();

            // Full-width items get no offsets.
            if (spanSize == layoutManager.getSpanCount())
                return;

            int pos = lp.getSpanIndex();

            int space = DensityUtil.dp2px(6);
            // A narrow item in column 0 gets 6 dp on the left, and other columns 6 dp on the
            // right. A span size of 2 adds 6 dp on the inner side too, so both sides get 6 dp.
            // Each narrow item also gets 6 dp below.
            if (pos == 0) {

                outRect.left = space;
                outRect.right = 0;
                if (spanSize == 2) {
                    outRect.right = space;
                }
            } else {

                outRect.left = 0;
                outRect.right = space;
                if (spanSize == 2) {
                    outRect.left = space;//屏幕两侧的两个
                }

            }

            outRect.top = 0;
            outRect.bottom = space;

        }

    }

    /**
     * tixing and zhiding are null until initPage has run, so this needs an earlier loadData or
     * setOn搜索 call.
     */
    public void scrollToTopAndHide() {
        zzBbb.scrollToPosition(0);
        tixing.loadFirstPage();
        zhiding.setVisibility(View.GONE);

    }


    /**
     * Builds the page if no earlier loadData or setOn搜索 call has, then stores the listener; unlike
     * loadData, it posts no initial refresh.
     */
    public void setOn搜索(oku4eacu4e1cu7c7bu522b.SearchListener onRefreshListener) {
        if (!hasSucc) {
            initPage();
            hasSucc = true;
        }
        this.shuaxin = onRefreshListener;
    }


    /**
     * Reloads the first page with whatever label and extra parameters tixing holds; the page must
     * already be built.
     */
    public void shuaxinshaixuan (  ){
        tixing.loadFirstPage();

    }
    /**
     * An empty query clears the extra parameters. Any other query becomes "&keyword=" followed by
     * its UTF-8 URL encoding. This method does not reload, and it needs tixing to exist.
     */
    public void shaixuansousuo(String query){
        if (query.length()==0){
            tixing.setExtraParams("");
        } else {
            tixing.setExtraParams("&keyword=" + UrlUtil.urlEncode(query, "utf-8"));
        }

    }

    /**
     * Can be called before the page is built: the keyword is stored, and initPage passes it to
     * tixing then.
     */
    public void setKeyword(String keyword) {

        this.keyword =keyword  ;
        if (tixing!=null) {
            tixing.setLabel(  this.keyword );

        }
    }

    /**
     * Updates the page field and, once the loader exists, tixing.categoryId as well; before that,
     * initPage builds tixing from this field.
     */
    public void setCategoryId(String categoryId) {

        this.categoryId = categoryId;
        if (tixing!=null) {
            tixing.categoryId = categoryId;
        }

    }
}
