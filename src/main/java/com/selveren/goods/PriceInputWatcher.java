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
        if (owner.priceGroup.minPriceInput.getText().toString().length() > 0 && owner.priceGroup.minPriceInput.getText().toString().length() <= 9) {
            minP = Double.parseDouble(owner.priceGroup.minPriceInput.getText().toString());
        }
        if (owner.priceGroup.maxPriceInput.getText().toString().length() > 0 && owner.priceGroup.maxPriceInput.getText().toString().length() <= 9) {
            maxP = Double.parseDouble(owner.priceGroup.maxPriceInput.getText().toString());
        }

        if (maxP >= minP) {
            owner.minPrice = minP;
            owner.maxPrice = maxP;
        } else {
            owner.minPrice = maxP;
            owner.maxPrice = minP;
        }



        if (owner.minPrice + owner.maxPrice == 0) {

            owner.priceLabel.setTextColor(Color.parseColor(""));

            owner.priceFilter = "";
            owner.panel.applyFilters();
        } else {

            owner.priceLabel.setTextColor(Color.parseColor(""));

            String priceParam =
                    "&price_start=" + df.format(owner.minPrice) + "&price_end=" + df.format(owner.maxPrice);
            owner.priceFilter = priceParam;
            owner.panel.applyFilters();
        }
    }

    @Override
    public void onSubmit(String errorStr) {

    }
}
