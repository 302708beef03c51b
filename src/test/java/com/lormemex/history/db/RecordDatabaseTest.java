package com.lormemex.history.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordDatabaseTest {

    @Test
    public void keepsOneRowPerGoodsWithItsPriceWhenAdded() throws Exception {
        RecordDatabase db = RecordDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.insertRecord("1001", "{\"data\":{\"title\":\"cup\"}}", "19.9", 1);
        db.insertRecord("1002", "{\"data\":{\"title\":\"pen\"}}", "3.5", 0);
        db.insertRecord("1001", "{\"data\":{\"title\":\"cup's lid\"}}", "18.0", 1);
        db.insertRecord("1003", "not json", "1.0", 0);

        List<JSONObject> rows = db.getAllRecords();
        assertEquals(2, rows.size());
        JSONObject newest = rows.get(0).getJSONObject("data");
        assertEquals("cup’s lid", newest.getString("title"));
        assertEquals("18.0", newest.getString("jiarujiage"));
        assertEquals(1, newest.getInt("zjylx"));
        assertTrue(db.hasRecord("1002"));
        assertFalse(db.hasRecord("1003"));

        String added = db.getInsertTime("1002");
        db.updateRecord("1002", "{\"data\":{\"title\":\"pen\",\"price\":\"2.9\"}}", 2);
        JSONObject pen = db.getAllRecords().get(1).getJSONObject("data");
        assertEquals("2.9", pen.getString("price"));
        assertEquals("3.5", pen.getString("jiarujiage"));
        assertEquals(added, pen.getString("charushijin"));
    }
}
