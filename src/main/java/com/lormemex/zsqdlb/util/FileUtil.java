/*
 * Small file helpers that report failure with a boolean instead of throwing. FileOutputStream
 * creates or truncates the destination file. Every stream is closed in a finally block, so a
 * failed write still releases its handle, and any exception is printed and turned into false.
 */
package com.lormemex.zsqdlb.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class FileUtil {

    static String basePath = "";

    public static boolean fileExists(String absPath) {
        File destFile = new File(absPath);
        return destFile.exists();
    }

    public static boolean writeBytes(String path, byte[] bytes) {
        try {
            // A null byte array or a missing parent directory throws here or at write, and ends in
            // a false return.
            FileOutputStream outStream = new FileOutputStream(path);
            try {
                outStream.write(bytes);
            } finally {
                outStream.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean copyFile(String oldPath, String newPath) {
        File oldfile = new File(oldPath);
        boolean exists = oldfile.exists();
        try {
            int bytesum = 0;
            int byteread = 0;
            // When the source is missing, the method returns false without opening or creating
            // newPath.
            if (exists) { // 文件存在时
                InputStream inStream = new FileInputStream(oldPath); // 读入原文件
                try {
                    FileOutputStream fs = new FileOutputStream(newPath);
                    try {
                        // The file is copied in 1444-byte chunks. Only the byteread bytes that
                        // each read returned are written, so the last partial chunk is not padded.
                        byte[] buffer = new byte[1444];
                        while ((byteread = inStream.read(buffer)) != -1) {
                            bytesum += byteread; // 字节数 文件大小
                            fs.write(buffer, 0, byteread);
                        }
                    } finally {
                        fs.close();
                    }
                } finally {
                    inStream.close();
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
