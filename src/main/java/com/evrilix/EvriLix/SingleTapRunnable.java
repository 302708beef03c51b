/*
 * GestureListener.onSingleTapUp posts this with a 250 ms delay, and the next onDown removes it.
 * When it runs, it calls the PhotoView's click listener, if set, with the view.
 */
package com.evrilix.EvriLix;

class SingleTapRunnable implements Runnable {

    /**
     * 外部调用类
     */
    final PhotoView photoView;

    SingleTapRunnable(PhotoView photoView) {
        this.photoView = photoView;
    }

    /**
     * 运行时
     */
    @Override
    public void run() {
        // 检查单击监听是否存在
        if (photoView.clickListener != null) {
            // 执行对象单击监听
            photoView.clickListener.onClick(photoView);
        }
    }
}
