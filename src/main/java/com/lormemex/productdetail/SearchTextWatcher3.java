/*
 * Reacts to edits of XbSousuo.editText. Non-empty text that differs from lastKeyword replaces it
 * and reschedules message 99 on the activity handler 50 ms later. Clearing the box hides the
 * suggestion flow and, when lastKeyword was non-empty, resets it and rebuilds the history tags
 * from historyStore, hiding historyView if there are none.
 */
package com.lormemex.productdetail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 搜索框文本变化监听
 */
class SearchTextWatcher3 implements TextWatcher {

    final XbSousuo activity;

    SearchTextWatcher3(XbSousuo activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (activity.editText.getText().toString().length() > 0) {
            // 搜索框文本有内容
            if (!activity.lastKeyword.equals(activity.editText.getText().toString())) {
                activity.lastKeyword = activity.editText.getText().toString();

                // Removing a pending 99 first means a burst of edits within 50 ms sends only one
                // message; e.g. typing "ab" quickly leads to one message for "ab".
                activity.handler.removeMessages(99);
                activity.handler.sendEmptyMessageDelayed(99, 50);
            }
        } else {
            // 搜索框文本无内容
            // 隐藏推荐窗
            activity.historyFlowAlt.setVisibility(View.GONE);
            // 确认上次内容不为空
            if (activity.lastKeyword.length() > 0) {
                // 更改上次内容
                activity.lastKeyword = "";
                // 清空搜索历史
                activity.historyFlow.removeAllViews();
                // 重新加载搜索历史
                List dataRows = XbSousuo.historyStore.queryRecent();
                // 如果有搜索历史
                if (dataRows.size() > 0) {
                    for (int i = 0; i < dataRows.size(); i++) {

                        // Each row is read as a Map and its title taken from the key shown; a row
                        // without that key would throw on toString.
                        TextView itemView = activity.createHistoryTag(((Map) dataRows.get(i)).get("标题").toString());
                        itemView.setOnClickListener(activity.historyClickListener);
                        // Tags are inserted at index i, keeping the order in which queryRecent
                        // returned the rows.
                        activity.historyFlow.addView(itemView, i, new ViewGroup.MarginLayoutParams(-2, -2));
                    }

                    activity.historyView.setVisibility(View.VISIBLE);
                } else {
                    // 无搜索历史
                    //清除关键字时重置隐藏历史标签
                    activity.historyView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
