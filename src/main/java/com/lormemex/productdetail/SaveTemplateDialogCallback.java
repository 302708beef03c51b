/*
 * Dialog callback for the template preview: confirm reaches the Xiugaimuban through the click
 * listener's owner and calls saveTemplate, while cancel and submit are ignored.
 */
package com.lormemex.productdetail;

import com.lormemex.lesson.keshi.SyncListener;

class SaveTemplateDialogCallback implements SyncListener {
    final SaveTemplateClickListener owner;

    SaveTemplateDialogCallback(SaveTemplateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(String message) {
    }

    @Override
    public void onConfirm(String message) {
	   this.owner.owner.saveTemplate();
    }

    @Override
    public void onSubmit(String message) {
    }
}
