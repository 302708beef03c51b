/*
 * Saves the switch state as 1 or 0 under key chaojisou_wuquan in preference group peizhi, then
 * reapplies the page's filtering through filterHelper.
 */
package com.lormemex.lesson.keshi;

import com.lormemex.zsqdlb.util.PrefsUtil;

/** 超级搜索开关 */
class SuperSearchSwitchListener implements ShSwitchView.OnSwitchChangeListener {
    final Gaojishaixuan4 page;

    SuperSearchSwitchListener(Gaojishaixuan4 activity) {
        page = activity;
    }

    @Override
    public void onSwitchChanged(boolean isOn) {
        PrefsUtil.saveInt("peizhi", "chaojisou_wuquan", isOn ? 1 : 0);
        page.filterHelper.apply();
    }
}
