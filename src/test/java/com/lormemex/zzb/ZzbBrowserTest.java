package com.lormemex.zzb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.lormemex.productdetail.ServerRule;
import com.lormemex.productdetail.StartTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The zzb app's settings Banben (guide page in the browser Liulanqi, manual update check) and error screen Activityycsb. */
@RunWith(RobolectricTestRunner.class)
public class ZzbBrowserTest {
    @Rule public ServerRule rule = new ServerRule();

    @Before
    public void setUp() throws Exception {
        // the server's data with a newer build than the installed 1.0
        rule.useUpdate("version", "9.9", "log", "新版");
    }

    @After
    public void tearDown() {
        Liulanqi.isRunning = false; // static, set by the browser's onCreate; zzb.Qidong reads it
    }

    @Test
    public void guideLinkOpensTheBrowserOnThatPage() throws Exception {
        Banben settings = Robolectric.buildActivity(Banben.class).setup().get();
        settings.findViewById(R.id.view2).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(Liulanqi.class.getName(), started.getComponent().getClassName());
        String link = started.getStringExtra("url");
        assertEquals(rule.server.baseUrl() + "/v1/app/guide", link);
        Liulanqi browser = Robolectric.buildActivity(Liulanqi.class, started).setup().get();
        StartTest.await("browser did not load " + link,
                () -> link.equals(shadowOf(browser.webManager.getWebView(browser)).getLastLoadedUrl()));
    }

    @Test
    public void manualUpdateCheckShowsTheServersVersion() throws Exception {
        Banben settings = Robolectric.buildActivity(Banben.class).setup().get();
        assertEquals("v1.0", ((TextView) settings.findViewById(R.id.textyuan)).getText().toString());
        settings.findViewById(R.id.view1).performClick();
        StartTest.await("no update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("v9.9", shadowOf(dialog).getTitle().toString());
        assertEquals("新版", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void errorScreenShowsTheTextItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activityycsb.class).putExtra("cuowu", "java.lang.IllegalStateException: x");
        Activityycsb screen = Robolectric.buildActivity(Activityycsb.class, intent).setup().get();
        assertEquals("java.lang.IllegalStateException: x", ((TextView) screen.findViewById(R.id.cuowu_biaoti)).getText().toString());
    }
}
