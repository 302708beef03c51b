/*
 * Handles copy and edit on a row of DefaultTemplateDialog's template list. Copy reads the row's
 * "内容" entry from the adapter, substitutes the dialog's title, prices, description, URL and tkl,
 * copies the result and shows a toast. Edit opens Xiugaimuban with the position and the same
 * fields.
 */
package com.lormemex.zsq.sharedialog;

import android.app.Activity;
import android.content.Intent;

import com.common.util.DensityUtil;
import com.lormemex.productdetail.Xiugaimuban;
import com.app.shipei.TitleListAdapter;

class TemplateItemActionListenerAlt implements TitleListAdapter.ItemActionListener {
  final DefaultTemplateDialog dialog;

  TemplateItemActionListenerAlt(DefaultTemplateDialog defaultTemplateDialog) {
    this.dialog = defaultTemplateDialog;
  }

  @Override
  public void onCopy(int position) {
    // position must index adapter.items, and the substitution reuses TemplatePickerDialog's static
    // fillTemplate.
    DensityUtil.copyToClipboard(TemplatePickerDialog.fillTemplate(this.dialog.adapter.items.get(position).get("内容"), this.dialog.title, this.dialog.price, this.dialog.endPrice, this.dialog.desc, this.dialog.url, this.dialog.tkl));
    DensityUtil.showToast("文案已复制");
  }

  @Override
  public void onEdit(int position) {
    // The context must be an Activity, because the editor is started for result with request code
    // 26 from it.
    Intent intent = new Intent(this.dialog.context, Xiugaimuban.class);
    intent.putExtra("id", position);
    intent.putExtra("title", this.dialog.title);
    intent.putExtra("price", this.dialog.price);
    intent.putExtra("endPrice", this.dialog.endPrice);
    intent.putExtra("desc", this.dialog.desc);
    intent.putExtra("tkl", this.dialog.tkl);
    intent.putExtra("url", this.dialog.url);
    ((Activity) this.dialog.context).startActivityForResult(intent, 26);
  }

}
