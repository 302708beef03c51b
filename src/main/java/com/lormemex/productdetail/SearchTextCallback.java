/*
 * On submit, shows the loading dialog. A logged-in user gets a GoodClipRequest whose
 * ParseResultCallback closes the dialog and opens Caotao; otherwise the dialog closes at once and
 * Caotao opens with the raw text. Text changes are ignored.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import com.common.util.AppContext;
import com.lormemex.zsq.keshi.selection.ItemClickListener;
import com.lormemex.zsq.net.account.GoodClipRequest;
import com.lormemex.zsq.net.account.UserSession;

/**
 * 文本回调处理器
 * 根据状态远程解析文本，或直接打开结果页面
 */
class SearchTextCallback implements ItemClickListener {

    final okxiangqingjd activity;

    SearchTextCallback(okxiangqingjd activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence text) {
    }

    @Override
    public void onTextSubmitted(CharSequence text) {
        this.activity.loadingDialog.show();

        if (UserSession.isLoggedIn()) {
            // 远程解析文本，结果由 ParseResultCallback 处理
            new GoodClipRequest(text.toString(), new ParseResultCallback(this));
        } else {
            // Without a session no request is sent, so the dialog is closed here; leixing 2 with
            // plain text matches ParseResultCallback's fallback.
            this.activity.loadingDialog.dismiss();
            // 直接跳转到结果页面
            Intent resultIntent = new Intent(AppContext.get(), Caotao.class);
            resultIntent.putExtra("leixing", 2);
            resultIntent.putExtra("neirong", text.toString());
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // A failure to start the activity is only logged, with no dialog left open.
            try {
                AppContext.get().startActivity(resultIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
