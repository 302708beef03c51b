/*
 * Turns a file into a Uri. On Android 7.0 (API 24) and later, files whose path contains the app's
 * package name go through FileProvider, with a plain file Uri as fallback and null if even that
 * fails. Every other case gets a plain file Uri.
 */
package com.lormemex.zsq.net.account;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUriHelper {

    public static Uri getFileUri(Context context,File file) {
        Uri resultUri = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && file.toString().contains(context.getPackageName())) {
            // The authority is the package name plus .fileprovider, e.g.
            // com.example.app.fileprovider. It must match a provider declared in the manifest, or
            // getUriForFile throws and the fallback is used.
            String pkg=context.getPackageName()+".fileprovider" ;
            try {
                resultUri = FileProvider.getUriForFile(context,pkg, file);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    resultUri = Uri.fromFile(file);}
                 catch (Exception e1) {
                    e1.printStackTrace();
                    resultUri = null;
                }
            }
        } else {
            resultUri = Uri.fromFile(file);
        }
        return resultUri;

    }
}
