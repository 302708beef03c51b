/*
 * Album button handler: it sets picked before dismissing, so the dismiss listener does not also
 * report a cancel, and then it calls onAlbum.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class AlbumClickListener implements View.OnClickListener {
    final ShareDialog2 owner;

    AlbumClickListener(ShareDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.picked = true;
        owner.dialog.dismiss();
        owner.callback.onAlbum();
    }
}
