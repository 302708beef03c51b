/*
 * Draws the keyword suggestions for the search box into historyFlowAlt. Replies whose page differs
 * from activity.pageIndex are dropped, the text around the JSON is cut off, and each entry of the
 * result array becomes a clickable tag from its first element with HTML markup removed. Byte
 * results are ignored.
 */
package com.lormemex.productdetail;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsqdlb.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索推荐请求回调
 */
class SearchSuggestionCallback2 implements TextResultListener {

    final XbSousuo activity;

    SearchSuggestionCallback2(XbSousuo activity) {
        this.activity = activity;
    }

    @Override
    public void onBytesLoaded(byte[] bytes, String contentType, int page) {

    }

    @Override
    public void onTextLoaded(String text, String contentType, int page) {

        // pageIndex moves on with each request, so only the reply to the newest one is drawn.
        if (page != activity.pageIndex) {
            return;
        }

        //如果返回数据有格式问题，可能会出现异常
        //取返回数据关键字范围
        int start = StringUtil.indexOfFrom(text, "(", 0) + 1;
        // start lies just after the first "(" and end counts the characters from there up to, not
        // including, the last one; e.g. a 17-character reply with "(" at index 2 gives start 3 and
        // end 13.
        int end = text.length() - start - 1;
        String result = StringUtil.mid(text, start, end);

        try {
            JSONObject obj = new JSONObject(result);
            JSONArray keywordList = obj.getJSONArray("result");

            // Old tags are removed only after the JSON and its result array have parsed, so a
            // reply that fails there keeps the previous suggestions.
            activity.historyFlowAlt.removeAllViews();

            for (int i = 0; i < keywordList.length(); i++) {
                JSONArray keywordArray = keywordList.getJSONArray(i);
                String keyword = Html.fromHtml(keywordArray.getString(0)).toString();

                TextView tagView = activity.createHistoryTag(keyword);
                tagView.setOnClickListener(activity.historyClickListener);
                activity.historyFlowAlt.addView(tagView, new ViewGroup.MarginLayoutParams(-2, -2));
            }

            activity.historyFlowAlt.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
