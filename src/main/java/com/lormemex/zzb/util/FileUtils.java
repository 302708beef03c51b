package com.lormemex.zzb.util;

import java.io.File;

/**
 * Checks on the camera output file.
 */
public class FileUtils {
    /** true for an existing, non-empty file. */
    public static boolean isValidFile(String path) {
        if (path == null || path.length() == 0) return false;
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    public static boolean deleteFile(String path) {
        if (path == null || path.length() == 0) return false;
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
