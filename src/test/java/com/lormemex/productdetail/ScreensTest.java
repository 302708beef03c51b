package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zzb.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The password login, search and goods detail screens, started as the app starts them, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // room for Sousuo's result pages below its history and hot-word blocks
public class ScreensTest {
    @Rule public ServerRule rule = new ServerRule();

    /** Types phone and password into Dengludenglu and taps 登录. */
    static Dengludenglu typeAndLogin(String phone, String password) {
        Dengludenglu screen = Robolectric.buildActivity(Dengludenglu.class).setup().get();
        ((EditText) screen.findViewById(R.id.yaoqing_text)).setText(phone);
        ((EditText) screen.findViewById(R.id.yaoqing_text1)).setText(password);
        screen.findViewById(R.id.yaoqing_quren).performClick();
        return screen;
    }

    @Test
    public void passwordLoginKeepsTheSessionAndAWrongPasswordShowsTheServersMessage() throws Exception {
        typeAndLogin("13800000000", "654321");
        StartTest.await("no reply to the wrong password", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.hasValidSession());

        Dengludenglu screen = typeAndLogin("13800000000", "123456");
        StartTest.await("no session after login", UserSession::hasValidSession);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000000", UserSession.getPhone());
        // the password 123456 is "too simple": the screen stays open with the change-password dialog (LoginSubmitCallback)
        assertNotNull(screen.dialog);
        assertFalse(screen.isFinishing());
    }

    /** Signs in the seed account as the login screens do, then opens Sousuo with the keyword as Chaquan does (leixing 1). */
    static Sousuo searchFor(String keyword) throws Exception {
        ProfileWithdrawTest.signIn();
        assertTrue(UserSession.hasValidSession());
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Sousuo.class);
        intent.putExtra("leixing", 1).putExtra("sousuo", keyword);
        return Robolectric.buildActivity(Sousuo.class, intent).setup().get();
    }

    @Test
    public void tappingAGoodsRowOpensItsDetail() throws Exception {
        JSONObject goods = StartTest.data("goods").getJSONObject(0);
        String title = goods.getString("title");
        Sousuo sousuo = searchFor(title);
        View page = sousuo.pages.get(sousuo.currentPage);
        // the searched goods alone: no unfiltered reply (an empty keyword) may fill the page
        StartTest.await("searched goods not listed alone", () -> StartTest.listedTitles(page).equals(List.of(title)));
        RecyclerView list = firstShownList(page);
        shadowOf(sousuo).getNextStartedActivity(); // drop anything started so far
        list.getChildAt(0).performClick(); // HomeAdapter row -> BuyClickListener -> GoodDetailRequest2.fetchDetail
        Intent detail = StartTest.started(sousuo);
        assertEquals(okxiangqing.class.getName(), detail.getComponent().getClassName());
        JSONObject json = new JSONObject(detail.getStringExtra("json2"));
        assertEquals(goods.getString("item_id"), json.getJSONObject("data").getString("item_id"));
        assertEquals(title, json.getJSONObject("data").getString("title"));

        okxiangqing screen = Robolectric.buildActivity(okxiangqing.class, detail).setup().get();
        assertFalse(screen.isFinishing());
        // the title line of the list header (view_detail_head_item), "[大淘宝]" + title as fillData writes it
        assertEquals("[大淘宝]" + title, screen.itemTitleText.getText().toString());
    }

    static RecyclerView firstShownList(View v) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getChildCount() > 0) return (RecyclerView) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = firstShownList(((android.view.ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }
}
