/*
 * Receives suggestion responses for KbSousuo, keeps only the reply to the newest request id,
 * strips the JSONP wrapper, and fills suggestContainer with one clickable view per entry of the
 * result array.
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

class SearchResultCallback implements TextResultListener
{
    final KbSousuo owner;
    SearchResultCallback(KbSousuo owner) {
        this.owner=owner;
    }

    @Override
    public void onBytesLoaded(byte[] data, String info, int requestId)
    {
    }

    @Override
    public void onTextLoaded(String response, String info, int requestId)
    {
        int index = 0;
        // SearchSuggestHandler increments requestId before each request, so replies to earlier
        // keystrokes fail this check and are dropped.
        if (requestId == owner.requestId) {
            // 去掉 JSONP 回调包装
            int start = StringUtil.indexOfFrom(response, "(", 0) + 1;
            // start is one past the first "(" and the length argument is the total minus start
            // minus one: for f({}) of length 5, start is 2 and the length is 2, which with mid
            // taking a start and a length covers {}.
            String json = StringUtil.mid(response, start, response.length() - start - 1);
            try {
                JSONArray jsonArray = new JSONObject(json).getJSONArray("result");
                // Old suggestions are cleared only after the result array parses, so a malformed
                // reply leaves the previous list in place.
                owner.suggestContainer.removeAllViews();
                for (; index < jsonArray.length(); index++) {
                    // Each entry is itself an array whose first string is HTML, reduced to plain
                    // text before display.
                    TextView textView = owner.createSuggestView(Html.fromHtml(jsonArray.getJSONArray(index).getString(0)).toString());
                    textView.setOnClickListener(owner.tagClickListener);
                    owner.suggestContainer.addView(textView, new ViewGroup.MarginLayoutParams(-2, -2));
                }
                owner.suggestContainer.setVisibility(View.VISIBLE);
                return;
            } catch (JSONException e) {
                // If an entry fails partway through, the views already added stay, but the
                // container is not made visible.
                e.printStackTrace();
            }
        }
    }

}
