/*
 * Opens, and on first use creates, the SQLite file liulanjilu.db in the shujvku folder under the
 * cache directory named by application.cacheRootDir. The file holds two tables of the same shape:
 * an autoincrement id, 标题 and 内容. When the file is absent, the constructor creates it, opens a
 * read-write connection and adds both tables. Otherwise it only opens the file. getInstance keeps
 * one shared object, built from the first Context passed in.
 */
package com.lormemex.history.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lormemex.productdetail.application;
import com.lormemex.zsqdlb.util.FileUtil;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class BrowseDbHelper {
	static BrowseDbHelper instance;
	SQLiteDatabase database;

	// 第一步：创建数据库
	String dbName = "liulanjilu.db"; // 数据库名称
	String dbPath;

	// 第二步：创建表
	String browseTable = "liulanjilu";// 表名
	String browseTableSchema = // 表结构
	"id integer primary key autoincrement," + "标题 text," + "内容 text";

	String shareTable = "fenxiangjilu";// 表名
	String shareTableSchema = // 表结构
	"id integer primary key autoincrement," + "标题 text," + "内容 text";
	private Context context;

	public BrowseDbHelper(Context context_) {
		context = context_;

		File file = StorageUtils.getOwnCacheDirectory(context, application.cacheRootDir + "/shujvku");
		dbPath = file.toString() + "/" + dbName;
		// Tables are created only when the file was absent; an existing file is expected to hold
		// both tables already.
		if (!FileUtil.fileExists(dbPath)) {
			// 1.创建数据库
			createDbIfMissing(dbPath);
			// 2.连接数据库
			openDb(dbPath);
			// 3.创建表
			createTable(browseTable, browseTableSchema);
			createTable(shareTable, shareTableSchema);
		} else {
			openDb(dbPath);
		}
	}

	/**
	 * 返回类的对像
	 */
	public static BrowseDbHelper getInstance(Context context) {

		if (instance == null) {
			instance = new BrowseDbHelper(context);
		}
		return instance;
	}

	/**
	 * 创建表
	 */
	public boolean createTable(String tableName, String tableSchema) {
		boolean sign = false;
		try {
			// IF NOT EXISTS makes a repeat call harmless; any error, including a null connection,
			// becomes a false result.
			database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " ("
					+ tableSchema + ")");
			sign = true;
		} catch (Exception e) {
			sign = false;
		}
		return sign;
	}

	/**
	 * 创建数据库文件
	 */
	public boolean createDbIfMissing(String dbPath) {
		boolean sign = false;
		File file = new File(dbPath);
		// Opening and closing at once only makes the empty file exist, so the read-write open that
		// follows can succeed.
		if (!file.exists()) {
			// 创建数据库文件
			try {
				SQLiteDatabase.openOrCreateDatabase(dbPath, null).close();
				sign = true;
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
		return sign;
	}

	/**
	 * 连接数据库
	 */
	public boolean openDb(String dbPath) {
		boolean sign = false;
		try {
			// OPEN_READWRITE has no create flag, so a missing file makes this fail; the field then
			// keeps its old value and false is returned.
			database = SQLiteDatabase.openDatabase(dbPath, null,
					SQLiteDatabase.OPEN_READWRITE);

			sign = true;
		} catch (Exception e) {
			String error = e.toString();
		}
		return sign;
	}

}
