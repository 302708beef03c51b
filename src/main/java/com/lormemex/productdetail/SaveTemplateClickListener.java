/*
 * Previews a share template from Xiugaimuban's content editor before saving it. If isValidTemplate
 * accepts the text, each placeholder tag is passed to StringUtil.replaceAllSafe with the owner's
 * stored product value, and each {emoji} is swapped for a Shengcheng.randomEmoji result. The
 * filled text is shown in a styled MessageDialog, and its confirm button goes through
 * SaveTemplateDialogCallback to the owner's saveTemplate.
 */
package com.lormemex.productdetail;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.common.util.DensityUtil;
import com.lormemex.lesson.keshi.MessageDialog;

class SaveTemplateClickListener implements View.OnClickListener {
    final Xiugaimuban owner;

    SaveTemplateClickListener(Xiugaimuban owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
	 
        String template = this.owner.contentEdit.getText().toString();
        
        // When isValidTemplate returns false, this method opens nothing.
        if (this.owner.isValidTemplate(template)) {
            // 替换所有参数
            template = com.lormemex.zsqdlb.util.StringUtil.replaceAllSafe(template, "{title}", this.owner.titleValue);
            template = com.lormemex.zsqdlb.util.StringUtil.replaceAllSafe(template, "{price}", this.owner.priceValue);
            template = com.lormemex.zsqdlb.util.StringUtil.replaceAllSafe(template, "{endPrice}", this.owner.endPriceValue);
            template = com.lormemex.zsqdlb.util.StringUtil.replaceAllSafe(template, "{desc}", this.owner.descValue);
            template = com.lormemex.zsqdlb.util.StringUtil.replaceAllSafe(template, "{url}", this.owner.urlValue);
            template = com.lormemex.zsqdlb.util.StringUtil.replaceAllSafe(template, "{tkl}", this.owner.tklValue);
            
            // The s-suffixed tags add a label as well as the value: {descs} gets a leading
            // newline, {urls} a trailing one, and {tkls} a 淘口令 prefix.
            template = com.lormemex.zsqdlb.util.StringUtil.replaceAllSafe(template, "{descs}", "\n【推荐理由】" + this.owner.descValue);
            template = com.lormemex.zsqdlb.util.StringUtil.replaceAllSafe(template, "{urls}", "【优惠下单地址】:" + this.owner.urlValue + "\n");
            template = com.lormemex.zsqdlb.util.StringUtil.replaceAllSafe(template, "{tkls}", "【淘口令】:" + this.owner.tklValue);
            
            // 处理特殊标签 {emoji}
            while (template.contains("{emoji}")) {
                // Each pass cuts out the first {emoji}, which is 7 characters. For a{emoji}b the
                // index is 1, the head is a and the tail is mid(8, 1), so every tag gets its own
                // random pick.
                int index = com.lormemex.zsqdlb.util.StringUtil.indexOfFrom(template, "{emoji}", 0);
                String template2 = com.lormemex.zsqdlb.util.StringUtil.mid(template, 0, index);
                String template3 = com.lormemex.zsqdlb.util.StringUtil.mid(template, index + "{emoji}".length(), template.length() - index - "{emoji}".length());
                template = template2 + Shengcheng.randomEmoji() + template3;
            }
            
            // This is assigned to owner.dialog before the padding, background and text styling
            // below and the owner's styleCancelButton and styleConfirmButton calls. show comes
            // only after all of these.
            owner.dialog = new MessageDialog(owner, "", template, "取消", "保存模板", "", new SaveTemplateDialogCallback(this));
            owner.dialog.messageView.setPadding(DensityUtil.dp(20), DensityUtil.dp(20), DensityUtil.dp(20), DensityUtil.dp(20));
            owner.dialog.root.setBackgroundDrawable(DrawableUtil.makeRoundBackground(DensityUtil.dp(10), 0xffFFFFFF, 0xffFFFFFF, -2));
            owner.dialog.messageView.setTextColor(0xff000000);
            owner.dialog.messageView.setTextSize(16);
            owner.dialog.messageView.setGravity(Gravity.FILL);
            
            owner.styleCancelButton(14, 0xff000000, 0xffffffff, Color.parseColor("#DDDDDD"));
            owner.styleConfirmButton(14, 0xffffffff, Color.parseColor("#ff3100"), Color.parseColor("#AAff3100"));
            owner.dialog.show();
        }
    }
}
