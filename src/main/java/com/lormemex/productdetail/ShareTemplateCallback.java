/*
 * Once a template is picked, calls the owner's applyTemplateText.
 */
package com.lormemex.productdetail;

class ShareTemplateCallback implements com.lormemex.zsq.sharedialog.TemplatePickerDialog.SelectCallback {
    final Shengcheng owner;
    ShareTemplateCallback(Shengcheng o) { owner = o; }
    @Override
    public void onDone() { owner.applyTemplateText(); }
}
