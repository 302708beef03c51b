/*
 * Update-check listener for the owner. When there is no update it shows a long "当前已是最新版本" toast. A
 * found update hands its info, download URL, force flag and latest version to owner.updateDialog.
 * Progress, start and notice events are ignored.
 */
package com.lormemex.lesson.keshi;

import android.widget.Toast;

import com.lormemex.zsq.update.UpdateListener;

class UpdateCallback implements UpdateListener
{
    final MineView owner;

    UpdateCallback(MineView  paramAppDialogUtils)
    {
        owner = paramAppDialogUtils;
    }

    @Override
    public void onProgress(String s, String s1)
    {
    }

    @Override
    public void onStart(String s)
    {
    }

    @Override
    public void onNoUpdate()
    {
        Toast.makeText(owner.getContext(), "当前已是最新版本", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onUpdateFound(boolean forceUpdate, String updateInfo, String downloadUrl, String latestVersion)
    {
        // The arguments are reordered for show: forceUpdate goes third, after updateInfo and
        // downloadUrl.
        owner.updateDialog.show(updateInfo, downloadUrl, forceUpdate, latestVersion);
    }

    @Override
    public void onNotice(String s)
    {
    }
}
