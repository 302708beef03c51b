/*
 * On click, creates an InviteDialog for the session's invite code; nothing happens while the code
 * is empty.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

import com.lormemex.zsq.sharedialog.InviteDialog;
import com.lormemex.zsq.net.account.UserSession;

class ShareDialogClickListener implements View.OnClickListener
{
    final MineView owner;

    ShareDialogClickListener(MineView  paramAppDialogUtils)
    {
        owner = paramAppDialogUtils;
    }

    @Override
    public void onClick(View view)
    {
        // A null code from UserSession would throw NullPointerException here instead of returning.
        if (UserSession.getCode().length() <= 0)
        {
            return;
        }
        new InviteDialog(owner.getContext(), UserSession.getCode());
    }
}
