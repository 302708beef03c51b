/*
 * Click handler that flips a MainActivity panel. It reads panelVisible and passes the opposite
 * value to setPanelVisible, writing no field itself.
 */
package com.brineto.okvitamiomg;

import android.view.View;

// 切换面板显示状态
class ToggleClickListener implements View.OnClickListener 
{
    final MainActivity activity;

    ToggleClickListener(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) 
    {
        // 切换面板显示状态
        boolean newState;
        if (activity.panelVisible) 
        {
            newState = false;
        } 
        else 
        {
            newState = true;
        }
        activity.setPanelVisible(newState);
    }
}
