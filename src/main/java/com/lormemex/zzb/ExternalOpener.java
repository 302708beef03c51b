package com.lormemex.zzb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands an address the browser does not load itself (app schemes, tbopen://, ...) to the system.
 */
public class ExternalOpener {
    /** false when no installed app takes the address. */
    public static boolean open(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
