/*
 * Click listener that sends every click to owner.openProfile(); which view was clicked does not
 * matter.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class RefreshClickListener implements View.OnClickListener
{
    final MineView owner;

    RefreshClickListener(MineView  paramAppDialogUtils)
    {
        owner = paramAppDialogUtils;
    }

    @Override
    public void onClick(View paramView)
    {
        owner.openProfile();
    }
}
