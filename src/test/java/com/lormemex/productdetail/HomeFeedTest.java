package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrilix.EvriLix.MainActivity;
import com.lormemex.lesson.keshi.XOkzhuau;
import com.lormemex.zsq.net.goods.FeedAdapter;
import com.lormemex.zzb.R;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home screen's 首页 feed (SearchResultPage/FeedAdapter) and the 找券 page's entry tiles (XOkzhuau), started as StartTest does. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    final StartTest start = new StartTest();
    @Rule public ServerRule rule = start.rule;

    static <T extends View> List<T> find(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, out);
        return out;
    }

    @Test
    public void feedRowsShowTheServersImagesOpenTheViewerAndPageOnScroll() throws Exception {
        Zhuye zhuye = start.homeAfterConsent();
        RecyclerView list = find(zhuye.mainPanel, RecyclerView.class, new ArrayList<>()).stream()
                .filter(r -> r.getAdapter() instanceof FeedAdapter).findFirst().orElseThrow(AssertionError::new);
        FeedAdapter feed = (FeedAdapter) list.getAdapter();
        JSONArray articles = StartTest.data("articles");
        StartTest.await("first page not listed", () -> feed.pendingItems.size() == 20); // pageSize=20

        String url = articles.getJSONObject(0).getJSONArray("images").getString(0).replace("{base}", rule.server.baseUrl());
        StartTest.await("first row shows no image", () -> {
            View row = list.getLayoutManager().findViewByPosition(0);
            ImageView img = row == null ? null : row.findViewById(R.id.img1);
            return img != null && url.equals(img.getTag()) && img.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth() == 1; // the server's 1x1 PNG, not the 24px placeholder
        });
        shadowOf(zhuye).clearNextStartedActivities();
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.img1).performClick(); // ImageStripAdapter.openViewer
        Intent viewer = shadowOf(zhuye).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList(url), viewer.getStringArrayListExtra("img"));

        list.smoothScrollToPosition(feed.getItemCount() - 1);
        StartTest.await("second page not appended", () -> feed.pendingItems.size() == articles.length());
        assertEquals(articles.getJSONObject(20).getString("title"), feed.pendingItems.get(20).optString("title"));
    }

    @Test
    public void couponPageTilesShowTheirTitles() throws Exception {
        Zhuye zhuye = start.homeAfterConsent();
        zhuye.switchPage(1);
        List<String> titles = new ArrayList<>();
        StartTest.await("no tiles", () -> {
            titles.clear();
            for (XOkzhuau tile : find(zhuye.secondaryPanel, XOkzhuau.class, new ArrayList<>())) if (tile.isShown()) titles.add(tile.titleView.getText().toString());
            return !titles.isEmpty();
        });
        assertEquals(Arrays.asList("疯抢排行", "天猫超市", "热销榜单", "好货精选", "支付宝红包"), titles);
    }
}
