/*
 * Click listener that calls owner.openProfile() on each click; it ignores the clicked view.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class ReloadClickListener implements View.OnClickListener
{
    final MineView owner;

    ReloadClickListener(MineView  paramAppDialogUtils)
    {
        owner = paramAppDialogUtils;
    }

    @Override
    public void onClick(View paramView)
    {
        owner.openProfile();
    }
}
