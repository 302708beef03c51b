package com.lormemex.productdetail;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.lormemex.history.db.ShareTemplateDb;
import com.lormemex.lesson.keshi.MessageDialog;
import com.lormemex.zsq.sharedialog.TemplatePickerDialog;
import com.lormemex.zzb.R;

/**
 * Template editor screen (修改模板), started for result 26 by the template dialogs' edit action
 * with the template position ("id") and the goods values the preview fills in. Result 2 tells the
 * caller that the template's text or title changed.
 */
public class Xiugaimuban extends Activity {

	/** The Unicode "Emoticons" block, U+1F600 to U+1F64F. */
	public static final int[] emojiCodePoints = new int[0x1F64F - 0x1F600 + 1];

	static {
		for (int i = 0; i < emojiCodePoints.length; i++) {
			emojiCodePoints[i] = 0x1F600 + i;
		}
	}

	int templateId = 0;
	String titleValue = "";
	String priceValue = "";
	String endPriceValue = "";
	String descValue = "";
	String urlValue = "";
	String tklValue = "";

	TextView titleView;
	EditText contentEdit;
	MessageDialog dialog;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_xiugaimuban);

		templateId = getIntent().getIntExtra("id", 0);
		titleValue = extra("title");
		priceValue = extra("price");
		endPriceValue = extra("endPrice");
		descValue = extra("desc");
		urlValue = extra("url");
		tklValue = extra("tkl");

		titleView = (TextView) findViewById(R.id.mubanbiaoti);
		contentEdit = (EditText) findViewById(R.id.mubanneirong);
		titleView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showTitleDialog();
			}
		});
		findViewById(R.id.fanhui).setOnClickListener(new FinishClickListener8(this));
		findViewById(R.id.mubanbaocun).setOnClickListener(new ActionClickListener2(this));
		findViewById(R.id.mubanyulan).setOnClickListener(new SaveTemplateClickListener(this));
		findViewById(R.id.mubanchongzhi).setOnClickListener(new TemplateResetListener(this));
		findViewById(R.id.mubanshuaxin).setOnClickListener(new RefreshClickListener2(this));
		findViewById(R.id.mubanhuanyuan).setOnClickListener(new ReloadClickListener3(this));

		reloadTemplates();
	}

	String extra(String key) {
		String value = getIntent().getStringExtra(key);
		return value == null ? "" : value;
	}

	/** Shows the stored title and text of the template again, dropping unsaved edits. */
	void reloadTemplates() {
		titleView.setText(TemplatePickerDialog.getTitle(templateId));
		contentEdit.setText(TemplatePickerDialog.getContent(templateId));
	}

	boolean isValidTemplate(String template) {
		if (template.length() == 0) {
			DensityUtil.showToast("模板内容不能为空");
			return false;
		}
		return true;
	}

	/** Writes the edited text into the template's row. */
	void saveTemplate() {
		String template = contentEdit.getText().toString();
		if (isValidTemplate(template)) {
			ShareTemplateDb db = ShareTemplateDb.getInstance(this).fillDefaultTemplates();
			db.updateContent(TemplatePickerDialog.getTemplateId(templateId), template);
			setResult(2);
			DensityUtil.showToast("模板已保存");
		}
	}

	void showTitleDialog() {
		dialog = new MessageDialog(this, "修改标题", "", "取消", "确定", "", new SaveTitleDialogCallback(this));
		dialog.addPageInput();
		dialog.pageEdit.setText(titleView.getText());
		styleCancelButton(14, Color.BLACK, Color.WHITE, Color.parseColor("#DDDDDD"));
		styleConfirmButton(14, Color.WHITE, Color.parseColor("#ff3100"), Color.parseColor("#AAff3100"));
		dialog.show();
	}

	void styleConfirmButton(int fontSize, int textColor, int fillColor, int strokeColor) {
		dialog.setButton2Style(fontSize, textColor, fillColor, strokeColor);
	}

	void styleCancelButton(int fontSize, int textColor, int fillColor, int strokeColor) {
		dialog.setButton1Style(fontSize, textColor, fillColor, strokeColor);
	}
}
