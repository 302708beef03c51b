/*
 * Pages through the group purchase list and passes each page's top-level "data" array to
 * GroupListCallback. loadFirstPage and loadPage differ only in the offset and in the tag, 1 or 2,
 * that onTextLoaded later uses to choose onRefreshed or onMoreLoaded. Each call appends a
 * timestamp and a signature to the query and starts a GET HttpRequest with this object as
 * listener. A reply that does not parse yields an empty array instead.
 */
package com.lormemex.zsq.net.account;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;

public class GroupPurchaseListRequest implements TextResultListener
{
	public interface GroupListCallback {
		  public void onRefreshed(JSONArray data);
		  public void onMoreLoaded(JSONArray data);
		}
	GroupListCallback callback;
		String	url = "";
		
	
	// 构造函数
	public GroupPurchaseListRequest( GroupListCallback callback) {
		this.callback = callback;
		url =  UrlUtils.decryptString("") + "/v1/app/groupPurchase/getGroupList";
	}

	// 基本请求方法
	public void loadFirstPage() {
		String[] headnames = { "token" };
		String[] headvalues = {UserSession.getToken()};
		// This list requests 21 items per page, not the 20 used by the other list requests, and
		// loadPage sends the same limit.
		String params = "limit=21&offset=1";
		String timestamp = "&timestamp=" + DateUtil.getTimestamp(2);
		String log = url+"?"+params+timestamp;
		log += UrlUtils.signQuery(log);
		request(1, log, null, headnames, headvalues, "utf-8", 10 * 1000, "GET", true, "");
	}
	public void loadPage(int pos) {
		String[] headnames = { "token" };
		String[] headvalues = {UserSession.getToken()};
		String params = "limit=21&offset="+pos;
		String timestamp = "&timestamp=" + DateUtil.getTimestamp(2);
		String log = url+"?"+params+timestamp;
		log += UrlUtils.signQuery(log);
		request(2, log, null, headnames, headvalues, "utf-8", 10 * 1000, "GET", true, "");
	}

	public void request(int num, String url, byte[] body, String[] headnames, String[] headvalues,
						String utf, int millis, String get, boolean redirect, String outStr) {
		new HttpRequest(num, url, body, headnames, headvalues, utf, millis, this, get,redirect,outStr);
	}
	
	
	@Override
	public void onTextLoaded(String textReceive, String outStr, int num) {
					if (num == 1) {
						try {
							JSONObject object = new JSONObject(textReceive);
							
							// Unlike the goods requests, the array is read directly from the
							// top-level "data" key.
							callback.onRefreshed(object.getJSONArray("data"));
						} catch (JSONException e) {
							e.printStackTrace();

							callback.onRefreshed(new JSONArray());
						}
				}
					if (num == 2) {
					try {
						JSONObject object = new JSONObject(textReceive);
						
						callback.onMoreLoaded(object.getJSONArray("data"));
					} catch (JSONException e) {
						e.printStackTrace();
						
						callback.onMoreLoaded(new JSONArray());
					}
				}

	}

	@Override
	public void onBytesLoaded(byte[] bs, String outStr, int num) {
	}

}
