/*
 * Submits entered text for the okxiangqingpdd screen. For a logged-in user, the text goes to a
 * GoodClipRequest whose ResultParseCallback later dismisses the loading dialog and opens Caotao.
 * Edits before submission are ignored.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import com.common.util.AppContext;
import com.lormemex.zsq.keshi.selection.ItemClickListener;
import com.lormemex.zsq.net.account.GoodClipRequest;
import com.lormemex.zsq.net.account.UserSession;

class VoiceResultListener implements ItemClickListener {
    final okxiangqingpdd owner;

    VoiceResultListener(okxiangqingpdd activity) {
        owner = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence) {
    }

    @Override
    public void onTextSubmitted(CharSequence charSequence) {
        owner.loadingDialog.show();
        if (UserSession.isLoggedIn()) {
            new GoodClipRequest(charSequence.toString(), new ResultParseCallback(this));
        } else {
            // Without a login, the dialog closes at once and Caotao opens with leixing 2 and the
            // raw text. The new-task flag is set because the start goes through AppContext.get(),
            // and a failed start is only printed.
            owner.loadingDialog.dismiss();
            Intent intent = new Intent(AppContext.get(), Caotao.class);
            intent.putExtra("leixing", 2);
            intent.putExtra("neirong", charSequence.toString());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                AppContext.get().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
