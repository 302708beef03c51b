/*
 * Callback bound to a SettingsHelper dialog. onPageScrolled finishes the helper's activity, while
 * onPageSelected calls requestSettings with code 12345.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.sharedialog.PageChangeListener2;

class SettingsCancelCallback   implements PageChangeListener2 {
    final SettingsHelper owner;

    SettingsCancelCallback(SettingsHelper settingsHelper) {
        owner = settingsHelper;
    }
    @Override
    public void onPageScrolled(int position) {
        owner.activity.finish();
    }

    @Override
    public void onPageSelected(int position) {
        owner.requestSettings(12345);
    }
}
