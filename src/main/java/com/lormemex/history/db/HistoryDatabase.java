/*
 * Keeps history entries in jiluchaquan.db, in one table whose rows carry a title, an image value,
 * a fixed type code, content, goods and coupon ids and a timestamp. The three add methods differ
 * only in the type code they write ('0', '1' or '2') and in whether goods and coupon ids are
 * supplied. Reading is paged by id: loadRecordsBefore and its reversed twin fetch up to twelve
 * rows just below a given id, and loadRecordsAfter fetches every row above one. Each row comes
 * back as a map keyed by the column names.
 */
package com.lormemex.history.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.FileUtil;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品数据库
 */
public class HistoryDatabase {
	static HistoryDatabase instance;
	/**
	 * Static, so each new instance overwrites the Context shared by the class.
	 */
	private static Context context;
	SQLiteDatabase database;
	// 第一步：创建数据库
	String dbName = "jiluchaquan.db"; // 数据库名称
	String dbPath;

	// 第二步：创建表
	String tableName = "jilulishi";// 表名
	String tableSchema = // 表结构
	"id integer primary key autoincrement,"
			+ "标题 text,头像 text,类型 text,内容 text,商品id text,优惠券id text,时间 text";

	public HistoryDatabase(Context context_) {
		context = context_;

		// The directory path is built from the app's package name.
		File file = StorageUtils.getOwnCacheDirectory(context, "/Android/data/"
				+ context.getPackageName() + "/shujvku");
		dbPath = file.toString() + "/" + dbName;
		if (!FileUtil.fileExists(dbPath)) {
			// 1.创建数据库
			createDbIfMissing(dbPath);
			// 2.连接数据库
			openDb(dbPath);
			// 3.创建表
			createTable(tableName, tableSchema);
			if (database != null) {
				database.close();
			}
		}
		// Runs on both paths, so after first-time setup the connection from step 2 is closed and
		// replaced by this one.
		openDb(dbPath);
	}

	/**
	 * 返回类的对像
	 */
	public static HistoryDatabase getInstance(Context context) {

		if (instance == null) {
			instance = new HistoryDatabase(context);
		}
		return instance;
	}

	/**
	 * 插入浏览记录
	 */
	public void addHistoryRecord(String biaoti, String touxiang,
			String leixing, String goodsId,String couponId) {
		// Columns in order: 标题=biaoti, 头像=touxiang, 类型='0', 内容=leixing, 商品id=goodsId,
		// 优惠券id=couponId, 时间=the timestamp. Any failure is dropped by execSql.
		execSql("INSERT INTO " + tableName + " VALUES (null,?,?,'0',?,?,?,?)",
				new Object[] { biaoti, touxiang, leixing, goodsId, couponId,
						DateUtil.getTimestamp(1) });
	}
	

	/**
	 * 插入浏览记录
	 */
	public void addSimpleHistoryRecord(String biaoti, String touxiang,
			String leixing) {
		// Same layout with type '1' and empty strings for both ids.
		execSql("INSERT INTO " + tableName + " VALUES (null,?,?,'1',?,'','',?)",
				new Object[] { biaoti, touxiang, leixing,
						DateUtil.getTimestamp(1) });
	}
	/**
	 * 插入浏览记录
	 */
	public void addTypedHistoryRecord(String biaoti, String touxiang,
			String leixing,String goodsId,String couponId) {
		// Identical to addHistoryRecord except for type code '2'.
		execSql("INSERT INTO " + tableName + " VALUES (null,?,?,'2',?,?,?,?)",
				new Object[] { biaoti, touxiang, leixing, goodsId, couponId,
						DateUtil.getTimestamp(1) });
	}

	// 读取历史记录
	public List<Map<String, String>> loadRecordsBefore(int index1) {
		Cursor cursor = null;
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		String[] array = { "id", "标题", "头像", "类型", "内容", "商品id", "优惠券id",
				"时间" };
		try {

			// index1 is concatenated into the SQL, and up to 12 rows with id below it come back,
			// highest first. Example: with ids 1..99 and index1 100 the result is ids 99 down to
			// 88, and passing 88 next returns 87 down to 76.
			cursor = database
					.rawQuery("SELECT " + "  " + "id,标题,头像,类型,内容,商品id,优惠券id,时间"
							+ "  " + " FROM " + tableName + " where id<"+index1+" ORDER BY id desc limit 0,12;", null);
			String result = "";
			while (cursor.moveToNext()) {
				Map<String, String> map = new HashMap<String, String>();

				for (int i = 0; i < array.length; i++) {
					// Columns are read by position, so array must list names in the SELECT order.
					map.put(array[i], cursor.getString(i));
				}

				list.add(map);
				result += "\n";
			}

		} catch (Exception e) {
			// 出错时返回已读取的记录
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return list;
	}

	// 读取历史记录
	public List<Map<String, String>> loadRecordsBeforeReversed(int index1) {
		Cursor cursor = null;
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		String[] array = { "id", "标题", "头像", "类型", "内容", "商品id", "优惠券id",
				"时间" };
		try {

			cursor = database
					.rawQuery("SELECT " + "  " + "id,标题,头像,类型,内容,商品id,优惠券id,时间"
							+ "  " + " FROM " + tableName + " where id<"+index1+" ORDER BY id desc limit 0,12;", null);
			String result = "";
			while (cursor.moveToNext()) {
				Map<String, String> map = new HashMap<String, String>();

				for (int i = 0; i < array.length; i++) {
					map.put(array[i], cursor.getString(i));
				}

				// Inserting at index 0 turns the descending cursor into ascending output: the
				// example above gives 88 up to 99.
				list.add(0, map);
				result += "\n";
			}

		} catch (Exception e) {
			// 出错时返回已读取的记录
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return list;
	}

	// 读取历史记录
	public List<Map<String, String>> loadRecordsAfter(int index) {
		Cursor cursor = null;
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		String[] array = { "id", "标题", "头像", "类型", "内容", "商品id", "优惠券id",
				"时间" };
		try {

			cursor = database
					.rawQuery("SELECT " + "  " + "id,标题,头像,类型,内容,商品id,优惠券id,时间"
							+ "  " + " FROM " + tableName + " where id>"+index+" ORDER BY id;", null);
			String result = "";
			while (cursor.moveToNext()) {
				Map<String, String> map = new HashMap<String, String>();

				for (int i = 0; i < array.length; i++) {
					map.put(array[i], cursor.getString(i));
				}

				list.add(map);
				result += "\n";
			}

		}

		catch (Exception e) {
			// 出错时返回已读取的记录
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * 插入表记录
	 */
	public boolean insertRow(String tableName, String values) {
		boolean sign = false;
		try {
			database.execSQL("INSERT INTO " + tableName + " VALUES (" + values
					+ ")");
			sign = true;
		} catch (Exception e) {
			sign = false;
		}
		return sign;
	}

	/**
	 * 创建表
	 */
	public boolean createTable(String tableName, String tableSchema) {
		boolean sign = false;
		try {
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
		if (!file.exists()) {
			// 创建数据库文件
			SQLiteDatabase.openOrCreateDatabase(dbPath, null).close();
			sign = true;
		}
		return sign;
	}

	/**
	 * 连接数据库
	 */
	public boolean openDb(String dbPath) {
		boolean sign = false;
		try {
			// Read-write open only, so the file must already exist; on failure the database field
			// is left unchanged and false is returned.
			database = SQLiteDatabase.openDatabase(dbPath, null,
					SQLiteDatabase.OPEN_READWRITE);

			sign = true;
		} catch (Exception e) {
			String error = e.toString();
		}
		return sign;
	}
	
	public void clearHistory(){
		// Deletes every row but keeps the table; AUTOINCREMENT does not reset on delete, so new
		// ids keep growing.
		execSql("delete from " + tableName );
	}
	
	public void deleteHistoryRecord(  String title) {
		if (title != null) {
			// Matches on the id column, so the argument must be a row id in text form; a null
			// argument does nothing.
			String sql = "delete from " + tableName + " where id=?";
			execSql(sql, new Object[] { title });
		}
	}

	/**
	 * 执行SQL语句
	 */
	public void execSql(String sqlStr) {
		try {
			database.execSQL(sqlStr);
		} catch (Exception e) {

		}
	}

	/**
	 * 执行带参数的SQL语句
	 */
	private void execSql(String sqlStr, Object[] bindArgs) {
		try {
			database.execSQL(sqlStr, bindArgs);
		} catch (Exception e) {

		}
	}
}
