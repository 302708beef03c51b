package com.lormemex.zsq.net.category.grid;

import com.lormemex.productdetail.Activityjkjby;
import com.lormemex.productdetail.Zhuye;
import com.lormemex.productdetail.application;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class PromoteResultCallback implements PromoteListRequest.PromoteCallback {
    final oku8d85u7ea7u7206u6b3eu53efu89c6 owner;

    PromoteResultCallback(oku8d85u7ea7u7206u6b3eu53efu89c6 owner) {
        this.owner = owner;
    }

    @Override
    public void appendItems(JSONArray array, String nextPageKey) {
        owner.pageKey = nextPageKey;
        for (int i = 0; i < array.length(); i++) {
            try {
                owner.adapter.secondaryItems.add(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.adapter.setLoadingVisible(true);
        if (array.length() >= 20) {
            owner.adapter.setFooterLoading(true);
            owner.hasMore = true;
        } else {
            owner.adapter.setFooterLoading(false);
            owner.hasMore = false;
        }
        owner.adapter.notifyAllItemsChanged();
        owner.loadingMore = false;
    }

    @Override
    public void replaceItems(JSONArray array, String nextPageKey) {
        try {
            ((Activityjkjby) owner.getContext()).shuaxin();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ((Zhuye) owner.getContext()).refreshLog();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        owner.refreshLayout.setRefreshing(false);
        owner.pageKey = nextPageKey;
        owner.adapter.primaryItems = new ArrayList();
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        owner.adapter.secondaryItems = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            try {
                String string = application.extractDigits(array.getJSONObject(i).optString("feeText"));
                if (string.length() > 0) {
                    double exp = Double.parseDouble(string);
                    if (!Double.isNaN(exp)) {
                        array.getJSONObject(i).put("buy_brokerage", decimalFormat.format(exp / 0.5281d * 0.81d));
                    }
                }
                owner.adapter.secondaryItems.add(array.getJSONObject(i));
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        }
        owner.adapter.setLoadingVisible(true);
        if (array.length() >= 20) {
            owner.adapter.setFooterLoading(true);
            owner.hasMore = true;
        } else {
            owner.adapter.setFooterLoading(false);
            owner.hasMore = false;
        }
        owner.recyclerView.scrollToPosition(0);
        owner.adapter.notifyAllItemsChanged();
        owner.loadingMore = false;
    }
}
