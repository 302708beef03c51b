package com.lormemex.history.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.lormemex.productdetail.application;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * 网络请求缓存: one row per cache key (an int, the hash of session token plus the request key),
 * holding the Base64 body and cookie strings written by HttpRequest.CacheWriteTask, with the
 * token, URL, HTTP status and time of the write. Rows with an error status are never served.
 */
public class CacheStore {
    static CacheStore instance;
    String dbName = "qingqiuhuancun.db";
    String dbPath;
    SQLiteDatabase database;
    String tableName = "huancun";
    String tableSchema = "cachekey integer primary key,"
            + "body text,cookie text,token text,url text,status integer,time integer";

    public CacheStore(Context context) {
        File dir = StorageUtils.getOwnCacheDirectory(context, application.cacheRootDir + "/shujvku");
        dbPath = dir.toString() + "/" + dbName;
        database = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        database.execSQL("create table if not exists " + tableName + " (" + tableSchema + ")");
    }

    public static synchronized CacheStore getInstance(Context context) {
        if (instance == null) {
            instance = new CacheStore(context);
        }
        return instance;
    }

    /**
     * Request key of a URL: scheme, host and path, then the query parameters sorted by name,
     * leaving out the per-request timestamp and signature so that the same request made later
     * finds the same entry.
     */
    public String keyFor(Uri uri, String url) {
        List<String> pairs = new ArrayList<String>();
        for (String name : uri.getQueryParameterNames()) {
            if (isVolatile(name)) continue;
            for (String value : uri.getQueryParameters(name)) {
                pairs.add(name + "=" + value);
            }
        }
        int q = url.indexOf('?');
        return buildKey(q >= 0 ? url.substring(0, q) : url, pairs);
    }

    /** Same key as keyFor, for the URL of an OkHttp request. */
    public String keyForUrl(HttpUrl httpUrl, String url) {
        List<String> pairs = new ArrayList<String>();
        for (String name : httpUrl.queryParameterNames()) {
            if (isVolatile(name)) continue;
            for (String value : httpUrl.queryParameterValues(name)) {
                pairs.add(name + "=" + (value == null ? "" : value));
            }
        }
        int q = url.indexOf('?');
        return buildKey(q >= 0 ? url.substring(0, q) : url, pairs);
    }

    private static boolean isVolatile(String name) {
        return name.equals("timestamp") || name.equals("t") || name.equals("sign");
    }

    private static String buildKey(String base, List<String> pairs) {
        Collections.sort(pairs);
        StringBuilder sb = new StringBuilder(base);
        sb.append('?');
        for (String p : pairs) {
            sb.append(p).append('&');
        }
        return sb.toString();
    }

    /**
     * Stored {body, cookie} of the key when it was written no more than maxAgeSeconds ago,
     * else two empty strings.
     */
    public synchronized String[] read(int key, int maxAgeSeconds) {
        String[] row = query(key);
        if (row == null) return new String[]{"", ""};
        long age = System.currentTimeMillis() / 1000 - Long.parseLong(row[2]);
        if (age > maxAgeSeconds) return new String[]{"", ""};
        return new String[]{row[0], row[1]};
    }

    /** Stored {body, cookie} of the key whatever its age, else two empty strings. */
    public synchronized String[] readFallback(int key) {
        String[] row = query(key);
        if (row == null) return new String[]{"", ""};
        return new String[]{row[0], row[1]};
    }

    private String[] query(int key) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select body,cookie,time from " + tableName
                    + " where cachekey=? and status<400", new String[]{String.valueOf(key)});
            if (cursor.moveToNext()) {
                return new String[]{cursor.getString(0), cursor.getString(1), String.valueOf(cursor.getLong(2))};
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    public synchronized void save(int key, String body, String cookie, String token, String url, int status) {
        // An error reply does not overwrite a good stored copy: that copy is the fallback.
        if (status >= 400 && query(key) != null) return;
        try {
            ContentValues values = new ContentValues();
            values.put("cachekey", key);
            values.put("body", body);
            values.put("cookie", cookie);
            values.put("token", token);
            values.put("url", url);
            values.put("status", status);
            values.put("time", System.currentTimeMillis() / 1000);
            database.replace(tableName, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Drops the stored entry of the key, so the next request goes to the network. */
    public synchronized void remove(int key) {
        try {
            database.delete(tableName, "cachekey=?", new String[]{String.valueOf(key)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
