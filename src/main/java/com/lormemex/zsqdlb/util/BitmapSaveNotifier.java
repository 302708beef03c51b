/*
 * Posted to the shared handler after a bitmap write, it hands the owning task's file name and tag
 * to that task's callback.
 */
package com.lormemex.zsqdlb.util;

class BitmapSaveNotifier implements Runnable {
    final private ImageSaveTask.BitmapSaveRunnable r;

    BitmapSaveNotifier(ImageSaveTask.BitmapSaveRunnable r) {
        this.r = r;
    }

    @Override
    public void run() {
        r.owner.callback.onSaved(r.owner.fileName, r.owner.tag);
    }
}
