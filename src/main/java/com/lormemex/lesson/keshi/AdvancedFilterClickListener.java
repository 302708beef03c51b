/*
 * Click listener that keeps a Gaojishaixuan instance, but its onClick body is empty, so a click
 * triggers no action.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class AdvancedFilterClickListener implements View.OnClickListener
{
    final Gaojishaixuan owner;

    AdvancedFilterClickListener(Gaojishaixuan  paramWaimaibiaoqian1)
    {
        owner = paramWaimaibiaoqian1;
    }

    @Override
    public void onClick(View view)
    {
    }
}
