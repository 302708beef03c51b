package com.lormemex.zsqdlb.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.common.util.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsUtilTest {
    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedValuesAreReadBackFromTheNamedFile() {
        PrefsUtil.saveString("peizhi", "xiazaimulu", "/sdcard/dl");
        PrefsUtil.saveBoolean("peizhi", "shouciyindao", true);
        PrefsUtil.saveInt("peizhi", "count", 7);
        assertEquals("/sdcard/dl", PrefsUtil.getString3("peizhi", "xiazaimulu"));
        assertTrue(PrefsUtil.getBoolean3("peizhi", "shouciyindao", false));
        assertEquals(7, PrefsUtil.getInt3("peizhi", "count", 0));
        assertEquals("", PrefsUtil.getString3("other", "xiazaimulu"));
    }
}
