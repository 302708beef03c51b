package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lormemex.zzb.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Set;
import java.util.TreeSet;

/** The 线报 searches: KbSousuo from the home search button, Activityckbss from a pasted zzbssxb:// link. */
@RunWith(RobolectricTestRunner.class)
public class LinkSearchTest {
    @Rule public ServerRule rule = new ServerRule();

    /** Titles of data.json's articles with that label ("" any) whose title holds the keyword. */
    static Set<String> articles(String label, String keyword) throws Exception {
        Set<String> titles = new TreeSet<>();
        JSONArray all = StartTest.data("articles");
        for (int i = 0; i < all.length(); i++) {
            JSONObject a = all.getJSONObject(i);
            if ((label.isEmpty() || label.equals(a.getString("lable"))) && a.getString("title").contains(keyword)) titles.add(a.getString("title"));
        }
        return titles;
    }

    static void awaitListed(View screen, Set<String> expected) throws InterruptedException {
        StartTest.await("results not " + expected, () -> new TreeSet<>(StartTest.listedTitles(screen)).equals(expected));
    }

    @Test
    public void homeSearchButtonOpensKbSousuoWhichListsArticlesForTheKeyword() throws Exception {
        Zhuye zhuye = Robolectric.buildActivity(Zhuye.class).setup().get();
        shadowOf(zhuye).clearNextStartedActivities();
        zhuye.mainPanel.findViewById(R.id.sousuo).performClick(); // SearchClickListener4
        Intent started = shadowOf(zhuye).getNextStartedActivity();
        assertEquals(KbSousuo.class.getName(), started.getComponent().getClassName());

        KbSousuo search = Robolectric.buildActivity(KbSousuo.class, started).setup().get();
        search.searchInput.setText("第1");
        search.findViewById(R.id.gengduo).performClick();
        Set<String> expected = articles("", "第1");
        assertEquals(4, expected.size()); // 第1期, 第10-12期
        awaitListed(search.resultView, expected);
    }

    /** A second search with fewer results lays the shorter list out (a change notice for rows that are gone crashed its layout). */
    @Test
    @Config(qualifiers = "h1600dp")
    public void aSecondSearchWithFewerResultsListsThem() throws Exception {
        KbSousuo search = Robolectric.buildActivity(KbSousuo.class).setup().get();
        search.searchInput.setText("速递");
        search.findViewById(R.id.gengduo).performClick();
        awaitListed(search.resultView, articles("", "速递"));
        search.searchInput.setText("美");
        search.findViewById(R.id.gengduo).performClick();
        awaitListed(search.resultView, articles("", "美"));
    }

    @Test
    public void pastedSearchLinkOpensActivityckbssWithTheLinksResults() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zzbssxb://?bt=好物快报&leibie=好物&sousuo=第1"));
        Caotao router = Robolectric.buildActivity(Caotao.class, link).setup().get();
        Intent started = shadowOf(router).getNextStartedActivity();
        assertEquals(Activityckbss.class.getName(), started.getComponent().getClassName());

        Activityckbss results = Robolectric.buildActivity(Activityckbss.class, started).setup().get();
        Set<String> expected = articles("好物", "第1");
        assertEquals(2, expected.size()); // 第1期, 第10期
        awaitListed(results.searchView, expected);
    }
}
