/*
 * Stores a list of title/content records in its own SQLite file, kept in the same cache directory
 * that BrowseCartDb uses. The constructor creates the file with a history table and a detail table
 * when the file is missing, then opens the read-write connection in the database field.
 * saveRecord, queryByTitle, queryRecent and clearTable all work on the history table. Saving
 * deletes any row with the same title before inserting, so each title appears once and the newest
 * save has the highest id, which queryRecent relies on to list the latest entries first.
 */
package com.lormemex.history.db;

import com.nostra13.universalimageloader.utils.StorageUtils;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryDb {
	String dbName = "jilulishi.db";
	String historyTable = "jilulishi";
	String historyColumns = "id integer primary key autoincrement,标题 text,内容 text";
	
	String historyDetailTable = "jilulishishi";
	String historyDetailColumns = "id integer primary key autoincrement,标题 text,内容 text,坐标 text";
	
	String dbPath;
	SQLiteDatabase database;

	/**
	 * Static, so each new HistoryDb overwrites it for every instance.
	 */
	private static Context appContext;

	public HistoryDb(Context context) {

		appContext = context;

		File sdfile = StorageUtils.getOwnCacheDirectory(context, "/Android/data/" + context.getPackageName() + "/shujvku");
		dbPath = sdfile.toString() + "/" + dbName;
		
		if(!FileUtil.fileExists(dbPath)){
			// 创建数据库
			createDatabaseIfMissing(dbPath);
			// This open must come before createTable, which runs on the database field. It is closed
			// once the tables exist, and the open below then replaces that field.
			openDatabase(dbPath);
			// 创建表
			createTable(historyTable, historyColumns);
			createTable(historyDetailTable, historyDetailColumns);
			// The null check covers a failed open; closing here means the open below leaves only
			// one connection.
			if (database != null) {
				database.close();
			}
		}

		// 连接数据库
		openDatabase(dbPath);

	}
	
	
	/*
	 * 保存一条
	 */
	public Map<String, Object> saveRecord(String title, String url) {

		// Deleting first keeps one row per title and moves a re-saved title to the newest id.
		execSql("delete from " + historyTable + " where 标题='"+escapeSql(title)+"'");

		insertRow(historyTable,
				"null,'" + escapeSql(title) + "','" + escapeSql(url) + "'");
		
		// The returned map holds the "标题" key when the insert succeeded and is empty otherwise.
		return queryByTitle(title);
	}
	
	/**
	 * All matching rows share the same title, so the map holds at most one key; it is empty when
	 * no row matches or the query fails.
	 */
	public Map<String, Object> queryByTitle(String title) {

		Cursor c = null;
		Map<String, Object> map = new HashMap<String, Object>();
		int poptime1 = Integer.parseInt(DateUtil.getTimestamp(2)) - 24 * 3600;
		try {

			c = database.rawQuery("SELECT 标题 FROM " + historyTable
					+ " WHERE 标题='"+escapeSql(title)+"'", null);

			String r1 = "";
			while (c.moveToNext()) {
				map.put("标题", c.getString(0));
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
	
	/*
	 * 获取最近15个
	 */
	public List<Map<String, Object>> queryRecent() {

		Cursor c = null;
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		int poptime1 = Integer.parseInt(DateUtil.getTimestamp(2)) - 24 * 3600;
		try {

			// limit 0,15 skips no rows and returns at most 15, newest id first; for example, with
			// 20 rows, ids 20 down to 6 come back.
			c = database.rawQuery("SELECT  标题,内容  FROM " + historyTable
					+ " ORDER BY id desc limit 0,15;", null);

			String r1 = "";
			while (c.moveToNext()) {
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("标题", c.getString(0));
				m.put("内容", c.getString(1));
				list.add(m);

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
		return list;
	}

	/**
	 * values goes raw into VALUES(...); callers must quote and escape each field.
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

		boolean flg = false;
		File dbF = new File(dbPath);
		if (dbF.exists()) {
		} else {
			// There is no try block here, so a failure to create the file throws out of the
			// constructor.
			SQLiteDatabase.openOrCreateDatabase(dbPath, null).close();
			flg = true;
		}

		return flg;

	}

	// 打开数据库，顺便将数据库连接到SQLiteDatabase：

	public boolean openDatabase(String dbPath) {
		boolean flg = false;
		try {

			// Assigns the field without closing the previous connection; on failure the field is
			// left as it was.
			database = SQLiteDatabase.openDatabase(dbPath, null,
					SQLiteDatabase.OPEN_READWRITE);
			flg = true;
		} catch (Exception e) {
			String msg = e.toString();
		}

		return flg;
	}
	
	/**
	 * Clears only the history table; with AUTOINCREMENT, SQLite keeps counting, so new ids
	 * continue above the old ones.
	 */
	public void clearTable(){
		execSql("delete from " + historyTable);
	}
	/**
	 * Exceptions are swallowed, including a null database.
	 */
	public void execSql(String sql) {
		
		try {

			database.execSQL(sql);
			
		} catch (Exception e) {
		}
		
	}

	// 转义单引号，用于拼接到SQL字符串常量中
	private static String escapeSql(String value) {
		// Doubles single quotes so the value stays inside its literal; a null value becomes the
		// text "null".
		return String.valueOf(value).replace("'", "''");
	}

}
