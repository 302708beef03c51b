/*
 * Click handler that starts the Dengluyaoqing scan, except on devices whose Build.FINGERPRINT
 * contains a particular maker string.
 */
package com.lormemex.productdetail;

import android.os.Build;
import android.view.View;

class DeviceClickListener implements View.OnClickListener {
    final Dengluyaoqing owner;

    DeviceClickListener(Dengluyaoqing activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        // 魅族设备不响应
        if (!(Build.FINGERPRINT.contains("Meizu"))) {
            owner.startScan();
        }
    }
}
