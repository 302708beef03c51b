/*
 * Stores the switch state as a 1 or 0 int preference, then tells the owning Gaojishaixuan2's
 * listener that the filter changed.
 */
package com.lormemex.lesson.keshi;

import com.lormemex.zsqdlb.util.PrefsUtil;

class AdvancedSwitchListener implements ShSwitchView.OnSwitchChangeListener {
    final Gaojishaixuan2 gaojishaixuan;

    AdvancedSwitchListener(Gaojishaixuan2 gaojishaixuan) {
        this.gaojishaixuan = gaojishaixuan;
    }

    @Override
    public void onSwitchChanged(boolean isOn) {

        PrefsUtil.saveInt("peizhi", "chaojisou_wuquan", isOn ? 1 : 0);

        gaojishaixuan.listener.onFilterChanged();
    }
}
