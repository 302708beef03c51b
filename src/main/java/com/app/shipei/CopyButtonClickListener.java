/*
 * Handles the copy button of a reward post. Text without the tkl or order-link placeholders is
 * copied at once. Text with either placeholder needs a logged-in session, a goods-detail request
 * through ItemDetailCallback2 and a short URL before anything is copied. Without a session the
 * login activity opens and nothing is copied.
 */
package com.app.shipei;

import android.content.Intent;
import android.view.View;

import com.common.util.DensityUtil;
import com.lormemex.productdetail.Denglu;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 复制/购买按钮点击监听器。
 */
class CopyButtonClickListener implements View.OnClickListener {
    final HomeFeedAdapter.RewardPostViewHolder holder;
    private final JSONObject itemJson;
    private final JSONObject itemDetailJson;

    CopyButtonClickListener(HomeFeedAdapter.RewardPostViewHolder holder, JSONObject itemJson, JSONObject itemDetailJson) {
        this.holder = holder;
        this.itemJson = itemJson;
        this.itemDetailJson = itemDetailJson;
    }

    @Override
    public void onClick(View v) {
        String currentText = holder.commentText2.getText().toString();
        if (currentText.contains("#淘口令#") || currentText.contains("#下单链接#")) {
            if (UserSession.hasValidSession()) {
                // Stored on the adapter, replacing any earlier request object.
                holder.adapter.detailRequest = new GoodDetailRequest2(new ItemDetailCallback2(this, itemDetailJson));
                try {
                    // A missing good_item_id throws before the dialog is shown, so the click then
                    // does nothing visible; activity_id falls back to an empty string.
                    holder.adapter.detailRequest.fetchDetail(itemJson.getString("good_item_id"), itemJson.optString("activity_id"));
                    holder.adapter.loadingDialog.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Intent intent = new Intent(holder.adapter.context, Denglu.class);
                holder.adapter.context.startActivity(intent);
            }
        } else {
            // There is no placeholder to fill, so the text is copied as shown and no session is
            // needed.
            DensityUtil.copyText(holder.commentText2.getText().toString());
            DensityUtil.showToast("已复制");
        }
    }
}
