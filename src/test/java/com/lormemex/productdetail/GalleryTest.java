package com.lormemex.productdetail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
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

import java.io.File;
import java.io.InputStream;
import java.net.URL;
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
        byte[] served;
        try (InputStream in = new URL(urls.get(1)).openStream()) { served = in.readAllBytes(); }
        assertArrayEquals(served, Files.readAllBytes(saved[0].toPath()));
    }
}
