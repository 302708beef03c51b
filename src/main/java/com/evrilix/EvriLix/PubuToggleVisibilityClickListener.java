/*
 * Each click flips PubuTuwenliulan's bottom bar between visible and gone. Any state other than
 * VISIBLE, including INVISIBLE, counts as hidden and becomes visible.
 */
package com.evrilix.EvriLix;

import android.view.View;

class PubuToggleVisibilityClickListener implements View.OnClickListener {

    /**
     * 引用外部主类
     */
    final PubuTuwenliulan pubuActivity;

    /**
     * 构造
     *
     * @param pubuActivity 传入外部activity
     */
    PubuToggleVisibilityClickListener(final PubuTuwenliulan pubuActivity) {
        this.pubuActivity = pubuActivity;
    }

    /**
     * 点击时回调
     */
    @Override
    public void onClick(View v) {

        if (pubuActivity.bottomBar.getVisibility() == View.VISIBLE) {
            pubuActivity.bottomBar.setVisibility(View.GONE);
        } else {
            pubuActivity.bottomBar.setVisibility(View.VISIBLE);
        }
    }
}
