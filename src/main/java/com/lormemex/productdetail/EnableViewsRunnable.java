/*
 * Turns XbSousuo's editText and moreView back on each time this Runnable runs.
 */
package com.lormemex.productdetail;

/**
 * 重新启用搜索框和更多按钮
 */
class EnableViewsRunnable implements Runnable {

    XbSousuo activity;

    EnableViewsRunnable(XbSousuo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.editText.setEnabled(true);
        activity.moreView.setEnabled(true);
    }
}
