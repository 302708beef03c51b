package com.lormemex.dftb.sousuo;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormemex.lesson.keshi.Gaojishaixuan2;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.UserSession;
import com.app.shipei.HomeAdapter;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.UrlUtil;
import com.lormemex.zzb.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectSearchView extends SearchBaseView implements Gaojishaixuan2.FilterListener,TextResultListener {
    String tbcGoodsUrl = "";
    String baseUrl = "";
    String superSearchUrl = "";
    String keyword = "";
    boolean isLoadingMore = false;
    boolean isRefreshing = false;
    boolean autoSearch = true;
    Handler handler = new ScrollResetHandler(this);
    String searchParams = "";
    RecyclerView.OnScrollListener scrollListener = new LoadMoreScrollListener(this);
    View.OnClickListener sortTabClickListener = new FilterTabClickListener(this);

    View emptyView;
    SwipeRefreshLayout refreshLayout;

    HomeAdapter adapter;

    LinearLayout rootLayout;
    //  筛选条件   父容器
    AbsoluteLayout container;
    RecyclerView recyclerView;

    View sortPanel;
    View sortPanelSpacer;
    TextView sortTab1;
    TextView sortTab2;
    TextView sortTab3;
    TextView sortTab4;
    Gaojishaixuan2 filterView;
    View loadingView;
    ImageButton scrollTopButton;

    SearchFilter keywordSource;


    @Override
    public void setKeyword(String k){
        //  先保存
        keyword = k;
        if(autoSearch)
            resetList();
    }


    private void resetList() {

        //  应该判断下   旧的关键词没获取到商品时   才显示  加载中
        if(adapter.dataList.size() == 0)
            this.loadingView.setVisibility(VISIBLE);
        adapter.dataList = new ArrayList<>();
        adapter.refreshAll();
        this.scrollTopButton.setVisibility(GONE);
        load();

        isRefreshing = false;

        adapter.setShowHeader(false);
    }


    /**
     *  tbc
     */
    boolean tbcMode = true;
    public SelectSearchView(Context context, boolean b, SearchFilter searchFilter) {
        super(context, searchFilter);
        tbcMode = b;
        keywordSource = searchFilter;
        initViews();
    }
    public void initUrls(){
        tbcGoodsUrl = UrlUtils.decryptString("") + "/v1/app/good/getTbcGoods";

        superSearchUrl = UrlUtils.decryptString("") + "/v1/app/good/superSearchGood";

        baseUrl = UrlUtils.decryptString("");
    }
    private void initViews() {
        initUrls();
        setBackgroundColor(Color.WHITE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        container = (AbsoluteLayout) inflater.inflate(R.layout.leibie_bj, null);

        this.initSortViews();
        this.rootLayout = (LinearLayout) this.container.findViewById(R.id.root);
        this.rootLayout.setOrientation(LinearLayout.VERTICAL);

        this.filterView = new Gaojishaixuan2(getContext(), this);
        this.filterView.filterHeader.setVisibility(GONE);
        this.rootLayout.addView(this.filterView, -1, -2);

        addView(this.container, -1, -1);

        if(!tbcMode)
            filterView.selectSuperSearch();
        this.scrollTopButton = (ImageButton) this.container.findViewById(R.id.zhiding);
        this.scrollTopButton.setOnClickListener(new ScrollTopClickListener(this));
        this.scrollTopButton.setColorFilter(Color.parseColor("#808080"));

        this.recyclerView = new RecyclerView(getContext());
        try {
            ((SimpleItemAnimator) this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SpanGridLayoutManager spanGridLayoutManager = new SpanGridLayoutManager(getContext(), 2);
        this.recyclerView.setLayoutManager(spanGridLayoutManager);
        spanGridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, spanGridLayoutManager));
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(this, spanGridLayoutManager));
        this.adapter = new HomeAdapter(getContext());
        this.adapter.isLoading = this.isLoadingMore = false;
        this.adapter.setLoadingState(false);
        this.isRefreshing = true;
        this.recyclerView.setAdapter(this.adapter);
        setupRefresh(this.recyclerView, 56);

        this.adapter.setShowHeader(false);
    }

    public void setupRefresh(RecyclerView recyclerView, int tag) {
        this.refreshLayout = new SwipeRefreshLayout(getContext());
        recyclerView.setTag(Integer.valueOf(tag));
        this.refreshLayout.setTag(Integer.valueOf(tag));
        this.refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        this.refreshLayout.setOnRefreshListener(new RefreshListener(this));
        this.refreshLayout.setEnabled(true);
        this.refreshLayout.addView(recyclerView);
        recyclerView.setOnScrollListener(this.scrollListener);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        layoutParams.weight = 1.0f;
        this.rootLayout.addView(this.refreshLayout, layoutParams);
    }


    //筛选框改变事件
    @Override
    public void onFilterChanged() {
        refresh();
    }
    @Override
    public void onSortTabSelected(View view, int position) {
        this.sortTab1.setTextColor(Color.parseColor("#999999"));
        this.sortTab2.setTextColor(Color.parseColor("#999999"));
        this.sortTab3.setTextColor(Color.parseColor("#999999"));
        this.sortTab4.setTextColor(Color.parseColor("#999999"));
        switch (position) {
            case 0:
                this.sortTab1.setTextColor(Color.parseColor("#F42F19"));
                break;
            case 1:
                this.sortTab2.setTextColor(Color.parseColor("#F42F19"));
                break;
            case 2:
                this.sortTab3.setTextColor(Color.parseColor("#F42F19"));
                break;
            case 3:
                this.sortTab4.setTextColor(Color.parseColor("#F42F19"));
                break;
        }
        this.sortPanel.setVisibility(View.VISIBLE);
        try {
            int[] location = new int[2];
            this.filterView.getLocationInWindow(location);
            ((LinearLayout.LayoutParams) this.sortPanelSpacer.getLayoutParams()).height = this.filterView.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBytesLoaded(byte[] bytes, String tag, int errorCode) {
        if (bytes != null) {
            onTextLoaded(new String(bytes), tag, errorCode);
        }else {
            onTextLoaded("", tag, errorCode);
        }
    }
    @Override
    public void onTextLoaded(String result, String tag, int errorCode) {
        // tag is the keyword the request was sent for: a late reply to an earlier keyword is dropped
        if (!this.keyword.equals(tag)) return;
        if (errorCode == 1000) {
            int offsetCode = errorCode - 1000;
            if (this.adapter.dataList.size() > 0 || this.isRefreshing) {
                this.refreshLayout.setRefreshing(false);
                this.isRefreshing = false;
            }
            this.adapter.dataList = new ArrayList<>();
            this.loadingView.setVisibility(INVISIBLE);
            onTextLoaded(result, tag, errorCode + 1000);
        }
        if (errorCode == 2000) {
            if (this.adapter.dataList.size() > 0 || this.isRefreshing) {
                this.isRefreshing = false;
            }
            this.isLoadingMore = false;
            this.adapter.hasMoreData = false;
            try {
                JSONArray jsonArray = new JSONObject(result).getJSONArray("data");
                if(this.adapter.dataList.size() == 0&&jsonArray.length()==0){
                    keywordSource.setFilterIndex(-1);
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    this.adapter.dataList.add(jsonArray.getJSONObject(i));
                }
                if (jsonArray.length() == 20) {
                    this.adapter.isLoading = true;
                    this.adapter.setLoadingState(true);
                } else {
                    this.adapter.isLoading = false;
                    this.adapter.setLoadingState(false);
                }
                this.adapter.refreshAll();
            } catch (JSONException e) {
                e.printStackTrace();
                this.adapter.isLoading = false;
                this.adapter.setLoadingState(false);
                this.adapter.refreshAll();
            }
            if (this.adapter.dataList.size() == 0) {
                this.emptyView.setVisibility(VISIBLE);
                this.adapter.setShowHeader(false);

            } else {
                this.adapter.setShowHeader(true);
                this.emptyView.setVisibility(GONE);
            }
            keywordSource.setFilterIndex(this.adapter.dataList.size());
        }
        if (errorCode == 1001) {
            if (this.adapter.dataList.size() > 0 || this.isRefreshing) {
                this.refreshLayout.setRefreshing(false);
                this.isRefreshing = false;
            }
            this.adapter.dataList = new ArrayList<>();
            this.loadingView.setVisibility(INVISIBLE);
            onTextLoaded(result, tag, errorCode + 1000);
        }
        if (errorCode == 2001) {
            if (this.adapter.dataList.size() > 0 || this.isRefreshing) {
                this.isRefreshing = false;
            }
            this.isLoadingMore = false;
            this.adapter.hasMoreData = false;
            try {
                JSONArray jsonArray = new JSONObject(result).getJSONObject("data").getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {

                    this.adapter.dataList.add(jsonArray.getJSONObject(i));
                }
                if (jsonArray.length() == 20) {
                    this.adapter.isLoading = true;
                    this.adapter.setLoadingState(true);
                } else {
                    this.adapter.isLoading = false;
                    this.adapter.setLoadingState(false);
                }
                this.adapter.refreshAll();

            } catch (JSONException e) {
                e.printStackTrace();
                this.adapter.isLoading = false;
                this.adapter.setLoadingState(false);
                this.adapter.refreshAll();
            }
            if (this.adapter.dataList.size() == 0) {
                this.emptyView.setVisibility(VISIBLE);
                this.adapter.setShowHeader(false);
            } else {
                this.adapter.setShowHeader(true);
                this.emptyView.setVisibility(GONE);
            }
        }
    }
    @Override
    public void load() {
        this.keyword = keywordSource.getKeyword();
        this.adapter.isLoading = false;
        this.adapter.setLoadingState(true);
        this.emptyView.setVisibility(GONE);
        this.searchParams = this.filterView.get搜索参数();

        if (this.tbcMode) {
            String query = "limit=20&offset=0&keyword=" + UrlUtil.urlEncode(this.keyword, "utf-8") + this.searchParams;
            String[] headerNames = {"token"};
            String[] headerValues = {UserSession.getToken()};
            String url = tbcGoodsUrl + "?" + query + "&timestamp=" + DateUtil.getTimestamp(2);

            sendRequest(1000, url + UrlUtils.signQuery(url), null, headerNames, headerValues, "UTF-8", 5000, "GET", true);

        } else {
            String query = "page=1&keyword=" + UrlUtil.urlEncode(this.keyword, "utf-8") + this.searchParams;
            String[] headerNames = {"token"};
            String[] headerValues = {UserSession.getToken()};
            String url = superSearchUrl + "?" + query + "&timestamp=" + DateUtil.getTimestamp(2);
            sendRequest(1001, url + UrlUtils.signQuery(url), null, headerNames, headerValues, "UTF-8", 10000, "GET", true);

        }

    }
    public void initSortViews() {
        this.emptyView = LayoutInflater.from(getContext()).inflate(R.layout.baoqian, null);
        this.emptyView.setVisibility(GONE);
        this.container.addView(this.emptyView, 0, new AbsoluteLayout.LayoutParams(-1, -1, 0, 0));
        this.sortPanel = LayoutInflater.from(getContext()).inflate(R.layout.zonghe_xaing_bj, null);
        this.sortPanel.setVisibility(GONE);
        this.container.addView(this.sortPanel, -1, -1);
        this.loadingView = LayoutInflater.from(getContext()).inflate(R.layout.jrt_dengdai, null);
        this.loadingView.setVisibility(GONE);
        this.container.addView(this.loadingView, -1, -1);


        this.sortPanelSpacer = this.sortPanel.findViewById(R.id.zonghe_xaing_ks);
        this.sortTab1 = (TextView) this.sortPanel.findViewById(R.id.leibie_tab_zongge1);
        this.sortTab2 = (TextView) this.sortPanel.findViewById(R.id.leibie_tab_zongge2);
        this.sortTab3 = (TextView) this.sortPanel.findViewById(R.id.leibie_tab_zongge3);
        this.sortTab4 = (TextView) this.sortPanel.findViewById(R.id.leibie_tab_zongge4);

        this.sortPanel.setOnTouchListener(new HideTabTouchListener(this));
        this.sortTab1.setOnClickListener(this.sortTabClickListener);
        this.sortTab2.setOnClickListener(this.sortTabClickListener);
        this.sortTab3.setOnClickListener(this.sortTabClickListener);
        this.sortTab4.setOnClickListener(this.sortTabClickListener);
    }


    public void sendRequest(int requestCode, String url, byte[] body, String[] headerNames, String[] headerValues, String charset, int timeout, String method, boolean async) {
        new HttpRequest(requestCode, url, body, headerNames, headerValues, charset, timeout, this, method, async, this.keyword);
    }

    @Override
    public void checkKeywordChanged(){
        // 关键字有变化时重新加载

        if (!this.keyword.equals(keywordSource.getKeyword())) {
            resetList();
        }

    }

    @Override
    public void refresh() {
        if (!this.filterView.isLocked()) {
            this.tbcMode = this.filterView.isTbcMode();
            this.searchParams = this.filterView.get搜索参数();
            resetList();
        }
    }


}
