package com.lormemex.lesson.keshi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.lormemex.zsq.net.account.ThemeConfig;

/**
 * 主题底图：背景取整张主题图；playAnimation 重新套用并淡入。
 */
public class OkRelativeLayoutztt extends RelativeLayout {

    public OkRelativeLayoutztt(Context context) {
        super(context);
        refresh();
    }

    public OkRelativeLayoutztt(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh();
    }

    public void refresh() {
        ThemeConfig.applyFullBackground(this);
    }

    public void playAnimation() {
        refresh();
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(500);
        startAnimation(fadeIn);
    }
}
