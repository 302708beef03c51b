/*
 * Fetches a paged list of articles over HTTP GET and hands the parsed array to a callback.
 * loadFirstPage and loadPage build the same query: optional category, an optional label or
 * ordering, page size 20, the page number, extra parameters, a timestamp and a signature. They
 * differ only in the page number and in the request type given to request, and onTextLoaded uses
 * that type to pick onRefreshLoaded (type 1) or onPageLoaded (type 2). setLabel and setExtraParams
 * must be called before a load, because the query is built from the fields at call time.
 */
package com.lormemex.zsq.net.goods;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsqdlb.util.DateUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleListLoader implements TextResultListener
{
	
	String baseUrl="";
	String extraParams="";
	
	String label="";
	ArticleListLoader.ArticleListCallback listener;

	public ArticleListLoader(String tabId,ArticleListCallback cb)
	{
		this.listener=cb;
		this.categoryId=tabId;
		baseUrl=UrlUtils.decryptString("")+"/v1/app/artice/list";
	}
	public void loadFirstPage()
	{
		String[] httpHeaderKeys=new String[]{"token"};
		String[] httpHeaderValues=new String[]{UserSession.getToken()};

		String url="";
		{
			String params="";
			// An empty categoryId leaves out the category filter; categoryId comes from the
			// constructor's tabId and must not be null, since length() is called on it.
			if(categoryId.length()==0){}
			else
			{
				params+="category_id="+categoryId+"&";
			}
			if (label.length()>0)
			{
				// This one label switches the query to order=2 instead of sending a lable filter;
				// any other non-empty label is appended as it stands.
				if(label.equals("热门排行"))
				{
					params+="order=2&";
				}
				else
				{
					params+="lable="+label+"&";
				}

			}
			// extraParams is concatenated directly, so it must start with '&' to form its own
			// parameter, e.g. "&type=3" gives ...pageSize=20&page=1&type=3.
			params+="pageSize=20"+"&page="+(1)+extraParams;

			url=baseUrl+"?"+params;

			// The timestamp is appended before signing so that the signature covers it;
			// signQuery's result is appended straight onto the URL.
			url+="&timestamp="+DateUtil.getTimestamp(2);

			url+=UrlUtils.signQuery(url);
		}



		// Request type 1 marks a first-page load so that onTextLoaded routes the reply to
		// onRefreshLoaded; 10000 is the read timeout handed to HttpRequest.
		request(1, url, null,
				httpHeaderKeys,httpHeaderValues
				, "utf-8", 10000
				, "GET", true,"");
	}
	public void loadPage(int value)
	{
		String[] httpHeaderKeys=new String[]{"token"};
		String[] httpHeaderValues=new String[]{UserSession.getToken()};

		String url="";
		{
			String params="";
			if(categoryId.length()==0){}
			else
			{
				params+="category_id="+categoryId+"&";
			}
			if (label.length()>0)
			{
				if(label.equals("热门排行"))
				{
					params+="order=2&";
				}
				else
				{
					params+="lable="+label+"&";
				}
			}
			params+="pageSize=20"+"&page="+value+extraParams;

			url=baseUrl+"?"+params;

			url+="&timestamp="+DateUtil.getTimestamp(2);

			url+=UrlUtils.signQuery(url);
		}

		request(2, url, null,
					httpHeaderKeys,httpHeaderValues
					, "utf-8", 10000
					, "GET", true,"");
	}

	public String categoryId="";
	
	public void request(int loader_type, final String url, final byte[] body,
			final String[] httpHeaderKeys, final String[] httpHeaderValues,
			final String encoding, final int readTimeout, String method, boolean onWiFi , String requestType)
	{
		// The HttpRequest is not kept; this loader goes in as its result listener along with
		// loader_type, which onTextLoaded compares against 1 and 2.
		new HttpRequest(loader_type, url,  body,
				 httpHeaderKeys,  httpHeaderValues,
				 encoding,  readTimeout, this , method,  onWiFi,requestType, new int[]{});
	}

	
	
	@Override
	public void onTextLoaded(String value, String url, int loader_type)
	{
		if(loader_type==1)
		{
			try 
			{
				// The list is read from data.data; on a parse error or a missing key the callback
				// still gets a reply, an empty array, so the caller can end its loading state.
				JSONObject json=new JSONObject(value);

				listener.onRefreshLoaded(json.getJSONObject("data").getJSONArray("data"));
			}
			catch (JSONException e) 
			{
				e.printStackTrace();
				listener.onRefreshLoaded(new JSONArray());

			}
		}
		if(loader_type==2)
		{
			try 
			{
				// Same parsing as the first-page branch, with an empty array on failure, but
				// delivered to onPageLoaded.
				JSONObject json=new JSONObject(value);

				listener.onPageLoaded(json.getJSONObject("data").getJSONArray("data"));
			}
			catch (JSONException e) 
			{
				e.printStackTrace();
				listener.onPageLoaded(new JSONArray());
			}


		}
	}

	@Override
	public void onBytesLoaded(byte[] valur, String url, int loader_type) {
		
	}

	public void setExtraParams(String params)
	{
		this.extraParams=params;
	}

	public void setLabel(String s)
	{
		this.label=s;
	}

	/**
	 * onRefreshLoaded answers loadFirstPage and onPageLoaded answers loadPage.
	 */
	public interface ArticleListCallback
	{
		public void onRefreshLoaded(JSONArray data);
		public void onPageLoaded(JSONArray data);
	}


	
}
