package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lormemex.zsq.sharedialog.TemplatePickerDialog;
import com.lormemex.zzb.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A share template edited in Xiugaimuban, opened from the template picker's edit action. */
@RunWith(RobolectricTestRunner.class)
public class TemplateTest {
    static final String DEFAULT = "{title}\n【原价】{price}元\n【券后价】{endPrice}元{descs}\n{urls}";
    @Rule public ServerRule rule = new ServerRule();

    @Test
    public void editSaveAndResetTemplate() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new TemplatePickerDialog(host, () -> { }).show("好物", "19.9", "9.9", "http://u.cn/1", "", "tkl1");
        Dialog picker = ShadowDialog.getLatestDialog();
        StartTest.await("no template rows", () -> picker.findViewById(R.id.bianji) != null);
        picker.findViewById(R.id.bianji).performClick(); // edit template 1
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        Xiugaimuban editor = Robolectric.buildActivity(Xiugaimuban.class, started).setup().get();
        assertEquals("分享模板1", editor.titleView.getText().toString());
        assertEquals(DEFAULT, editor.contentEdit.getText().toString());

        editor.contentEdit.setText("{title}只要{endPrice}元 {tkl}");
        editor.findViewById(R.id.mubanyulan).performClick(); // preview filled from the starter's extras
        assertEquals("好物只要9.9元 tkl1", editor.dialog.messageView.getText().toString());
        editor.dialog.button2.performClick(); // 保存模板
        StartTest.await("template not saved", () -> "{title}只要{endPrice}元 {tkl}".equals(TemplatePickerDialog.getContent(0)));
        assertEquals(2, shadowOf(editor).getResultCode());

        editor.findViewById(R.id.mubanchongzhi).performClick(); // reset
        editor.findViewById(R.id.mubanbaocun).performClick();
        StartTest.await("default not restored", () -> DEFAULT.equals(TemplatePickerDialog.getContent(0)));
    }
}
