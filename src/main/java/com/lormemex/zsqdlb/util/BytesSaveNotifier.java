/*
 * Posted to the shared handler after a byte-array write, it hands the owning task's file name and
 * tag to that task's callback.
 */
package com.lormemex.zsqdlb.util;

class BytesSaveNotifier implements Runnable {
    final private ImageSaveTask.BytesSaveRunnable r;

    BytesSaveNotifier(ImageSaveTask.BytesSaveRunnable r) {
        this.r = r;
    }

    @Override
    public void run() {
        r.owner.callback.onSaved(r.owner.fileName, r.owner.tag);
    }
}
