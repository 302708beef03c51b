package com.lormemex.lesson.keshi;

import com.lormemex.productdetail.application;
import com.lormemex.zsq.sharedialog.ShareChooser;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

class CacheClearCallback implements SyncListener
{
    final MineView owner;

    CacheClearCallback(MineView  paramAppDialogUtils)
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
        // The old chooser is dismissed before the field is overwritten, so the previous one is not
        // left open.
        if (owner.shareChooser != null)
        {
            owner.shareChooser.dismiss();
        }
        owner.shareChooser = new ShareChooser(owner.getContext());
        try
        {
            // The directory is application.cacheRootDir plus "/Cache". Any exception from here or
            // from show3 is only printed, so the user gets no feedback on failure.
            File ztdbFile = StorageUtils.getOwnCacheDirectory(owner.getContext(), application.cacheRootDir + "/Cache");
            owner.shareChooser.show3(ztdbFile.toString() + "/Httpcs.db", "com.tencent.mm.ui.tools.ShareImgUI\n" + "com.tencent.mm.ui.tools.ShareToTimeLineUI\n" + "com.tencent.mobileqq.activity.JumpActivity\n" + "com.qzonex.module.operation.ui.QZonePublishMoodActivity", "*/*");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubmit(String s)
    {
    }
}
