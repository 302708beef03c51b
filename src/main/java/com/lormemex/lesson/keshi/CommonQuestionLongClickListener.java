/*
 * Long-click handler for the owner's menu list. Only the item titled "常见问题" is handled, and it
 * returns the value of owner.get上报日志(). Every other item returns false, so their long presses are
 * not consumed.
 */
package com.lormemex.lesson.keshi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lormemex.productdetail.Liulanqi;

class CommonQuestionLongClickListener implements AdapterView.OnItemLongClickListener
{
    final MineView owner;

    CommonQuestionLongClickListener(MineView  paramWode)
    {
        owner = paramWode;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int i, long paramLong)
    {
        Intent localIntent = new Intent(owner.getContext(), Liulanqi.class);
        // Reads the "biaoti" entry of the item map at the pressed position; a map without that key
        // makes equals throw NullPointerException.
        if (owner.menuAdapter.menuItems.get(i).get("biaoti").equals("常见问题"))
        {
            return owner.get上报日志();
        }
        return false;
    }
}
