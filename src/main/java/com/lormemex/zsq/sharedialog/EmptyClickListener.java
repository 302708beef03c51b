/*
 * Click handler for the InviteDialog QR image whose onClick does nothing; setting it makes the
 * view clickable.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final InviteDialog inviteDialog;

    EmptyClickListener(InviteDialog inviteDialog) {
        this.inviteDialog = inviteDialog;
    }

    @Override
    public void onClick(View view) {
    }
}
