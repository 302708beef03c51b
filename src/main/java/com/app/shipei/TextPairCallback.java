package com.app.shipei;

import com.lormemex.lesson.keshi.oku549au549au62a2u5217u8868u53efu89c6;

class TextPairCallback implements oku549au549au62a2u5217u8868u53efu89c6.OnSwitchListener {
    final HomeAdapter.DdqHolder holder;

    TextPairCallback(HomeAdapter.DdqHolder holder) {
        this.holder = holder;
    }

    /**
     * Shows the two texts in the holder's first and second text views, in that order.
     */
    @Override
    public void onSwitch(String firstText, String secondText) {
        holder.titleText.setText(firstText);
        holder.timeText.setText(secondText);
    }
}
