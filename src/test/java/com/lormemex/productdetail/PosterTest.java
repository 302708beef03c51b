package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.lormemex.zzb.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Sharing a goods from its detail screen: the short link the server makes and the poster screen Shengcheng. */
@RunWith(RobolectricTestRunner.class)
public class PosterTest {
    @Rule public ServerRule rule = new ServerRule();

    @Before
    public void setUp() throws Exception {
        ProfileWithdrawTest.signIn();
    }

    @Test
    public void shareFromTheDetailBuildsAPosterWithTitlePriceAndShortLink() throws Exception {
        Shengcheng poster = share("600000008104"); // its long link holds other runs of digits before the id
        String text = poster.editText.getTexts();
        assertTrue(text, text.contains("山野纯棉T恤"));
        assertTrue(text, text.contains("【券后价】116.8元"));
        assertTrue(text, text.contains(rule.server.baseUrl() + "/s/600000008104"));
    }

    @Test
    public void aTemplateEditedFromThePosterFillsTheNextShareText() throws Exception {
        Shengcheng poster = share("600000001013");
        poster.templateButton.performClick(); // the template picker
        Dialog picker = ShadowDialog.getLatestDialog();
        StartTest.await("no template rows", () -> picker.findViewById(R.id.bianji) != null);
        picker.findViewById(R.id.bianji).performClick(); // edit the chosen template 1
        ShadowActivity.IntentForResult edit = shadowOf(poster).getNextStartedActivityForResult();
        Xiugaimuban editor = Robolectric.buildActivity(Xiugaimuban.class, edit.intent).setup().get();
        editor.contentEdit.setText("{title}只要{endPrice}元 {url}");
        editor.findViewById(R.id.mubanbaocun).performClick();
        StartTest.await("template not saved", () -> shadowOf(editor).getResultCode() == 2);
        shadowOf(poster).receiveResult(edit.intent, 2, null); // request 26, result 2
        assertEquals(poster.goodTitle + "只要52.8元 " + rule.server.baseUrl() + "/s/600000001013", poster.editText.getTexts());
    }

    Shengcheng share(String id) throws Exception {
        okxiangqing d = DetailTest.open("zzbsp://?spid=" + id, okxiangqing.class);
        StartTest.await("detail has no buy link", () -> d.buyUrl.length() > 0 && d.buyTkl.length() > 0);
        d.findViewById(R.id.fragment_detail_shareTv_bj).performClick();
        Shengcheng poster = StartTest.startedScreen(d, Shengcheng.class);
        StartTest.await("no poster image saved", () -> poster.adapter.hasLocalImage); // image + QR of the link composed and saved
        return poster;
    }
}
