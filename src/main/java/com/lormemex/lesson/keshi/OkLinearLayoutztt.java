package com.lormemex.lesson.keshi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lormemex.zsq.net.account.ThemeConfig;

/**
 * 主题头部栏：背景取主题图的头部（750×155），refresh 在主题变更后重新套用。
 */
public class OkLinearLayoutztt extends LinearLayout {

    public OkLinearLayoutztt(Context context) {
        super(context);
        refresh();
    }

    public OkLinearLayoutztt(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh();
    }

    public void refresh() {
        ThemeConfig.applyHeaderBackground(this);
    }
}
