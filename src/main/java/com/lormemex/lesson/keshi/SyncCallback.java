/*
 * Confirmation listener that, on confirm, shows the owner's loading dialog and then asks
 * payRequest for a sign; cancel and submit are ignored.
 */
package com.lormemex.lesson.keshi;

class SyncCallback implements SyncListener
{
    final MineView owner;

    SyncCallback(MineView  paramAppDialogUtils)
    {
        owner = paramAppDialogUtils;
    }

    @Override
    public void onCancel(String s)
    {
    }

    @Override
    public void onConfirm(String s)
    {
        // The dialog is shown before the sign request starts.
        owner.loadingDialog.show();
        owner.payRequest.requestSign();
    }

    @Override
    public void onSubmit(String s)
    {
    }
}
