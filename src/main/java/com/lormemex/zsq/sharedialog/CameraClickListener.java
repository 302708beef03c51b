package com.lormemex.zsq.sharedialog;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final ShareDialog2 owner;

    CameraClickListener(ShareDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Set before dismiss so the dismiss listener skips onCancel.
        owner.picked = true;
        owner.dialog.dismiss();
        owner.callback.onCamera();
    }
}
