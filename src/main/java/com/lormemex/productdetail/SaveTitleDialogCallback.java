/*
 * Handles confirm on Xiugaimuban's rename dialog. The text in dialog.pageEdit becomes the shown
 * title, is written to ShareTemplateDb for the current template, and result code 2 is then set on
 * the owner.
 */
package com.lormemex.productdetail;

import com.common.util.AppContext;
import com.common.util.DensityUtil;
import com.lormemex.history.db.ShareTemplateDb;
import com.lormemex.zsq.sharedialog.TemplatePickerDialog;
import com.lormemex.lesson.keshi.SyncListener;

class SaveTitleDialogCallback implements SyncListener {
    final Xiugaimuban owner;

    SaveTitleDialogCallback(Xiugaimuban owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(String message) {
    }

    @Override
    public void onConfirm(String message) {
        
	  // 更新标题
        String newTitle = owner.dialog.pageEdit.getText().toString();
        // An empty title only shows a toast, and the view, database and result stay unchanged.
        if (newTitle.length() > 0) {
            this.owner.titleView.setText(newTitle);
            
            // 更新数据库
            ShareTemplateDb db = ShareTemplateDb.getInstance(AppContext.getContext()).fillDefaultTemplates();
            // The owner's templateId is mapped through TemplatePickerDialog.getTemplateId to the
            // key for updateTitle, and the database handle used here is what fillDefaultTemplates
            // returned.
            String templateId = TemplatePickerDialog.getTemplateId(this.owner.templateId);
            db.updateTitle(templateId, newTitle);
            
            // 设置返回结果
            this.owner.setResult(2);
        } else {
			 DensityUtil.showToast("标题不能为空");
		 }
        
    }

    @Override
    public void onSubmit(String message) {
    }
}
