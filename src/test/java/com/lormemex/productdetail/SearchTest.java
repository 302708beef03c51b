package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The search screen Sousuo, opened from the home screen's search box, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // room for the result pages below the history block
public class SearchTest {
    @Rule public ServerRule rule = new ServerRule();
    Zhuye zhuye;

    @Before
    public void setUp() throws Exception {
        zhuye = new StartTest().homeAfterConsent();
        ProfileWithdrawTest.signIn();
    }

    /** Taps the search box of the home screen's 找券 page and opens the screen it starts. */
    Sousuo openFromHome() {
        zhuye.switchPage(1);
        while (shadowOf(zhuye).getNextStartedActivity() != null) ;
        zhuye.secondaryPanel.findViewById(R.id.sousuo).performClick();
        Intent intent = shadowOf(zhuye).getNextStartedActivity();
        assertEquals(Sousuo.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Sousuo.class, intent).setup().get();
    }

    static List<String> tags(ViewGroup flow) {
        List<String> out = new ArrayList<>();
        StartTest.collectTexts(flow, out);
        return out;
    }

    /** Titles of the server's goods that contain the keyword. */
    static List<String> goodsWith(String keyword) throws Exception {
        List<String> out = new ArrayList<>();
        JSONArray goods = StartTest.data("goods");
        for (int i = 0; i < goods.length(); i++) {
            if (goods.getJSONObject(i).getString("title").contains(keyword)) out.add(goods.getJSONObject(i).getString("title"));
        }
        return out;
    }

    @Test
    public void typingSuggestsFromTheServerAndSubmittingListsOnlyMatchingGoods() throws Exception {
        Sousuo sousuo = openFromHome();
        View page = sousuo.pages.get(sousuo.currentPage); // 超级搜
        sousuo.searchInput.setText("拾光");
        StartTest.await("no suggestions", () -> !tags(sousuo.historyFlow).isEmpty());
        assertEquals(goodsWith("拾光"), tags(sousuo.historyFlow));
        assertEquals(List.of(), StartTest.listedTitles(page)); // no unfiltered list before the search
        sousuo.moreButton.performClick();
        Set<String> matching = new HashSet<>(goodsWith("拾光"));
        StartTest.await("not only the matching goods listed", () -> new HashSet<>(StartTest.listedTitles(page)).equals(matching));
    }

    @Test
    public void aTappedTagIsSearchedAndKeptInHistoryUntilCleared() throws Exception {
        Sousuo sousuo = openFromHome();
        sousuo.searchInput.setText("声动蓝牙");
        StartTest.await("no suggestions", () -> tags(sousuo.historyFlow).contains("声动蓝牙耳机"));
        sousuo.historyFlow.getChildAt(0).performClick();
        assertEquals("声动蓝牙耳机", sousuo.getKeyword());
        List<String> shiguang = goodsWith("拾光");
        sousuo.searchInput.setText("拾光");
        StartTest.await("no suggestions", () -> tags(sousuo.historyFlow).equals(shiguang));
        sousuo.historyFlow.getChildAt(0).performClick();
        sousuo.finish();

        Sousuo next = openFromHome();
        List<String> newestFirst = List.of(shiguang.get(0), "声动蓝牙耳机");
        assertEquals(newestFirst, tags(next.historyLayout));
        next.searchInput.setText("x");
        next.searchInput.setText(""); // emptied, the input's watcher rebuilds the history
        assertEquals(newestFirst, tags(next.historyLayout));
        next.clearHistoryButton.performClick();
        assertEquals(List.of(), tags(next.historyLayout));
        assertEquals(List.of(), tags(openFromHome().historyLayout));
    }

    /**
     * 热门 holds the words of the server's 热门搜索 group (not the 底部图标 tab icons), each once although the cached
     * ad reply (here the home's reply of all groups) and the fresh one differ; a tap searches one.
     */
    @Test
    public void hotTagsAreTheServersHotWordsAndATapSearchesOne() throws Exception {
        rule.settle();
        PrefsUtil.saveString("huancun", "", new String(StartTest.served(rule.server.baseUrl() + "/v1/app/getAdV2?leixing=0,1,2,3,4,5,6,7,8,9,10"), StandardCharsets.UTF_8));
        Sousuo sousuo = openFromHome();
        View page = sousuo.pages.get(sousuo.currentPage);
        StartTest.await("no hot tags", () -> sousuo.hotTitle.isShown());
        rule.settle();
        List<String> hot = tags(sousuo.hotLayout);
        hot.sort(null);
        assertEquals(List.of("T恤", "口红", "耳机"), hot); // each word once
        SearchPagesTest.tap(sousuo.hotLayout, "T恤");
        assertEquals("T恤", sousuo.getKeyword());
        Set<String> matching = new HashSet<>(goodsWith("T恤"));
        StartTest.await("not the goods of the tapped word", () -> new HashSet<>(StartTest.listedTitles(page)).equals(matching));
    }

    @Test
    public void anEmptyKeywordSearchesNothing() throws Exception {
        Sousuo sousuo = openFromHome();
        List<String> history = tags(sousuo.historyLayout);
        sousuo.moreButton.performClick();
        assertTrue(sousuo.searchInput.isEnabled()); // a search turns the input off for 1.5 s
        assertEquals("", sousuo.getKeyword());
        assertEquals(history, tags(openFromHome().historyLayout));
    }
}
