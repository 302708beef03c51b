/*
 * Shows search results through a SearchResultPage placed inside an absolute-layout container. That
 * container also holds an empty placeholder, inflated from baoqian_kb, and a loading overlay. The
 * tree is built once in the constructor. setKeyword and checkKeywordChanged both show the overlay
 * and call load. load takes the current keyword from the shared SearchFilter, passes it with
 * shaixuansousuo, and then calls reload on the page.
 */
package com.lormemex.dftb.sousuo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;

import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.goods.SearchResultPage;
import com.lormemex.zzb.R;

public class XianbaoSearchView extends SearchBaseView {

    String tbcGoodsUrl = "";
    String superSearchUrl = "";
    String baseUrl = "";
    /**
     * The keyword last passed to the result page; checkKeywordChanged compares the filter's
     * keyword against it.
     */
    String keyword = "";

    /**
     * Public so that other code can reach the result page directly.
     */
    public SearchResultPage resultPage;
    AbsoluteLayout container;
    View loadingView;
    View emptyView;
    LinearLayout rootLayout;
    SearchFilter keywordSource;


    @Override
    public void setKeyword(String k){
        //  先保存
        keyword = k;
        // load replaces k with the SearchFilter's keyword, so the filter decides what is searched.
        loadingView.setVisibility(VISIBLE);
        load();
    }


    public XianbaoSearchView(Context context, boolean b, SearchFilter searchFilter) {
        super(context, searchFilter);
        keywordSource = searchFilter;
        initViews();
    }
    public void initUrls(){
        tbcGoodsUrl = UrlUtils.decryptString("") + "/v1//app/classify/getTbcGoods";

        superSearchUrl = UrlUtils.decryptString("") + "/v1/app/good/superSearchGood";

        baseUrl = UrlUtils.decryptString("");
    }
    private void initViews() {
        initUrls();
        setBackgroundColor(Color.WHITE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The container is inflated without a parent and is attached to this view only after its
        // children are added.
        container = (AbsoluteLayout) inflater.inflate(R.layout.leibie_bj, null);

        // The container must exist before this call, which adds the placeholders to it.
        this.initPlaceholders();
        rootLayout = (LinearLayout) this.container.findViewById(R.id.root);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        this.resultPage = new SearchResultPage(getContext(),"");
        this.resultPage.setOn搜索(new SearchStateListener(this));
        this.rootLayout.addView(this.resultPage, -1, -1);
        addView(this.container, -1, -1);
    }


    public void initPlaceholders() {
        this.emptyView = LayoutInflater.from(getContext()).inflate(R.layout.baoqian_kb, null);
        this.emptyView.setVisibility(GONE);
        // Index 0 keeps the empty view underneath the inflated content, while the loading view
        // added next stays on top.
        this.container.addView(this.emptyView, 0, new AbsoluteLayout.LayoutParams(-1, -1, 0, 0));
        this.loadingView = LayoutInflater.from(getContext()).inflate(R.layout.jrt_dengdai, null);
        this.loadingView.setVisibility(GONE);
        this.container.addView(this.loadingView, -1, -1);
    }
    @Override
    public void refresh() {

    }
    @Override
    public void load() {

        this.emptyView.setVisibility(GONE);

        this.keyword = keywordSource.getKeyword();
        this.resultPage.shaixuansousuo(this.keyword);
        this.resultPage.reload();
    }

    @Override
    public void checkKeywordChanged(){

        // The page is reloaded only when the filter's keyword has changed since the last load.
        if (!this.keyword.equals(keywordSource.getKeyword())) {
            loadingView.setVisibility(VISIBLE);
            load();
        }
    }


}
