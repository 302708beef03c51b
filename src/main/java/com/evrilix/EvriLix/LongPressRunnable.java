/*
 * GestureListener.onLongPress posts this with a 250 ms delay. When it runs, it calls the
 * PhotoView's long click listener, if one is set, passing the view itself.
 */
package com.evrilix.EvriLix;

class LongPressRunnable implements Runnable {
    final PhotoView photoView;

    LongPressRunnable(PhotoView photoView) {
        this.photoView = photoView;
    }

    /**
     * 运行时
     */
    @Override
    public void run() {
        // 检查长按是否存在
        if (photoView.longClickListener != null) {
            // 执行长按对象监听
            photoView.longClickListener.onLongClick(photoView);
        }
    }
}
