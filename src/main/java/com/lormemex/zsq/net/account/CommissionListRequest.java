/*
 * Fetches the douquan list with status=0, twenty items per page, and rewrites each item's
 * good_brokerage into a display string before passing the page to CommissionCallback. The load
 * methods build a signed GET query and tag it 1 or 2. onTextLoaded reads data.data, formats every
 * item and sends the array to onRefreshed or onMoreLoaded, or an empty array on parse failure. The
 * two static helpers scale an amount by a factor chosen from UserSession.getUserClass(), and
 * return an empty string for NaN input or for classes without a factor.
 */
package com.lormemex.zsq.net.account;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;

public class CommissionListRequest implements TextResultListener
{
				
	// 回调接口
	public interface CommissionCallback {
		  public void onRefreshed(JSONArray data);
		  public void onMoreLoaded(JSONArray data);
		}
	CommissionCallback callback;

	// 成员变量
	String ownerId;
	String ownerName;
		String url = "";
		String extraParams="";

	// 构造函数
	public CommissionListRequest(String ownerId,String ownerName,CommissionCallback callback) {
		this.callback = callback;
		this.ownerId = ownerId;
		this.ownerName = ownerName;
		
		this.url = UrlUtils.decryptString("")+  "/v1/supervise/douquan/list";
	}
	

	public void loadFirstPage() {
		String[] headnames = { "token" };
		String[] headvalues = { UserSession.getToken() };
		String params = "offset=1&limit=20&status=0";
		String timestamp = "&timestamp=" + DateUtil.getTimestamp(2);
		String log = url + "?" + params + timestamp+ UrlUtils.signQuery(url + "?" + params + timestamp);
		int num = 1;
		request(num, log, "".getBytes(), headnames, headvalues, "utf-8", 10 * 1000, "GET", true, "");
	}
	public void loadPage(int pos) {
		String[] headnames = { "token" };
		String[] headvalues = { UserSession.getToken() };
		String params = "offset="+pos+"&limit=20&status=0";
		String timestamp = "&timestamp=" + DateUtil.getTimestamp(2);
		String log = url + "?" + params + timestamp;
		log += UrlUtils.signQuery(log);
		int num = 2;
		request(num, log, "".getBytes(), headnames, headvalues, "utf-8", 10 * 1000, "GET", true, "");
	}
	
	public void request(int num, String url, byte[] body, String[] headnames, String[] headvalues,
					String utf, int millis, String get, boolean redirect, String outStr) {
		new HttpRequest(num, url, body, headnames, headvalues, utf, millis, this, get,redirect,outStr);
	}
	
	
	@Override
	public void onTextLoaded(String textReceive, String outStr, int num) {
					if (num == 1) {
						try {
							JSONArray brands = new JSONObject(textReceive).getJSONObject("data").getJSONArray("data");
						
							//刷新佣金金额
							for(int i=0; i<brands.length(); i++) {
								// optDouble yields NaN for a missing or non-numeric
								// good_brokerage, which formatCommission turns into "", so the
								// field always ends up as a string.
								double d=  brands.getJSONObject(i).optDouble("good_brokerage");
								// put replaces the number in the same object, so the callback
								// receives the formatted text rather than the raw value.
								brands.getJSONObject(i).put("good_brokerage", formatCommission(d));
							}
							
							callback.onRefreshed(brands);
						} catch (JSONException e) {
							e.printStackTrace();

							callback.onRefreshed(new JSONArray());
						}
				}
					if (num == 2) {
					try {
						JSONArray brands = new JSONObject(textReceive).getJSONObject("data").getJSONArray("data");
						
						//刷新佣金金额
						for(int i=0; i<brands.length(); i++) {
							double d=  brands.getJSONObject(i).optDouble("good_brokerage");
							brands.getJSONObject(i).put("good_brokerage", formatCommission(d));
						}
						
						callback.onMoreLoaded(brands);
					} catch (JSONException e) {
						e.printStackTrace();
						
						callback.onMoreLoaded(new JSONArray());
					}
				}

	}

	@Override
	public void onBytesLoaded(byte[] bs, String outStr, int num) {
	}



	/**
	 * Formats d to two decimals after scaling by 0.89 and a class-dependent factor: 0.5 for class
	 * 2, 0.8 for class 3 and 0.9 for class 6. For d = 10 and class 2 the result is 10 × 0.89 × 0.5
	 * = "4.45". NaN, classes below 2, classes 4 and 5, and classes above 6 all leave "".
	 */
	static public String formatCommission(double d) {
		    DecimalFormat df=new DecimalFormat("#0.00");
		    String rs="";
		    
		  double num1=d;
		  boolean im= Double.isNaN(num1);
		  if(im)
		  rs="";
		  else  if(UserSession.getUserClass()<2)
			  rs="";
		  else if(UserSession.getUserClass()==2)
			  rs= df.format(num1*0.89*0.5);
		  else if(UserSession.getUserClass()==3)
			  rs= df.format(num1*0.89*0.8);
		  else if(UserSession.getUserClass()==6)
			  rs= df.format(num1*0.89*0.9);
		  
		  return rs;
	}

	/**
	 * Uses the same class rule, but multiplies p by commission read as a percent and concatenates
	 * the double without rounding. For p = 100, commission = 10 and class 2 the value is 100 × 10
	 * / 100 × 0.89 × 0.5, about 4.45, and the text may carry trailing digits from floating-point
	 * error.
	 */
	static  public String computeCommission(double p,double commission) {    
		String rs="";
		
		double num1=p;
		double num2=commission;
		boolean im= Double.isNaN(num1) || Double.isNaN(num2);
		if(im)
			rs="";
		else  if(UserSession.getUserClass()<2)
			rs="";
		else if(UserSession.getUserClass()==2)
			rs= (num1*num2/100.0*0.89*0.5)+"";
		else if(UserSession.getUserClass()==3)
			rs= (num1*num2/100.0*0.89*0.8)+"";
		else if(UserSession.getUserClass()==6)
			rs= (num1*num2/100.0*0.89*0.9)+"";

		return rs;
	  }	

}
