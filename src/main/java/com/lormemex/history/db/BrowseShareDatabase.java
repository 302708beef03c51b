/*
 * Stores browse and share history in spliulanjilu.db, each record being JSON text keyed by a
 * title. Each save deletes any row with the same title, then stamps the JSON's data object with an
 * insert time and the ylx value, then inserts. So rows saved this way keep one entry per title,
 * and they are read back newest first by id. Share titles are mirrored in an in-memory map, loaded
 * lazily from the share table and kept in step by the share save and delete methods. SQL errors
 * are dropped inside execSql.
 */
package com.lormemex.history.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lormemex.productdetail.application;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.FileUtil;
import com.lormemex.zsqdlb.util.StringUtil;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插入浏览记录
 * 
 */
public class BrowseShareDatabase {
	static BrowseShareDatabase instance;
	SQLiteDatabase database;

	// 第一步：创建数据库
	String dbName = "spliulanjilu.db"; // 数据库名称
	String dbPath;

	// 第二步：创建表
	String browseTable = "liulanjilu";// 表名
	String browseTableSchema = // 表结构
	"id integer primary key autoincrement," + "标题 text," + "内容 text";

	String shareTable = "fenxiangjilu";// 表名
	String shareTableSchema = // 表结构
	"id integer primary key autoincrement," + "标题 text," + "内容 text";
	private Context context;
	/**
	 * Each title is mapped to itself; the map stays null until loadTitleCache runs.
	 */
	Map<String,String> titleCache;

	public BrowseShareDatabase(Context context_) {
		context = context_;

		File file = StorageUtils.getOwnCacheDirectory(context, application.cacheRootDir + "/shujvku");
		dbPath = file.toString() + "/" + dbName;
		// On first creation the setup connection is closed, and the unconditional openDb below
		// opens the connection the instance keeps.
		if (!FileUtil.fileExists(dbPath)) {
			// 1.创建数据库
			createDbIfMissing(dbPath);
			// 2.连接数据库
			openDb(dbPath);
			// 3.创建表
			createTable(browseTable, browseTableSchema);
			createTable(shareTable, shareTableSchema);
			if (database != null) {
				database.close();
			}
		}
		openDb(dbPath);
	}

	/**
	 * 返回类的对像
	 */
	public static BrowseShareDatabase getInstance(Context context) {

		if (instance == null) {
			instance = new BrowseShareDatabase(context);
		}
		return instance;
	}

	/**
	 * 插入浏览记录
	 */
	public void saveBrowseRecord(String biaoti, String neirong ,int ylx) {
		// Removing the old row first leaves at most one row for this title once the save
		// completes.
		execSql("delete from "+this.browseTable+" where 标题=?", new Object[] { biaoti });
		JSONObject obj;
		try {
			// Straight single quotes are swapped for ’ before parsing, so they never reach the
			// stored text.
			if( neirong.contains("'")) {
				neirong=StringUtil.replaceAllSafe(neirong,"'","’");
			}
			// With ylx 3 the parsed content becomes the data object, so {"a":1} is stored as
			// {"data":{"a":1,...}}. For any other ylx the content must already contain a data
			// object; otherwise a JSONException ends the method after the delete above has run.
			obj = ylx==3?new JSONObject().put("data", new JSONObject(neirong)):new JSONObject(neirong);
			obj.getJSONObject("data").put("charushijin",
					DateUtil.getDateString("-"));
			obj.getJSONObject("data").put("zjylx", ylx);
			// 插入数据，这里的自增字段“主键”必须使用null
	 
			execSql("INSERT INTO " + browseTable + " VALUES (null,?,?)",
					new Object[] { biaoti, obj.toString() });
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 插入分享记录
	 */
	public void saveShareRecord(String biaoti, String neirong,int ylx) {
		execSql("delete from "+this.shareTable+" where 标题=?", new Object[] { biaoti });
		// The cache removal and re-add mirror the delete and insert on the share table; the title
		// is added before the insert runs.
		removeTitleFromCache(biaoti);
		JSONObject obj;
		try {

			if( neirong.contains("'")) {
				neirong=StringUtil.replaceAllSafe(neirong,"'","’");
			}
			obj = ylx==3?new JSONObject().put("data", new JSONObject(neirong)):new JSONObject(neirong);
			obj.getJSONObject("data").put("charushijin",
					DateUtil.getDateString("-"));
			obj.getJSONObject("data").put("zjylx", ylx);
			// 插入数据，这里的自增字段“主键”必须使用null
			addTitleToCache(biaoti);
			execSql("INSERT INTO " + shareTable + " VALUES (null,?,?)",
					new Object[] { biaoti, obj.toString() });
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	
	
	public void addTitleToCache(String biaoti){
		if(titleCache ==null){
			this.loadTitleCache();
		}
		titleCache.put(biaoti,biaoti);
	}
	
	public void removeTitleFromCache(String biaoti){
		if(titleCache ==null){
			this.loadTitleCache();
		}
		titleCache.remove(biaoti);
	}
	/**
	 * Answers from the in-memory map, which is loaded from the share table on first use; rows
	 * added later by other means are not seen.
	 */
	public boolean containsTitle(String biaoti){
		if(titleCache ==null){
			this.loadTitleCache();
		}

		return titleCache.get(biaoti) != null;
	}
	// 读取浏览记录
	public List<JSONObject> loadBrowseRecords() {
		Cursor cursor = null;
		List<JSONObject> list = new ArrayList<JSONObject>();
		try {

			// A row whose content is not valid JSON is skipped on its own. If the query itself
			// fails, whatever was collected, possibly an empty list, is returned.
			cursor = database.rawQuery("SELECT " + "  " + "内容" + "  "
					+ " FROM " + browseTable + " ORDER BY id desc", null);
			String result = "";
			while (cursor.moveToNext()) {

				try{
				 list.add(new JSONObject(cursor.getString(0)));}
				catch (Exception err){err.printStackTrace();}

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
	// 读取分享记录的标题
	public void loadTitleCache() {
		Cursor cursor = null;
		// The map is replaced before the query, so after a failed query it stays empty rather than
		// null, and later cache calls do not retry the load.
		titleCache = new HashMap<String,String>();
		try {

			cursor = database.rawQuery("SELECT " + "  " + "标题" + "  "
					+ " FROM " + shareTable + " ORDER BY id desc", null);
			String result = "";
			while (cursor.moveToNext()) {

				try{
					titleCache.put(cursor.getString(0),cursor.getString(0));
				}
				catch (Exception err){err.printStackTrace();}

				result += "\n";
			}

		}

		catch (Exception e) {
			// 出错时保留已读取的标题
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
	}
	// 读取分享记录
	public List<JSONObject> loadShareRecords() {
		Cursor cursor = null;
		List<JSONObject> list = new ArrayList<JSONObject>();
		try {

			cursor = database.rawQuery("SELECT " + "  " + "内容" + "  "
					+ " FROM " + shareTable + " ORDER BY id desc", null);
			String result = "";
			while (cursor.moveToNext()) {

				try{
					list.add(new JSONObject(cursor.getString(0)));}
				catch (Exception err){err.printStackTrace();}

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
			// values is pasted into the SQL text as-is, so it must already be a complete value
			// list such as null,'t','c'.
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
			// Needs the file to exist already; a failed open keeps the previous connection field
			// and returns false.
			database = SQLiteDatabase.openDatabase(dbPath, null,
					SQLiteDatabase.OPEN_READWRITE);

			sign = true;
		} catch (Exception e) {
			String error = e.toString();
		}
		return sign;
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
		// Bound arguments keep titles and JSON text out of the SQL string; any exception is
		// dropped without notice.
		try {
			database.execSQL(sqlStr, bindArgs);
		} catch (Exception e) {

		}
	}

	public void deleteBrowseRecord(String biaoti) {
		execSql("delete from " + browseTable + " where 标题=?", new Object[] { biaoti });
	}

	public void deleteShareRecord(String biaoti) {
		// Keeps the title cache consistent with the share table after removal.
		execSql("delete from " + shareTable + " where 标题=?", new Object[] { biaoti });
		removeTitleFromCache(biaoti);
	}
}
