/*
 * Handles submitted text. It shows the loading dialog, then sends the text in a GoodClipRequest
 * whose ResponseHandler takes over. When no user is logged in, it instead opens Caotao directly
 * with the raw text.
 */
package com.lormemex.productdetail;

import com.common.util.AppContext;
import com.lormemex.zsq.keshi.selection.ItemClickListener;
import com.lormemex.zsq.net.account.GoodClipRequest;
import com.lormemex.zsq.net.account.UserSession;

import android.content.Intent;

class DetailErrorListener implements ItemClickListener {
    final okxiangqing activity;

    DetailErrorListener(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence) {
    }

    @Override
    public void onTextSubmitted(CharSequence charSequence) {
        this.activity.loadingDialog.show();
        if (UserSession.isLoggedIn()) {
            // The dialog stays open here, and ResponseHandler dismisses it when the request
            // reports back.
            new GoodClipRequest(charSequence.toString(), new ResponseHandler(this));
            return;
        }
        this.activity.loadingDialog.dismiss();
        Intent intent = new Intent(AppContext.getContext(), Caotao.class);
        intent.putExtra("leixing", 2);
        intent.putExtra("neirong", charSequence.toString());
        // The start uses the application context rather than an activity, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppContext.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
