/*
 * Share button handler for an image post, available only with a valid session; otherwise Denglu
 * opens. The post is merged by GoodDetailRequest2.toCompositeJson with an empty second argument. A
 * rich result opens the Shengcheng screen with a fade transition. A sparse result falls back to a
 * ShareDialog showing the post's wenan text. The dialog lives in the adapter's shared shareDialog
 * field, so a new one replaces the last.
 */
package com.app.shipei;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Denglu;
import com.lormemex.productdetail.Shengcheng;
import com.lormemex.productdetail.application;
import com.lormemex.zsq.sharedialog.ShareDialog;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.UserSession;

import org.json.JSONObject;

class ItemShareClickListener implements View.OnClickListener {
    private final JSONObject payload;
    final HomeFeedAdapter.ImagePostViewHolder owner;

    ItemShareClickListener(HomeFeedAdapter.ImagePostViewHolder owner, JSONObject payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.hasValidSession()) {
            JSONObject mergedPayload = GoodDetailRequest2.toCompositeJson(payload, "");
            // length() counts keys: six or more keys take the Shengcheng path, while exactly five,
            // for example, fall through to the ShareDialog.
            if (mergedPayload.length() > 5) {
                Intent intent = new Intent(owner.outer.context, Shengcheng.class);
                intent.putExtra("json", mergedPayload.toString());
                intent.putExtra("faxian", 1);
                intent.putExtra("xintiao", 1);
                owner.outer.context.startActivity(intent);
                ((Activity) owner.outer.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                // This runs on the fallback path even when wenan turns out empty and no dialog is
                // shown.
                application.requestUserCount(4);
                String shareText = payload.optString("wenan");
                if (shareText.length() > 0) {
                    // Dismissing the earlier dialog before the field is reassigned keeps a second
                    // one from stacking on screen.
                    if (owner.outer.shareDialog != null) {
                        owner.outer.shareDialog.dismiss();
                    }
                    owner.outer.shareDialog = new ShareDialog(owner.outer.context);
                    try {
                        // The newline-separated list of activity class names goes to show2
                        // unchanged. Any exception from showing or from copyText is only logged.
                        owner.outer.shareDialog.show2(shareText, "com.tencent.mm.ui.tools.ShareImgUI\ncom.tencent.mm.ui.tools.ShareToTimeLineUI\ncom.tencent.mobileqq.activity.JumpActivity\ncom.qzonex.module.operation.ui.QZonePublishMoodActivity");
                        owner.outer.shareDialog.copyText.setText("复制");
                        owner.outer.shareDialog.copyText.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Intent loginIntent = new Intent(owner.outer.context, Denglu.class);
            owner.outer.context.startActivity(loginIntent);
        }
    }
}
