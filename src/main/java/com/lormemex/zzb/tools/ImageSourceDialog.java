package com.lormemex.zzb.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Where the favourite's picture comes from: a goods link (picture and title taken from the page)
 * or the album. Shown on construction.
 */
public class ImageSourceDialog {

    public interface Callback {
        void onChooseLink();

        void onChooseAlbum();
    }

    public ImageSourceDialog(Activity activity, final Callback callback) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"商品链接", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            callback.onChooseLink();
                        } else {
                            callback.onChooseAlbum();
                        }
                    }
                })
                .show();
    }
}
