package com.lormemex.lesson.keshi;

import com.lormemex.zsqdlb.util.PrefsUtil;

/**
 * Writes the switch position to the peizhi/chaojisou_wuquan int preference, 1 for on and 0 for
 * off, then tells the Gaojishaixuan2 listener its filter changed.
 */
class SearchSwitchListener implements ShSwitchView.OnSwitchChangeListener {
    final Gaojishaixuan2 gaojishaixuan;

    SearchSwitchListener(Gaojishaixuan2 gaojishaixuan) {
        this.gaojishaixuan = gaojishaixuan;
    }

    @Override
    public void onSwitchChanged(boolean isOn) {

        PrefsUtil.saveInt("peizhi", "chaojisou_wuquan", isOn ? 1 : 0);

        gaojishaixuan.listener.onFilterChanged();
    }
}
