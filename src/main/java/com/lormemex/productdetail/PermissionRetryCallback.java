/*
 * Callback for the rationale dialog built in handlePermissionResult. When onPageSelected fires, it
 * re-runs requestPermissions on the owning helper; onPageScrolled does nothing.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.sharedialog.PageChangeListener2;

class PermissionRetryCallback   implements PageChangeListener2 {
    final PermissionHelper owner;

    PermissionRetryCallback(PermissionHelper permissionHelper) {
        owner = permissionHelper;
    }
    @Override
    public void onPageScrolled(int position) {
    }

    @Override
    public void onPageSelected(int position) {
        owner.requestPermissions();
    }
}
