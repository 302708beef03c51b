/*
 * Click handler that builds a zzbssxb URL from the clicked TextView's text and opens it through
 * TradeLauncher, with KbSousuo as the context.
 */
package com.lormemex.productdetail;

import android.view.View;
import android.widget.TextView;

import com.lormemex.zsq.trade.TradeLauncher;

class SearchWebClickListener implements View.OnClickListener {
    final KbSousuo owner;
    SearchWebClickListener(KbSousuo owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View view) {
        try {
            TextView tv = (TextView) view;
            String text = tv.getText().toString();
            // The text is inserted as is into both the bt and leibie parameters; a click on a view
            // that is not a TextView is caught and logged.
            TradeLauncher.openUrl("zzbssxb://?bt=" + text + "快报&leibie=" + text + "&sousuo=", owner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
