/*
 * Callback for a SettingsHelper dialog: onPageSelected calls reload on the helper, and
 * onPageScrolled does nothing.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.sharedialog.PageChangeListener2;

class SettingsReturnCallback   implements PageChangeListener2 {
    final SettingsHelper owner;

    SettingsReturnCallback(SettingsHelper settingsHelper) {
        owner = settingsHelper;
    }
    @Override
    public void onPageScrolled(int position) {
    }

    @Override
    public void onPageSelected(int position) {
        owner.reload();
    }
}
