package com.app.shipei;

import com.lormemex.lesson.keshi.oku549au549au62a2u5217u8868u53efu89c6;

class TextPairCallback implements com.app.shipei.Callback {
    final HomeAdapter.DdqHolder holder;

    TextPairCallback(HomeAdapter.DdqHolder holder) {
        this.holder = holder;
    }

    /**
     * Shows the two texts in the holder's first and second text views, in that order.
     */
    @Override
    public void onPair(String firstText, String secondText) {
        holder.firstText.setText(firstText);
        holder.secondText.setText(secondText);
    }
}
