/*
 * Keeps a single SQLite table of product records, each row holding a product id, a JSON content
 * string, a price at the time it was added and a last-update time in seconds. The constructor
 * creates the database file and the table under the app cache directory if the file is missing,
 * then opens one read-write handle in database that every method shares. Inserts delete any row
 * for the same id first, so repeated inserts replace a row rather than add one, while updates
 * rewrite content and time in place. Reads parse each content column as JSON and add fields to its
 * "data" object, skipping rows whose JSON does not parse. SQL errors are swallowed, so failures
 * show up only as empty results or false.
 */
package com.lormemex.history.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.lormemex.productdetail.application;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.FileUtil;
import com.lormemex.zsqdlb.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordDatabase {
    String dbName="jiangjaiajilu.db";
    String dbPath;
    SQLiteDatabase database;//数据库

    String browseTable="liulanjilu";//浏览表

    String columnDefinition=//商品表
            "id integer primary key autoincrement,"
            + "商品id text,"
            + "内容 text,"
            + "加入时价格 text,"
            +"更新时间 integer"
            ;


    private Context context;
    /**
     * Set by the first getInstance call; later calls return it whatever context they pass.
     */
    static RecordDatabase instance;
    public RecordDatabase(Context context) {

        this.context = context;
        File datadir = StorageUtils.getOwnCacheDirectory(context, application.cacheRootDir+"/shujvku");
        dbPath = datadir.toString()+"/"+dbName;


        // First run only: create an empty file, open it, add the table, then close, so the reopen
        // below starts from a file that already has the table.
        boolean exit =FileUtil.fileExists(dbPath);
        if(exit==false){
            // openDatabase opens with OPEN_READWRITE and no create flag, so it would fail on a
            // missing file; this call creates the file first.
            createDatabaseIfMissing(dbPath);
            openDatabase(dbPath);

            createTable(browseTable, columnDefinition);
            if (database != null) database.close();
        }
        // Runs on both paths and replaces the handle opened above, which is closed first.
        // openDatabase needs the file to exist already.
        openDatabase(dbPath);


    }

    public static RecordDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new RecordDatabase(context);
        }
        return instance;
    }

    // 单引号转义,用于拼进SQL字符串
    private static String escapeSql(String value) {
        // Doubles each single quote so the value can sit inside a '...' SQL literal; a null id
        // becomes the text "null".
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * 插入浏览数据
     */
    public void insertRecord(String id, String neirong, String jiarushijiage, int useHistoricalPriceJudgment) {

//        数据库如果接收不了 单引号,就全部用中文符号代替
        long timestamp = DateUtil.getTimestampSeconds();

        // The old row is deleted before the JSON is parsed, so if parsing below fails the old row
        // is gone and nothing new is stored.
        deleteRecord(id);
        try {

            if (neirong.contains("'")) {
            	//换成中文的
            	String newneirong = StringUtil.replaceAllSafe(neirong, "'", "’");
            	neirong = newneirong;
            }

            // The content must be a JSON object with a "data" object inside; otherwise a
            // JSONException skips the insert.
            JSONObject shangpinJson = new JSONObject(neirong);

            // Stamps the current date string as charushijin; updateRecord later reads it back
            // through getInsertTime so the first insertion date survives updates.
            shangpinJson.getJSONObject("data").put("charushijin",DateUtil.getDateString("-"));
            shangpinJson.getJSONObject("data").put("zjylx",useHistoricalPriceJudgment);
		neirong=shangpinJson.toString();

		// Bound arguments keep the values out of the SQL text; the timestamp goes into the integer
		// column that getStaleRecords compares against.
		execSql("INSERT INTO " + browseTable + " VALUES (null,?,?,?,?)",
				new Object[]{String.valueOf(id), neirong, String.valueOf(jiarushijiage), timestamp});


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateRecord(String id, String newneirong, int useHistoricalPriceJudgment) {

        long timestamp = DateUtil.getTimestampSeconds();
        String charushijin = getInsertTime(id);

		// getInsertTime returns "" when no row exists or the content does not parse; a length
		// under 4 then falls back to today's date, e.g. "" has length 0.
		if(charushijin.length()<4){
			charushijin = DateUtil.getDateString("-");
		}


		try {

			 if (newneirong.contains("'")) {
				//换成中文的
				String fullNewneirong = StringUtil.replaceAllSafe(newneirong, "'", "’");
				newneirong = fullNewneirong;
            }

		            JSONObject shangpinJson = new JSONObject(newneirong);
		            shangpinJson.getJSONObject("data").put("charushijin",charushijin);
		            shangpinJson.getJSONObject("data").put("zjylx",useHistoricalPriceJudgment);
			newneirong = shangpinJson.toString();

			// Changes every row with this id and leaves the price column and row order alone; if
			// no row exists nothing is inserted.
			String updatesql ="update   " +browseTable+" SET 内容=?,更新时间=?   where 商品id=?";
			execSql(updatesql, new Object[]{newneirong, timestamp, String.valueOf(id)});
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }

    /*
     * 是否存在
     */
    public boolean hasRecord(String id) {

        Cursor cursor = null;
        String ok = "";// 返回的数据
        List<JSONObject> RowList = new ArrayList<JSONObject>(); // 建立返回的list
        try {

            // Counts only rows whose content parses as JSON, so a row with unparsable content, or
            // any query error, gives false.
            String Sqlijuhu = "SELECT 内容  FROM " + browseTable + " where 商品id='" + escapeSql(id) + "'";
            cursor = database.rawQuery(Sqlijuhu, null);

            while (cursor.moveToNext()) {
                try {
                    JSONObject RowJson = new JSONObject(cursor.getString(0));
                    RowList.add(RowJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ok += "\n";
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        boolean cunzaibooll = false;
        if(RowList.size()>0){
        	cunzaibooll = true;
        }
        return cunzaibooll;
    }


    /**
     * 获取全部记录,附加加入时价格和更新时间
     */
    public List<JSONObject> getAllRecords() {

        Cursor cursor = null;
        String ok = "";// 返回的数据
        List<JSONObject> RowList = new ArrayList<JSONObject>(); // 建立返回的list
        try {

            // Newest first by autoincrement id; because insertRecord deletes and re-inserts, a
            // re-added product moves to the top, while updateRecord keeps its place.
            String Sqlijuhu = "SELECT 内容,加入时价格,更新时间  FROM " + browseTable+" ORDER BY id desc";
            cursor = database.rawQuery(Sqlijuhu, null);

            while (cursor.moveToNext()) {
                try {
                    JSONObject RowJson = new JSONObject(cursor.getString(0));
                    // jiarujiage comes from the price column and jiarushijian from the update-time
                    // column in seconds, not from the charushijin date inside the JSON.
                    RowJson.getJSONObject("data").put("jiarujiage",cursor.getString(1));
                    RowJson.getJSONObject("data").put("jiarushijian",cursor.getString(2));
                    RowList.add(RowJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ok += "\n";
            }

        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return RowList;
    }

    public String getInsertTime(String id) {

        Cursor cursor = null;
        String ok = "";// 返回的数据
        String insertTime = ""; // 加入时间
        try {

            String Sqlijuhu = "SELECT 内容  FROM " + browseTable + " where 商品id='" + escapeSql(id) + "'";
            cursor = database.rawQuery(Sqlijuhu, null);

            while (cursor.moveToNext()) {
                try {
                    JSONObject RowJson = new JSONObject(cursor.getString(0));
                    // With several matching rows the last one read wins; a missing charushijin
                    // gives today's date.
                    insertTime =  RowJson.getJSONObject("data").optString("charushijin",DateUtil.getDateString("-"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ok += "\n";
            }

        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return insertTime;
    }

    /**
     * 插入一条记录
     *
     * @param table  是表名
     * @param values 是插入的值  不含columns
     * @return 是否成功
     */
    public boolean insertRow(String table, String values) {

        boolean b_ok = false;
        try {
            // values is pasted into the statement as is, so the caller must quote and escape every
            // text value itself.
            database.execSQL("INSERT INTO " + table + " VALUES (" + values + ")");

            b_ok = true;
        } catch (Exception e) {
        }
        return b_ok;
    }

    public boolean createTable(String table, String columns) {

        boolean b_ok = false;
        try {
        	// IF NOT EXISTS makes a repeat call a no-op that still returns true.
        	String tableSql = "CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")";
            database.execSQL(tableSql);
            b_ok = true;
        } catch (Exception e) {
        }
        return b_ok;
    }

    /**
     * 数据库文件不存在时创建
     * @param dbPath 数据库文件路径,含后缀名
     * @return 是否新建
     */
    public boolean createDatabaseIfMissing(String dbPath) {
    	boolean ok = false;
        File dbFile = new File(dbPath);
        // Returns false both when the file already exists and when creation throws.
        if (!dbFile.exists()) {
            try {

                 SQLiteDatabase.openOrCreateDatabase(dbPath,  null).close();
                 ok = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ok;
    }

    /**
     * 打开数据库
     * @param dbPath 数据库文件路径,含后缀名
     * @return 是否成功
     */
    public boolean openDatabase(String dbPath) {

        boolean b_ok = false;
    	try {
              // On failure database keeps its previous value, possibly null, and false is
              // returned.
              database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
              b_ok = true;
        }catch (Exception e) {
            e.toString();
        }

    	return b_ok;
    }

    /**
     * 执行一条SQL语句,忽略错误
     *
     * @param sql 要执行的语句
     */
    public void execSql(String sql) {

        try {
            // Any exception is dropped, including the NullPointerException raised when no database
            // is open.
            database.execSQL(sql);

        } catch (Exception e) {
        }
    }

    private void execSql(String sql, Object[] bindArgs) {
        try {
            database.execSQL(sql, bindArgs);
        } catch (Exception e) {
        }
    }


    public void deleteRecord(String id){

        execSql("delete from "+browseTable+" where 商品id='"+escapeSql(id)+"'");
    }



    /*
     * 获取表记录 ,含有最后浏览时间
     */
    public List<JSONObject> getStaleRecords() {

        Cursor cursor = null;
        String ok = "";// 返回的数据
        List<JSONObject> RowList = new ArrayList<JSONObject>(); // 建立返回的list
        try {

        	long timestamp = DateUtil.getTimestampSeconds();
            // Cutoff is now minus 36000 seconds, i.e. ten hours; with now = 1,000,000 only rows
            // updated before 964,000 are returned, newest id first.
            String Sqlijuhu = "SELECT 内容,加入时价格,更新时间  FROM " + browseTable + " where 更新时间<"+(timestamp-60 * 60 * 10)+" ORDER BY id desc";
            cursor = database.rawQuery(Sqlijuhu, null);

            while (cursor.moveToNext()) {
                try {
                    JSONObject RowJson = new JSONObject(cursor.getString(0));
                    RowJson.getJSONObject("data").put("jiarujiage",cursor.getString(1));
                    RowJson.getJSONObject("data").put("jiarushijian",cursor.getString(2));
                    RowList.add(RowJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ok += "\n";
            }

        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return RowList;
    }





}
