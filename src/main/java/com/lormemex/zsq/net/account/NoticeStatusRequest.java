/*
 * Reads and edits the user's notice settings. loadNoticeStatus sends a signed GET, stores the
 * reply's data object with UserSession.saveSession and then calls onDone. editNoticeStatus posts
 * the caller's parameters and, once a reply arrives, calls loadNoticeStatus so the saved copy
 * reflects the change. onDone is therefore raised only by the read, once for each load, whether or
 * not the reply parsed.
 */
package com.lormemex.zsq.net.account;

import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;

public class NoticeStatusRequest implements TextResultListener
{

	// 回调接口
	public interface NoticeCallback {
		  public void onDone();
		}
	NoticeCallback callback;

	// 成员变量
		String	noticeStatusUrl = "";
		String	editNoticeUrl = "";

	// 构造函数
	public NoticeStatusRequest( NoticeCallback callback) {
		this.callback = callback;
		noticeStatusUrl =  UrlUtils.decryptString("") + "/v1/user/getNoticeStatus";
		editNoticeUrl =  UrlUtils.decryptString("") + "/v1/user/editNoticeStatus";
	}

	// 基本请求方法
	public void loadNoticeStatus() {
		String[] headnames = { "token" };
		String[] headvalues = { UserSession.getToken() };
		String params = "";
		// With no other parameters the URL takes the form "...?&timestamp=...", and the leading
		// "&" is part of the signed text.
		String timestamp = "&timestamp=" + DateUtil.getTimestamp(2);
		String log = noticeStatusUrl + "?" + params + timestamp;
		log += UrlUtils.signQuery(log);
		int num = 1;
		request(num, log, null, headnames, headvalues, "utf-8", 10 * 1000, "GET", true, "");
	}
	public void editNoticeStatus(String params) {
		String[] headnames = { "token" };
		String[] headvalues = { UserSession.getToken() };
		String timestamp = "&timestamp=" + DateUtil.getTimestamp(2);
		String log = editNoticeUrl + "?" + params + timestamp;
		log += UrlUtils.signQuery(log);
		int num = 2;
		// The same params string is sent both in the query, where it is signed, and as the POST
		// body.
		byte body[] = params.getBytes();
		request(num, log, body, headnames, headvalues, "utf-8", 10 * 1000, "POST", true, "");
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
							UserSession.saveSession(object.getJSONObject("data").toString()); //更新appconfig

							callback.onDone();
						} catch (JSONException e) {
							e.printStackTrace();

							callback.onDone();
						}
				}
					// The edit reply itself is not parsed; its effect shows only in the re-read
					// status.
					if (num == 2) {
						// 修改后重新读取通知状态
							loadNoticeStatus();
				}

	}

	@Override
	public void onBytesLoaded(byte[] bs, String outStr, int num) {
	}

}
