/*
 * Handles a click by either closing this page plus the rest of the app's stacked pages or opening
 * ActivitySwitcher's switch view, chosen from the device build strings.
 */
package com.lormemex.productdetail;

import android.os.Build;
import android.view.View;

import com.hitomi.aslibrary.ActivitySwitcher;

/**
 * 点击事件监听器
 * 根据设备品牌决定显示 Activity 切换界面还是直接关闭页面
 */
class BackClickListener5 implements View.OnClickListener {

    final okxiangqing activity;

    BackClickListener5(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 特定品牌设备不显示切换界面，直接关闭
        if (Build.BRAND.toLowerCase().contains("smarti") || Build.FINGERPRINT.toLowerCase().contains("meizu")) {
            activity.finish();
            // Runs after this page's finish(), closing every other stacked page except the main
            // one.
            ActivityStack.getInstance().finishAllExceptMain();
        } else {
            ActivitySwitcher.getInstance().showSwitch();
        }
    }

}
