package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrilix.EvriLix.PubuTuwenliulan;
import com.lormemex.history.db.BrowseShareDatabase;
import com.lormemex.lesson.keshi.oku4e70u5bb6u76f8u518c;
import com.lormemex.zzb.R;
import com.nostra13.universalimageloader.utils.StorageUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** The buyer-show post viewer PubuTuwenliulan (opened from a 买家相册 row) and the share poster's picture preview Tuwenliulan. */
@RunWith(RobolectricTestRunner.class)
public class FeedViewerTest {
    @Rule public ServerRule rule = new ServerRule();

    @Before
    public void setUp() throws Exception {
        ProfileWithdrawTest.signIn(); // the goods detail, buy and share need a session
    }

    /** The 买家相册 (buyer album) of goods 600000001013 from the server; its first row tapped opens the viewer. */
    PubuTuwenliulan openPost() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        oku4e70u5bb6u76f8u518c album = new oku4e70u5bb6u76f8u518c(host, "600000001013", "");
        host.setContentView(album);
        album.startRefresh();
        RecyclerView rows = HomeFeedTest.find(album, RecyclerView.class, new ArrayList<>()).get(0);
        StartTest.await("no buyer show listed", () -> rows.getLayoutManager().findViewByPosition(1) != null);
        rows.getLayoutManager().findViewByPosition(0).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PubuTuwenliulan.class.getName(), started.getComponent().getClassName());
        PubuTuwenliulan viewer = Robolectric.buildActivity(PubuTuwenliulan.class, started).setup().get();
        StartTest.await("goods not loaded", () -> text(viewer, R.id.xbiaoti).equals("拾光连衣裙"));
        return viewer;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aTappedPostShowsItsPicturesAuthorAndPrice() throws Exception {
        PubuTuwenliulan viewer = openPost();
        ViewPager pager = HomeFeedTest.find(viewer.getWindow().getDecorView(), ViewPager.class, new ArrayList<>()).get(0);
        assertEquals(3, pager.getAdapter().getCount()); // the post's two pictures and its video
        assertEquals("1/3", text(viewer, R.id.biaotis));
        assertEquals("@ 小鹿爱穿搭", text(viewer, R.id.xq_pinglun_user_name));
        assertEquals("面料很软，上身显瘦", text(viewer, R.id.haibao)); // the post's text
        assertEquals("57.8", text(viewer, R.id.yuanjia));
        ImageView first = (ImageView) pager.findViewWithTag(0);
        StartTest.await("first picture not shown", () -> first.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth() == 1); // the server's 1x1 PNG
    }

    @Test
    public void buyOpensTheDetailOfThePostsGoods() throws Exception {
        PubuTuwenliulan viewer = openPost();
        viewer.findViewById(R.id.goumai).performClick();
        okxiangqing detail = Robolectric.buildActivity(okxiangqing.class, StartTest.started(viewer)).setup().get();
        assertTrue(DetailTest.text(detail.itemTitleText), DetailTest.text(detail.itemTitleText).endsWith("拾光连衣裙"));
    }

    Shengcheng share() throws Exception {
        PubuTuwenliulan viewer = openPost();
        viewer.findViewById(R.id.fenxiang).performClick();
        Intent started = StartTest.started(viewer);
        assertEquals(rule.server.baseUrl() + "/s/600000001013", new JSONObject(started.getStringExtra("json")).getString("url"));
        Shengcheng poster = Robolectric.buildActivity(Shengcheng.class, started).setup().get();
        StartTest.await("no poster image saved", () -> poster.adapter.hasLocalImage);
        return poster;
    }

    @Test
    public void shareBuildsThePosterWithTheShortLink() throws Exception {
        String text = share().editText.getTexts();
        assertTrue(text, text.contains(rule.server.baseUrl() + "/s/600000001013"));
    }

    @Test
    public void favouriteIsListedInTheSavedGoods() throws Exception {
        PubuTuwenliulan viewer = openPost();
        viewer.findViewById(R.id.shouchang).performClick();
        StartTest.await("not saved", () -> BrowseShareDatabase.getInstance(viewer).loadShareRecords().stream()
                .anyMatch(j -> j.optJSONObject("data").optString("item_id").equals("600000001013")));
    }

    @Test
    public void previewOfAPosterPictureSelectsItInThePoster() throws Exception {
        Shengcheng poster = share();
        Map<String, String> picture = poster.adapter.items.get(0);
        String selected = picture.get("xuanzhong");
        poster.gridView.getChildAt(0).performClick(); // the first picture of the grid
        Tuwenliulan preview = Robolectric.buildActivity(Tuwenliulan.class, StartTest.started(poster)).setup().get();
        preview.findViewById(R.id.xuanze).performClick();
        StartTest.await("selection not passed to the poster", () -> !selected.equals(picture.get("xuanzhong")));
    }

    /** Opened without pictures, the preview opens empty and its select button does nothing. */
    @Test
    public void previewWithoutPicturesOpensEmpty() throws Exception {
        Tuwenliulan preview = Robolectric.buildActivity(Tuwenliulan.class, new Intent(RuntimeEnvironment.getApplication(), Tuwenliulan.class)).setup().get();
        preview.findViewById(R.id.xuanze).performClick();
        assertEquals("1/0", text(preview, R.id.biaotis));
    }

    /** 保存 copies the poster's pictures into the save folder, under their own names. */
    @Test
    public void savedPosterPicturesGoIntoTheSaveFolder() throws Exception {
        Shengcheng poster = share();
        poster.findViewById(R.id.lk_share_baocun).performClick();
        String[] saved = StorageUtils.getOwnCacheDirectory(poster, "/掌中宝").list();
        assertTrue(Arrays.toString(saved), Arrays.stream(saved).anyMatch(name -> name.startsWith("Img_掌中宝_")));
    }
}
