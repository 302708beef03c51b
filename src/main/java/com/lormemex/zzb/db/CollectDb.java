package com.lormemex.zzb.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lormemex.zzb.model.CollectItem;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites with their reminder settings: table shoucang(id, json), newest first.
 */
public class CollectDb extends SQLiteOpenHelper {
    private static CollectDb instance;

    public static synchronized CollectDb getInstance(Context context) {
        if (instance == null) {
            instance = new CollectDb(context.getApplicationContext());
        }
        return instance;
    }

    private CollectDb(Context context) {
        super(context, "shoucang.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE shoucang (id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insert(JSONObject json) {
        ContentValues values = new ContentValues();
        values.put("json", json.toString());
        return getWritableDatabase().insert("shoucang", null, values);
    }

    public void update(int id, JSONObject json) {
        ContentValues values = new ContentValues();
        values.put("json", json.toString());
        getWritableDatabase().update("shoucang", values, "id=?", new String[]{String.valueOf(id)});
    }

    public void delete(int id) {
        getWritableDatabase().delete("shoucang", "id=?", new String[]{String.valueOf(id)});
    }

    public List<CollectItem> getAll() {
        List<CollectItem> items = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("SELECT id, json FROM shoucang ORDER BY id DESC", null);
        try {
            while (c.moveToNext()) {
                try {
                    items.add(new CollectItem(c.getInt(0), new JSONObject(c.getString(1))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            c.close();
        }
        return items;
    }
}
