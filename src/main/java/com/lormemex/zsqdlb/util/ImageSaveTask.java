/*
 * Writes an image to a file on a new thread that each constructor starts, then reports back
 * through the shared handler. A bitmap is first compressed to PNG bytes and recycled, while a byte
 * array is written as given. Both runnables call FileUtil.writeBytes and then post a notifier that
 * calls SaveCallback.onSaved with the file name and tag. The callback fires whether or not the
 * write succeeded.
 */
package com.lormemex.zsqdlb.util;

import android.graphics.Bitmap;
import android.os.Handler;

import java.io.ByteArrayOutputStream;

public class ImageSaveTask {

    /**
     * Created when the class is initialized, so it binds to the Looper of the thread that first
     * uses the class, and onSaved runs on that thread. Initialization on a thread without a Looper
     * fails.
     */
    private static Handler handler = new Handler();

    Bitmap bitmap;

    SaveCallback callback;

    String fileName;

    int tag;

    byte[] bytes;

    /**
     * The fields are set before the thread starts, so the runnable sees them. From here on the
     * task owns the bitmap, because it is recycled after compression.
     */
    public ImageSaveTask(String fileName, Bitmap bitmap, int tag, SaveCallback callback) {
        this.tag = tag;
        this.fileName = fileName;
        this.bitmap = bitmap;
        this.callback = callback;
        new Thread(new BitmapSaveRunnable()).start();
    }

    public ImageSaveTask(String fileName, byte[] bytes, int tag, SaveCallback callback) {
        this.tag = tag;
        this.fileName = fileName;
        this.bytes = bytes;
        this.callback = callback;
        new Thread(new BytesSaveRunnable()).start();
    }

    public interface SaveCallback {
        void onSaved(String absolutePath, int tag);
    }

    public byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        return bytes;
    }

    public class BitmapSaveRunnable implements Runnable {
        ImageSaveTask owner = ImageSaveTask.this;

        @Override
        public void run() {
            byte[] bufBytes;
            bufBytes = bitmapToBytes(bitmap);
            try {
                // If bitmap was null, this call throws and the exception is caught. writeBytes
                // then receives null and returns false.
                bitmap.recycle();
                bitmap = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            FileUtil.writeBytes(fileName, bufBytes);
            handler.post(new BitmapSaveNotifier(this));
        }
    }

    public class BytesSaveRunnable implements Runnable {
        ImageSaveTask owner = ImageSaveTask.this;

        @Override
        public void run() {
            byte[] bytes = owner.bytes;
            FileUtil.writeBytes(fileName, bytes);
            handler.post(new BytesSaveNotifier(this));
        }
    }
}
