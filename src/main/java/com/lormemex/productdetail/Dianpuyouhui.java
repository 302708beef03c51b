package com.lormemex.productdetail;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shipei.HomeAdapter;
import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.SellerGoodsRequest;

import org.json.JSONObject;

/**
 * Deals of one shop (店铺优惠): the shop card that the detail page staged (hunhe -17, under the
 * emptied extra key) and then the shop's goods from SellerGoodsRequest, 20 a page, loading the
 * next page near the end of the list. Extras: biaoti (shop title), leibie (seller id).
 */
public class Dianpuyouhui extends Activity {

    HomeAdapter adapter;
    RecyclerView recyclerView;
    SellerGoodsRequest goodsRequest;
    String title = "";
    String sellerId = "";
    int page = 1;
    boolean hasMore = false;
    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        title = extras.getString("biaoti", "");
        sellerId = extras.getString("leibie", "");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView backText = new TextView(this);
        backText.setText("<  " + title);
        backText.setTextSize(17);
        backText.setTextColor(Color.BLACK);
        backText.setSingleLine(true);
        backText.setGravity(Gravity.CENTER_VERTICAL);
        int pad = DensityUtil.dpToPx(12);
        backText.setPadding(pad, pad, pad, pad);
        backText.setOnClickListener(new PromotionFinishClickListener(this));
        root.addView(backText, -1, -2);

        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeAdapter(this);
        adapter.loggedInMode = true;
        adapter.setShowHeader(false);
        try {
            String shop = extras.getString("");
            if (shop != null && shop.length() > 0) {
                adapter.dataList.add(new JSONObject(shop));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ShopGoodsScrollListener(this));
        root.addView(recyclerView, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);

        goodsRequest = new SellerGoodsRequest(sellerId, new ShopGoodsCallback(this));
        loading = true;
        goodsRequest.loadFirstPage();
    }

    /** Asks for the next page unless one is on its way or the last page was short. */
    void loadNextPage() {
        if (hasMore && !loading) {
            loading = true;
            goodsRequest.loadPage(page + 1);
        }
    }
}
