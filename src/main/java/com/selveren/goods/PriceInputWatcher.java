/*
 * On confirm, reads the min and max boxes of the owner's price dialog, orders them, stores them on
 * the Leitab owner and rebuilds its priceFilter query fragment before refreshing tabBar. Cancel
 * and submit do nothing.
 */
package com.selveren.goods;

import android.graphics.Color;

import com.lormemex.lesson.keshi.SyncListener;

import java.text.DecimalFormat;

class PriceInputWatcher implements SyncListener {

    final Leitab owner;

    PriceInputWatcher(Leitab leitab) {
        this.owner = leitab;
    }

    @Override
    public void onCancel(String priceStr) {
    }



    @Override
    public void onConfirm(String price) {
        double minP = 0.0;
        double maxP = 0.0;

        DecimalFormat df = new DecimalFormat("#0.00");
        // Only 1 to 9 characters are parsed; empty, longer or unparsable text counts as 0.
        if (owner.priceDialog.minPriceEdit.getText().toString().length() > 0 && owner.priceDialog.minPriceEdit.getText().toString().length() <= 9) {
            try { minP = Double.parseDouble(owner.priceDialog.minPriceEdit.getText().toString()); } catch (NumberFormatException e) { minP = 0.0; }
        }
        if (owner.priceDialog.maxPriceEdit.getText().toString().length() > 0 && owner.priceDialog.maxPriceEdit.getText().toString().length() <= 9) {
            try { maxP = Double.parseDouble(owner.priceDialog.maxPriceEdit.getText().toString()); } catch (NumberFormatException e) { maxP = 0.0; }
        }

        // A max of 0 never triggers the swap; otherwise the lower value becomes minPrice, e.g. min
        // 50 and max 20 give 20 to 50.
        if (maxP >= minP || maxP == 0) {
            owner.minPrice = minP;
            owner.maxPrice = maxP;
        } else {
            owner.minPrice = maxP;
            owner.maxPrice = minP;
        }



        // A zero sum, as when both boxes are empty, clears the filter and paints the label black;
        // other pairs colour it red.
        if (owner.minPrice + owner.maxPrice == 0) {

            owner.priceTextView.setTextColor(Color.parseColor("#000000"));

            owner.priceFilter = "";
            owner.tabBar.refresh();
        } else {

            owner.priceTextView.setTextColor(Color.parseColor("#F42F19"));

            // Two decimals each, e.g. 20 and 50 give "&price_start=20.00&price_end=50.00".
            String priceParam =
                    "&price_start=" + df.format(owner.minPrice) + "&price_end=" + df.format(owner.maxPrice);
            owner.priceFilter = priceParam;
            owner.tabBar.refresh();
        }
    }

    @Override
    public void onSubmit(String errorStr) {

    }
}
