/*
 * Opens the Liulanqi screen with a url extra built from UrlUtils.decryptString followed by goodId,
 * plus a zulian extra of 1.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.view.View;

import com.lormemex.zsq.net.UrlUtils;

class OpenBrowserClickListener3 implements View.OnClickListener{final okxiangqingpdd owner;
    OpenBrowserClickListener3(okxiangqingpdd owner)
    {this.owner = owner;}

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner, Liulanqi.class);
        intent.putExtra("url", UrlUtils.decryptString("") + owner.goodId);
        intent.putExtra("zulian", 1);
        // If starting the activity fails, for example with no matching activity, the error is
        // logged instead of crashing the click.
        try {
            owner.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
