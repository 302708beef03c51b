/*
 * Opens jdqgspliulanjilu.db in the cache shujvku folder, creating it with browse and share tables
 * of the same shape when it is missing. Of the record operations, only reading and deleting share
 * records are exposed. The constructor always ends by opening a fresh read-write connection, and
 * getInstance hands out one shared object.
 */
package com.lormemex.history.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lormemex.productdetail.application;
import com.lormemex.zsqdlb.util.FileUtil;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShareDbHelper {
	static ShareDbHelper instance;
	SQLiteDatabase database;

	//第一步：创建数据库
	String dbName = "jdqgspliulanjilu.db"; // 数据库名称
	String dbPath;
	
	//第二步：创建表
	String browseTable = "liulanjilu";//表名
	String browseTableSchema = //表结构
			"id integer primary key autoincrement,"
					+ "标题 text,"
					+ "内容 text"
					;

	String shareTable = "fenxiangjilu";//表名
	String shareTableSchema = //表结构
			"id integer primary key autoincrement,"
					+ "标题 text,"
					+ "内容 text"
					;
	private Context context;
	
	public ShareDbHelper(Context context_){
		context=context_;

		File file=StorageUtils.getOwnCacheDirectory(context,application.cacheRootDir  + "/shujvku");
		dbPath=file.toString() + "/" + dbName;
		if(!FileUtil.fileExists(dbPath)) {
			//1.创建数据库
			createDbIfMissing(dbPath);
			//2.连接数据库
			openDb(dbPath);
			//3.创建表
			createTable(browseTable,browseTableSchema);
			createTable(shareTable,shareTableSchema);
		}
		// After first-time setup this closes the connection used to create the tables; when the
		// file already existed the field is still null and nothing is closed.
		if (database != null) {
			database.close();
		}
		openDb(dbPath);
		}
	
	/**
	 * 返回类的对像
	 */
	public static ShareDbHelper getInstance(Context context) {

		if(instance==null){
			instance=new ShareDbHelper(context);
		}
		return instance;
	}
	
	//读取分享记录
	public List<JSONObject> loadShareRecords(){
		Cursor cursor = null;
		List<JSONObject> list=new ArrayList<JSONObject>();
		try{
			
			// Rows come back newest first by id; each stored content string is parsed to JSON, and
			// a row that fails to parse is skipped without stopping the loop.
			cursor=database.rawQuery("SELECT " + "  " + "内容" + "  " + " FROM " + shareTable + " ORDER BY id desc", null);
			String result = "";
			while(cursor.moveToNext()){
				try{
					list.add(new JSONObject(cursor.getString(0)));
				}
				catch(Exception err){err.printStackTrace();}
				
				result += "\n";
			}
			
		}
		
		catch(Exception e){
			//出错时返回已读取的记录
		}
		finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return list;
	}
	
	/**
	 * 创建表
	 */
	public boolean createTable(String tableName, String tableSchema) {
		boolean sign = false;
		try {
			// IF NOT EXISTS lets this run against a file that already has the table.
			database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (" + tableSchema + ")");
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
		// Creating and immediately closing just makes the file exist for the read-write open that
		// follows.
		if (!new File(dbPath).exists()) {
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
			// There is no create flag, so this fails if the file is missing; the exception stays
			// here and false is returned.
			database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);

			sign = true;
		} catch (Exception e) {
			String error=e.toString();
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
		try {
			database.execSQL(sqlStr, bindArgs);
		} catch (Exception e) {
			
		}
	}

	public void deleteShareRecord(String biaoti) {
		// Removes every row with this title from the share table only; the browse table is
		// untouched.
		execSql(  "delete from "+shareTable + " where 标题=?", new Object[] { biaoti });
	}
}
