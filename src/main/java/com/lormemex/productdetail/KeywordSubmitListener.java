/*
 * Reacts to text submitted to the Activitycjbkxq owner by showing its progress dialog. For a
 * logged-in user it starts a GoodClipRequest whose result goes to a ChaquanDetailCallback built on
 * this listener. For a logged-out user it closes the dialog and opens the Caotao screen with
 * leixing 2 and the text as neirong. Text changes are ignored.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import com.common.util.AppContext;
import com.lormemex.zsq.keshi.selection.ItemClickListener;
import com.lormemex.zsq.net.account.GoodClipRequest;
import com.lormemex.zsq.net.account.UserSession;

class KeywordSubmitListener implements ItemClickListener {
    final Activitycjbkxq owner;

    KeywordSubmitListener(Activitycjbkxq target) {
        owner = target;
    }

    @Override
    public void onTextChanged(CharSequence text) {
    }

    @Override
    public void onTextSubmitted(CharSequence content) {
        owner.progressDialog.show();
        if (UserSession.isLoggedIn()) {
            // The dialog stays shown on this path; nothing here dismisses it.
            GoodClipRequest request = new GoodClipRequest(content.toString(), new ChaquanDetailCallback(this));
        } else {
            owner.progressDialog.dismiss();
            Intent intent = new Intent(AppContext.get(), Caotao.class);
            intent.putExtra("leixing", 2);
            intent.putExtra("neirong", content.toString());
            // FLAG_ACTIVITY_NEW_TASK is needed because the start uses the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A failed start is only printed and nothing else happens.
            try {
                AppContext.get().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
