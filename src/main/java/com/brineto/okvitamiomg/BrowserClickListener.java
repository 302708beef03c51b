/*
 * Click handler that opens the Liulanqi activity for the host MainActivity2's current item. It
 * passes a url extra built from UrlUtils.decryptString with itemId appended, plus a zulian extra
 * of 1.
 */
package com.brineto.okvitamiomg;

import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Liulanqi;
import com.lormemex.zsq.net.UrlUtils;

class BrowserClickListener implements View.OnClickListener {
    final MainActivity2 activity;

    BrowserClickListener(MainActivity2 mainActivity2) {
        activity = mainActivity2;
    }

    @Override
    public void onClick(View v) {
        // Any exception while building or starting the intent is only printed, so the click then
        // does nothing visible.
        try {
            Intent intent = new Intent(activity, Liulanqi.class);
            intent.putExtra("url", UrlUtils.decryptString("") + activity.itemId);
            intent.putExtra("zulian", 1);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
