/*
 * Back-button click handler that closes the owning MainActivity2 by calling finish on it.
 */
package com.brineto.okvitamiomg;

import android.view.View;

// 返回按钮 - 关闭Activity
class FinishClickListener implements View.OnClickListener 
{
    final MainActivity2 activity;

    FinishClickListener(MainActivity2 act)
    {
        this.activity = act;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
