package com.lormemex.productdetail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrilix.EvriLix.MainActivity;
import com.lormemex.zzb.R;
import com.nostra13.universalimageloader.utils.StorageUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** The full-screen gallery: opened with image URLs and a position as okxiangqing.openGallery starts it; saving a page. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Rule public ServerRule rule = new ServerRule();

    @Test
    public void showsThreePagesAndSavesTheServedImage() throws Exception {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(rule.server.baseUrl() + "/img/a.png", rule.server.baseUrl() + "/img/b.png", rule.server.baseUrl() + "/img/c.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putStringArrayListExtra("img", urls).putExtra("weizhi", 1);
        MainActivity gallery = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        ViewPager pager = (ViewPager) root.getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, pager.getChildCount()); // the shown page 2 and both neighbours
        assertEquals("2/3", ((TextView) root.getChildAt(1)).getText().toString());
        View page = (View) pager.findViewWithTag(1).getParent(); // the image of page 2 (tag = position), in its page
        View save = page.findViewById(R.id.liulantu_baocun);
        StartTest.await("image 2 not loaded", () -> save.getVisibility() == View.VISIBLE); // shown once the image is in
        File dir = StorageUtils.getOwnCacheDirectory(gallery, "/DCIM/Camera");
        // the save copies the image loader's disk-cache file: wait until it is written
        StartTest.await("image 2 not in the disk cache", () -> com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().get(urls.get(1)).exists());
        save.performClick();
        java.io.FileFilter pngs = f -> f.getName().startsWith("Img_") && f.getName().endsWith(".png");
        StartTest.await("nothing saved", () -> dir.listFiles(pngs) != null && dir.listFiles(pngs).length > 0);
        File[] saved = dir.listFiles(pngs);
        assertEquals(1, saved.length);
        assertArrayEquals(StartTest.served(urls.get(1)), Files.readAllBytes(saved[0].toPath()));
    }

    static float scale(View image) {
        float[] m = new float[9];
        ((android.widget.ImageView) image).getImageMatrix().getValues(m);
        return m[Matrix.MSCALE_X];
    }

    static void touch(View v, long down, long at, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(down, at, action, 50, 50, 0));
    }

    @Test
    public void doubleTapZoomsAndLongPressSharesTheServedImage() throws Exception {
        String url = rule.server.baseUrl() + "/img/zoom.png";
        MainActivity gallery = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putStringArrayListExtra("img", new ArrayList<>(Arrays.asList(url)))).setup().get();
        View image = ((ViewGroup) gallery.findViewById(android.R.id.content)).findViewWithTag(0);
        File cached = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().get(url);
        StartTest.await("image not loaded", () -> cached.exists() && scale(image) > 1); // the 1x1 PNG fitted into the page
        float fitted = scale(image);
        long t = SystemClock.uptimeMillis();
        for (long at : new long[]{t, t + 100}) { // a double tap
            touch(image, at, at, MotionEvent.ACTION_DOWN);
            touch(image, at, at + 10, MotionEvent.ACTION_UP);
        }
        StartTest.await("not zoomed", () -> Math.abs(scale(image) - 2.5f * fitted) < 0.01f * fitted);

        touch(image, SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN); // held
        StartTest.await("no share dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(new File(cached + ".png").exists()); // the served image, as the share's picture
    }
}
