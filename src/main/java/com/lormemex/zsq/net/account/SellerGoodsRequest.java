/*
 * Loads one seller's goods in pages of twenty and reports them through GoodsCallback. Each load
 * builds a query with offset, limit and shop_seller_id, appends a timestamp and signature, and
 * starts a GET HttpRequest tagged 1 for the first page or 2 for later pages. onTextLoaded reads
 * the nested data.data array and sends it by tag to onRefreshed or onMoreLoaded. When the reply
 * cannot be parsed, it sends an empty array instead.
 */
package com.lormemex.zsq.net.account;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;

public class SellerGoodsRequest implements TextResultListener
{
	
// 回调接口
	
	public interface GoodsCallback {
		  public void onRefreshed(JSONArray data);
		  public void onMoreLoaded(JSONArray data);
		}
	GoodsCallback callback;
	String sellerId="";
		String url = "";

	// 构造函数
	public SellerGoodsRequest(String sellerId, GoodsCallback callback) {
		this.callback = callback;
		this.sellerId = sellerId;
		this.url = UrlUtils.decryptString("")+ "/v1/app/good/getGoods";
	}

	// 基本请求方法
	public void loadFirstPage() {
		String[] headnames = { "token" };
		String[] headvalues = { UserSession.getToken() };
		// sellerId is appended as given, so it must hold only characters valid in a query value; a
		// null id would be sent as the text "null".
		String params = "offset=1&limit=20&shop_seller_id="+sellerId;
		String timestamp = "&timestamp=" + DateUtil.getTimestamp(2);
		String log = url + "?" + params + timestamp;
		log += UrlUtils.signQuery(log);
		int num = 1;
		request(num, log, null, headnames, headvalues, "utf-8", 10 * 1000, "GET", true, "");
	}
	/**
	 * pos is sent unchanged as offset; the first page uses offset 1, so callers supply later
	 * values in the same scheme.
	 */
	public void loadPage(int pos) {
		String[] headnames = { "token" };
		String[] headvalues = { UserSession.getToken() };
		String params = "offset="+pos+"&limit=20&shop_seller_id="+sellerId;
		String timestamp = "&timestamp=" + DateUtil.getTimestamp(2);
		String log = url + "?" + params + timestamp;
		log += UrlUtils.signQuery(log);
		int num = 2;
		request(num, log, null, headnames, headvalues, "utf-8", 10 * 1000, "GET", true, "");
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
							JSONArray goods=new JSONArray();
							goods=object.getJSONObject("data").getJSONArray("data");
							
							// goods is never null here, because getJSONArray throws instead of
							// returning null.
							callback.onRefreshed(goods);
						} catch (JSONException e) {
							e.printStackTrace();

							callback.onRefreshed(new JSONArray());
						}
				}
					if (num == 2) {
					try {
						JSONObject object = new JSONObject(textReceive);
						JSONArray goods=new JSONArray();
						goods=object.getJSONObject("data").getJSONArray("data");
						callback.onMoreLoaded(goods);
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
