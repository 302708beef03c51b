/*
 * Holds editable share-text templates, which are title and content pairs with brace placeholders,
 * in a SQLite file under the application's cache root, and hands out one shared instance through
 * getInstance. The constructor creates the file and table when the file is missing, opens a
 * connection, seeds six default templates if the table is empty, and then removes "{tkls}" from
 * the first template when that template still has its default title. openDatabase swaps
 * connections by opening the new one before closing the old one, so repeated opens leave only one
 * connection. The update methods address a template by the id string that queryTemplates returns.
 */
package com.lormemex.history.db;

import com.nostra13.universalimageloader.utils.StorageUtils;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lormemex.productdetail.application;
import com.lormemex.zsqdlb.util.FileUtil;
import com.lormemex.zsqdlb.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareTemplateDb {
	/**
	 * Created by the first getInstance call; later context arguments are ignored.
	 */
	static ShareTemplateDb instance;
	public static ShareTemplateDb getInstance(Context context) {
		if (instance == null) {
			instance = new ShareTemplateDb(context);

		}
		return instance;
	}
	
	String dbName = "Fenxian.db";
	String templateTable = "jilulishi";
	String templateColumns = "id integer primary key autoincrement,标题 text,内容 text";

	String dbPath;
	SQLiteDatabase database;

	private static Context appContext;

	public ShareTemplateDb(Context context) {

		appContext = context;

		File sdfile = StorageUtils.getOwnCacheDirectory(context, application.cacheRootDir + "/SJ");
		dbPath = sdfile.toString() + "/" + dbName;
		
		if(!FileUtil.fileExists(dbPath)){
			// 创建数据库
			createDatabaseIfMissing(dbPath);
			openDatabase(dbPath);
			// 创建表
			createTable(templateTable, templateColumns);
			
			// Calling openDatabase again is harmless because each call closes the previous
			// connection once the new one is open.
			openDatabase(dbPath);
		}
		openDatabase(dbPath);
		// Seeding happens only when the table has no rows, so templates edited by the user survive
		// restarts; if the query fails, the list is empty and the inserts are attempted anyway.
		if (queryTemplates().size()==0) {
			insertTemplate("分享模板1", "{title}\n【原价】{price}元\n【券后价】{endPrice}元{descs}\n{urls}");
			insertTemplate("分享模板2", "{title}\n{descs}");
			insertTemplate("分享模板3", "{title}\n{urls}{tkls}");
			insertTemplate("分享模板4", "{title}\n【原价】{price}元\n【券后价】{endPrice}元\n【下单链接】{url}\n{descs}");
			insertTemplate("分享模板5", "{title}\n【在售价】{price}元\n【券后价】{endPrice}元\n----------\n复制这条信息，\n{tkl}，打开【手机淘宝】即可查看");
			insertTemplate("分享模板6", "{title}\n【在售价】{price}元\n【券后价】{endPrice}元\n----------\n点击链接即可领券\n{url}\n\n{emoji}{emoji}{emoji}{emoji}{emoji}{emoji}");
		}
		
		//去掉tkls
		if(queryTemplates().get(0).get("标题").toString().equals("分享模板1")){
			String c = queryTemplates().get(0).get("内容").toString();
			if(c.contains("{tkls}")){
				updateContent(queryTemplates().get(0).get("id").toString(), StringUtil.replaceAllSafe(c, "{tkls}", ""));
			}
		}
		
		
	}
	
	/**
	 * Tops the table up to six rows; with four rows it adds "分享模板5" and "分享模板6", both with the
	 * first default text. Returns this so calls can be chained.
	 */
	public ShareTemplateDb fillDefaultTemplates() {
		int n = queryTemplates().size();
		if (n < 6) {
			for (int i = n; i < 6; i++) {
				insertTemplate("分享模板"+(i+1), "{title}\n【原价】{price}元\n【券后价】{endPrice}元{descs}\n{urls}");
			}
		}
		return this;
	}

	/*
	 * 保存一条
	 */
	public void insertTemplate(String title, String content) {

		// Unlike the other classes' save methods, this does not delete first, so titles may
		// repeat.
		insertRow(templateTable,
				"null,'" + escapeSql(title) + "','" + escapeSql(content) + "'");
		
	}

	/**
	 * Rows come back in ascending id order, each as a map of id, 标题 and 内容 strings; a failed query
	 * returns an empty list.
	 */
	public List<Map<String, String>> queryTemplates() {

		Cursor c = null;
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		try {

			c = database.rawQuery("SELECT  id,标题,内容  FROM " + templateTable
					+ " ORDER BY id ;", null);

			String r1 = "";
			while (c.moveToNext()) {
				Map<String, String> m = new HashMap<String, String>();
				m.put("id", c.getString(0)+"");
				m.put("标题", c.getString(1));
				m.put("内容", c.getString(2));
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
			SQLiteDatabase.openOrCreateDatabase(dbPath, null).close();
			flg = true;
		}

		return flg;

	}

	// 打开数据库，顺便将数据库连接到SQLiteDatabase：

	public boolean openDatabase(String dbPath) {
		boolean flg = false;
		try {

			// Opening before closing means a failed open leaves the old connection in use.
			SQLiteDatabase opened = SQLiteDatabase.openDatabase(dbPath, null,
					SQLiteDatabase.OPEN_READWRITE);
			if (database != null) {
				database.close();
			}
			database = opened;
			flg = true;
		} catch (Exception e) {
			String msg = e.toString();
		}

		return flg;
	}

	public void execSql(String sql) {

		try {

			database.execSQL(sql);

		} catch (Exception e) {
		}

	}


	public void updateContent(String id, String text) {
		if(id!=null){
		// SQLite applies the id column's integer affinity to the quoted value, so '3' matches row
		// 3; a null id does nothing.
		execSql("update "+templateTable+" set 内容='"+escapeSql(text)+"' where id='"+escapeSql(id)+"'");
		}
	}

	public void updateTitle(String id, String text) {
		if(id!=null){
			execSql("update "+templateTable+" set 标题='"+escapeSql(text)+"' where id='"+escapeSql(id)+"'");
			}
	}

	// 转义单引号，用于拼接到SQL字符串常量中
	private static String escapeSql(String value) {
		// Doubles single quotes so the text stays inside its literal; a null value becomes "null".
		return String.valueOf(value).replace("'", "''");
	}

}
