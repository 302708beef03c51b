/*
 * Callback for the settings dialog built in handlePermissionResult. onPageSelected opens the app
 * settings screen with code 12345, which handleActivityResult matches on return; onPageScrolled
 * does nothing.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.sharedialog.PageChangeListener2;

class PermissionSettingsCallback   implements PageChangeListener2 {
    final PermissionHelper owner;

    PermissionSettingsCallback(PermissionHelper permissionHelper) {
        owner = permissionHelper;
    }
    @Override
    public void onPageScrolled(int position) {
    }

    @Override
    public void onPageSelected(int position) {
        owner.openAppSettings(12345);
    }
}
