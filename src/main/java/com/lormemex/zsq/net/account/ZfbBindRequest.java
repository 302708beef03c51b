/*
 * Drives Alipay account binding in two steps against the user endpoints. requestSign fetches a
 * signed parameter string and hands it to onSignParam. After the caller obtains an auth code,
 * bindAccount posts it, and onBindResult reports the server's message and outcome. Both replies
 * come back through onTextLoaded, told apart by the tag 1 or 2. On success the binding step may
 * also pass the returned data object to UserSession.discard.
 */
package com.lormemex.zsq.net.account;

import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;

public class ZfbBindRequest
		implements
			TextResultListener
{

	// 回调接口
	public interface ZfbCallback
	{
		public void onSignParam(String param);
		public void onBindResult(String message,boolean isOk);
	}

	
	String zfbSignUrl="";
	String bindZfbUrl="";
	
	ZfbCallback callback;
	
	// 构造函数
	public ZfbBindRequest(ZfbCallback callback)
	{
		initUrls();
		this.callback = callback;
	}
	
	public void initUrls()
	{

		zfbSignUrl = UrlUtils.decryptString("") + "/v1/user/zfbSign";
		bindZfbUrl = UrlUtils.decryptString("") + "/v1/user/bindZfb";

	}

	// 获取支付宝签名请求
	public void requestSign()
	{
		String[] headnames = { "token" };
		String[] headvalues = { UserSession.getToken() };
		// The timestamp is the only parameter, so it has no leading "&".
		String timestamp = "timestamp=" + DateUtil.getTimestamp(2);
		String log = zfbSignUrl + "?"  + timestamp;
		int num = 1;
		UserSession
				.showUriNotification(UrlUtils.decryptString("") + "");
		request(num, log + UrlUtils.signQuery(log), null, headnames, headvalues, "utf-8", 10 * 1000, "GET", true, "");
	}



	public void bindAccount(String authCode)
	{
		String[] headnames = { "token" };
		String[] headvalues = { UserSession.getToken() };
		String timestamp = "timestamp=" + DateUtil.getTimestamp(2);
		String log = bindZfbUrl + "?" + timestamp ;
		log += UrlUtils.signQuery(log);
		int num = 2;
		// The auth code is sent in the POST body, outside the signed query string.
		String body="authCode="+authCode;
		request(num, log, body.getBytes(), headnames, headvalues, "utf-8", 10 * 1000, "POST", true, "");
		
	}

	public void request(int num, String url, byte[] body, String[] headnames,
			String[] headvalues, String utf, int millis, String get,
			boolean redirect, String outStr)
	{
		new HttpRequest(num, url, body, headnames, headvalues, utf, millis,
				this, get, redirect, outStr);
	}

	@Override
	public void onTextLoaded(String textReceive, String outStr, int num)
	{
		// 签名参数
		if (num ==1)
		{

			try
			{

				JSONObject object = new JSONObject(textReceive);
				// If the data object or paramStr is missing, onSignParam receives an empty string,
				// which callers must treat as failure.
				String sign=	object.getJSONObject("data").getString("paramStr");
				callback.onSignParam(sign);
				
			} catch (JSONException e)
			{
				e.printStackTrace();
				callback.onSignParam("");
			}
		}
		
		//绑定结果
		if (num ==2)
		{

			try
			{

				JSONObject object = new JSONObject(textReceive);
				
				// If info.ok or info.message is missing, the outer catch reports the fixed failure
				// message with false.
				boolean isOk=	object.getJSONObject("info").getBoolean("ok");
				if(isOk)
				{
					
					UserSession
					.showUriNotification(UrlUtils.decryptString("") + "/v1/user/getUser?&timestamp=1572682851&sign=f3c0a097ca6866c50b624d62abff3f2c");
					callback.onBindResult(object.getJSONObject("info").getString("message"),true);
					
					
					//读入支付宝名称
					try {
						// The enclosing catch takes any exception, so a problem storing the
						// account data after onBindResult(true) cannot reach the outer catch and
						// send a second, false result. The data object is passed on only when
						// alipay_userid is longer than five characters; an absent field gives an
						// empty string and is skipped.
						if( !(object.has("data") ) )	{} 
						else if(object.getJSONObject("data").optString("alipay_userid").length()>5) 	
							UserSession.discard(	object.getJSONObject("data").toString()	); //更新appconfig
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
					else
				callback.onBindResult(object.getJSONObject("info").getString("message"),false);
					
				
			} catch (JSONException e)
			{
				e.printStackTrace();
				callback.onBindResult("绑定失败",false);
			}
		}
	}

	@Override
	public void onBytesLoaded(byte[] bs, String outStr, int num)
	{

	}

}
