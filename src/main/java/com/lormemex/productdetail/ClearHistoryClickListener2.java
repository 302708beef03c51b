/*
 * Wipes the search history: clears the static XbSousuo.historyStore table, removes every tag from
 * historyFlow and sets historyView GONE so it takes no space.
 */
package com.lormemex.productdetail;

import android.view.View;

/**
 * 清除搜索历史按钮点击事件
 */
class ClearHistoryClickListener2 implements View.OnClickListener {

    final XbSousuo activity;

    ClearHistoryClickListener2(XbSousuo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        XbSousuo.historyStore.clearTable();
        activity.historyFlow.removeAllViews();
        activity.historyView.setVisibility(View.GONE);
    }
}
