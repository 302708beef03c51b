package com.lormemex.lesson.keshi;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of the 淘金币 exchange strip: the round's title over its state text (已开兑, 正在兑,
 * 即将开兑). set状态(true) marks the selected tab: red background, white text.
 */
public class OkHStext extends LinearLayout {
    TextView titleText;
    TextView stateText;

    public OkHStext(Context context, String title, String state) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        titleText = new TextView(context);
        titleText.setText(title);
        titleText.setTextSize(15);
        titleText.setGravity(Gravity.CENTER);
        addView(titleText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        stateText = new TextView(context);
        stateText.setText(state);
        stateText.setTextSize(11);
        stateText.setGravity(Gravity.CENTER);
        addView(stateText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        set状态(false);
    }

    /** Selected or not. */
    public void set状态(boolean selected) {
        setBackgroundColor(selected ? Color.parseColor("#F42F19") : Color.TRANSPARENT);
        titleText.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
        stateText.setTextColor(selected ? Color.WHITE : Color.parseColor("#999999"));
    }
}
