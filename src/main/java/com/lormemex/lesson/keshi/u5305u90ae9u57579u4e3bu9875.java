package com.lormemex.lesson.keshi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.common.util.DensityUtil;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.jingdong.huadong.ParentRecyclerView;
import com.lormemex.zsq.sharedialog.FlowChoiceDialog;
import com.lormemex.zsq.net.account.CategoryLoader;
import com.app.shipei.ProductListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class u5305u90ae9u57579u4e3bu9875 extends LinearLayout {

    ParentRecyclerView recyclerView;
    VpSwipeRefreshLayout refreshLayout;
    String[] categoryTitles = {"精选", "女装", "男装", "内衣", "美妆", "鞋包配饰", "母婴", "居家", "美食", "数码家电", "文体车品",};
    FlowChoiceDialog chatHelper;
    ProductListAdapter adapter;
    RecyclerView.OnScrollListener scrollListener = new LinearScrollListener2(this);
    CategoryLoader dataRequest;
    List<Okjingdongrongqi> categoryViews;

    public u5305u90ae9u57579u4e3bu9875(Context context) {
        super(context);
        initViews();

    }


    private void initViews() {

        recyclerView = new ParentRecyclerView(getContext());
        try{
            // Wrapped so that a failure to reach the item animator does not stop the rest of the
            // setup.
            ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }catch(Exception e){e.printStackTrace();}
        recyclerView.initLayoutManager();


        adapter = new ProductListAdapter(getContext());
        adapter.initHeader();
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(scrollListener);

        refreshLayout =  new VpSwipeRefreshLayout(getContext());
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);
        refreshLayout.setProgressViewOffset(true, DensityUtil.toPx(30), DensityUtil.toPx(80));
        refreshLayout.setOnRefreshListener(new LinearRefreshListener(this));
        refreshLayout.setEnabled(true);
        refreshLayout.addView(recyclerView);

        addView(refreshLayout, -1, -1);







        dataRequest = new CategoryLoader("", null);

        // Rows go into the adapter in a fixed order: "hunhe" -20, then -21 with the navigation
        // array, then -78, and after that the category tabs in the header.
        try {
            JSONObject        recyclerHeadeData = new JSONObject();
            recyclerHeadeData.put("hunhe", -20);
            adapter.items.add(recyclerHeadeData);
        } catch (org.json.JSONException e) { e.printStackTrace(); }


        // If the category JSON fails to parse, no navigation row, -78 row or tabs are added, and
        // categoryTitles keeps its built-in list.
        try {
            JSONObject newnineCategory = new JSONObject( dataRequest.getNineCategories() );


            //导航
            try {
                JSONObject    recyclerNavigation = new JSONObject();
                recyclerNavigation.put("hunhe", -21);
                recyclerNavigation.put("navigation", newnineCategory.getJSONObject("data").getJSONArray("navigation"));

                adapter.items.add(recyclerNavigation);
            } catch (org.json.JSONException e) { e.printStackTrace(); }


            try {
                JSONObject        recyclerheadImageData = new JSONObject();
                recyclerheadImageData.put("hunhe", -78);
                adapter.items.add(recyclerheadImageData);
            } catch (org.json.JSONException e) { e.printStackTrace(); }

            JSONArray categoryArr = newnineCategory.getJSONObject("data").getJSONArray("category");

            // The server's titles replace the built-in defaults, and the array length matches
            // categoryViews.
            categoryTitles =new String[categoryArr.length()];
            categoryViews = new ArrayList<>();


            for (int i = 0; i < categoryArr.length(); i++) {
                JSONObject cat = categoryArr.getJSONObject(i);

                categoryTitles[i] = cat.optString("title");

                SubCategoryPage categoryPage = new SubCategoryPage(getContext(), cat.optString("id"), false);

                categoryViews.add(categoryPage);
            }


            // At least one category is required here. Only the first page loads now; the others
            // are set up but not loaded.
            categoryViews.get(0).loadData();


            adapter.headerHolder.setupTabs(categoryViews, categoryTitles);
            adapter.headerHolder.tabLayout.setVisibility(View.VISIBLE);

            adapter.headerHolder.menuButton.setOnClickListener(new TabPopupClickListener( this));

        } catch (JSONException e) {
            e.printStackTrace();
        }


        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
        // A single notify runs after all header rows have been added.
        adapter.notifyDataSetChanged();


    }


    /**
     * Pull-to-refresh reloads only the tab that is currently selected, not the whole list.
     */
    protected void reloadData() {
        adapter.headerHolder.getSelectedPage().reload();

    }

    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }
}
