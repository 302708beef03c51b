/*
 * Finishes a poster save. It records the SaveImageTask's source path as currentUrl, points the
 * adapter at the saved file and marks it as having a local image, and shows that file in
 * bigPosterImage. It then refreshes the checkbox and selection state, closes the dialog and runs
 * autoShare.
 */
package com.lormemex.productdetail;

import com.nostra13.universalimageloader.core.ImageLoader;

class PosterSaveCallback implements com.lormemex.zsqdlb.util.ImageSaveTask.SaveCallback {
    final PosterCompositeRunnable owner;
    PosterSaveCallback(PosterCompositeRunnable o) { owner = o; }
    @Override
    public void onSaved(String path, int msg) {
        owner.owner.owner.host.currentUrl = owner.owner.owner.path;
        owner.owner.owner.host.adapter.localPath = owner.owner.owner.host.currentPath;
        ImageLoader.getInstance().displayImage(new StringBuilder("file://").append(owner.owner.owner.host.currentPath).toString(), owner.owner.owner.host.bigPosterImage, application.defaultDisplayOptions);
        owner.owner.owner.host.adapter.hasLocalImage = true;
        owner.owner.owner.host.updateCheckBox();
        owner.owner.owner.host.fillSelectedList();
        owner.owner.owner.host.onSelectionChanged();
        owner.owner.owner.host.loadingDialog.dismiss();
        owner.owner.owner.host.autoShare();
    }
}
