/*
 * Keeps a SQLite file in the app's own cache directory with two tables of title, content and
 * date-text rows, and hands out one shared instance through getInstance. The constructor builds
 * the file path, creates the file and both tables when the file is absent, and leaves a read-write
 * connection in the database field that every other method runs on. saveItem keeps one row per
 * title stamped with today's date, and queryTodayItems reads today's rows back as JSON keyed by
 * title. The SQL helpers swallow their exceptions, and the boolean ones report success through
 * their return value.
 */
package com.lormemex.history.db;

import com.nostra13.universalimageloader.utils.StorageUtils;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.FileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BrowseCartDb {
	/**
	 * Built on the first getInstance call; later calls return it and ignore their context
	 * argument.
	 */
	static BrowseCartDb instance;

	public static BrowseCartDb getInstance(Context context) {
		if (instance == null) {
			instance = new BrowseCartDb(context);

		}
		return instance;
	}

	String dbName = "Gouwuchechaquan.db";
	String browseTable = "liulanjilu";
	String browseColumns = "id integer primary key autoincrement,标题 text,内容 text,时间 text";

	String shareTable = "fenxiangjilu";
	String shareColumns = "id integer primary key autoincrement,标题 text,内容 text,时间 text";

	String dbPath;
	SQLiteDatabase database;

	private Context context;

	public BrowseCartDb(Context context) {

		this.context = context;

		File sdfile = StorageUtils.getOwnCacheDirectory(context, "/Android/data/" + context.getPackageName() + "/shujvku");
		dbPath = sdfile.toString() + "/" + dbName;
		
		// Tables are created only when the file did not exist before; an existing file is opened
		// as it is.
		if(!FileUtil.fileExists(dbPath)){
			// 创建数据库
			createDatabaseIfMissing(dbPath);
			// Must come before createTable, which runs on the database field.
			openDatabase(dbPath);
			// 创建表
			createTable(browseTable, browseColumns);
			createTable(shareTable, shareColumns);
		}

		// 连接数据库
		if (database == null) {
			// On the new-file path the connection opened above is kept; if opening failed,
			// database stays null and later calls fail inside their own try blocks.
			openDatabase(dbPath);
		}

	}

	/*
	 * 保存一条
	 */
	public void saveItem(String key, String value) {

		// Removing rows with the same title keeps one row per title, so saving "a" twice leaves
		// only the second value, under a new id.
		execSql("delete from " + browseTable + " where 标题='" + escapeSql(key) + "'");

		// Passing null for id lets autoincrement assign it; the date text stored here is what
		// queryTodayItems matches exactly.
		insertRow(
				browseTable,
				"null,'" + escapeSql(key) + "','" + escapeSql(value) + "','"
						+ DateUtil.getDateString("-") + "'");

	}

	/**
	 * Rows are read newest first into a HashMap, so if a title repeats, the older row's JSON
	 * overwrites the newer one. Content that is not valid JSON is skipped, and a failed query
	 * returns whatever was collected, possibly an empty map.
	 */
	public Map<String, JSONObject> queryTodayItems() {

		Cursor c = null;
		Map<String, JSONObject> map = new HashMap<String, JSONObject>();

		try {

			c = database.rawQuery("SELECT 标题,内容  FROM " + browseTable
					+ " where 时间='" + DateUtil.getDateString("-")
					+ "' ORDER BY id desc", null);

			String r1 = "";
			while (c.moveToNext()) {
				try {
					map.put(c.getString(0), new JSONObject(c.getString(1)));

				} catch (Exception e) {
					e.printStackTrace();
				}

				r1 = r1 + "\n";

			}
			if (c != null && !c.isClosed()) {
				c.close();
			}

		} catch (Exception e) {
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}
		return map;
	}

	/**
	 * values is placed raw inside VALUES(...), so callers must quote and escape each field
	 * themselves.
	 */
	public boolean insertRow(String tname, String values) {
		boolean flg = false;

		try {

			database.execSQL("INSERT INTO " + tname + " VALUES (" + values
					+ ")");

			flg = true;

		} catch (Exception e) {

		}
		return flg;
	}

	// 建立表；
	public boolean createTable(String tableName, String Columns) {

		boolean flg = false;
		try {
			// execute the query string to the database.
			database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " ("
					+ Columns + ")");

			flg = true;
		} catch (Exception e) {
		}

		return flg;

	}

	// 建立数据库；

	public boolean createDatabaseIfMissing(String dbPath) {

		// Opening and closing creates an empty file; returns true only when a file was created
		// here.
		boolean flg = false;
		File dbF = new File(dbPath);
		if (dbF.exists()) {
		} else {
			try {
				SQLiteDatabase.openOrCreateDatabase(dbPath, null).close();

				flg = true;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		return flg;

	}

	// 打开数据库，顺便将数据库连接到SQLiteDatabase：

	public boolean openDatabase(String dbPath) {
		boolean flg = false;
		try {

			// Replaces the field without closing an earlier connection; on failure the field keeps
			// its old value and false is returned.
			database = SQLiteDatabase.openDatabase(dbPath, null,
					SQLiteDatabase.OPEN_READWRITE);
			flg = true;
		} catch (Exception e) {
			String msg = e.toString();
		}

		return flg;
	}

	/**
	 * Errors are swallowed, so callers cannot tell whether the statement ran.
	 */
	public void execSql(String sql) {

		try {

			database.execSQL(sql);

		} catch (Exception e) {
		}

	}

	// 转义单引号，用于拼接到SQL字符串常量中
	private static String escapeSql(String value) {
		// Doubling quotes keeps a value inside its literal, e.g. O'Neil becomes O''Neil; a null
		// value is stored as the text "null".
		return String.valueOf(value).replace("'", "''");
	}

}
