/*
 * Closes the owning VideoShareChooser's dialog when clicked; show4 attaches it to the cancel view.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class VideoCancelClick implements View.OnClickListener {
    final VideoShareChooser owner;

    VideoCancelClick(VideoShareChooser videoShareChooser) {
        this.owner = videoShareChooser;
    }

    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
