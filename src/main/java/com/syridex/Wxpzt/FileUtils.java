package com.syridex.Wxpzt;

import android.content.Context;

import java.io.File;

/**
 * File helpers for the cache clean-up and the share folders.
 */
public class FileUtils {

    /**
     * Empties the app's internal and external cache folders; the folders themselves stay.
     */
    public static void clearAppData(Context context) {
        if (context == null) {
            return;
        }
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Deletes the plain files directly inside dir; sub folders are left alone. A missing folder
     * does nothing.
     */
    public static void deleteFilesIn(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
