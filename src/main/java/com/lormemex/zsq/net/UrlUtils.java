/*
 * String helpers for image and request URLs: decrypting a Base64 AES string, rewriting image URLs
 * into fixed-size thumbnail forms by host, prefixing a scheme, building a signature over sorted
 * query parameters, and reducing an image JSON object to its cleaned URL. decryptString sets the
 * shared AesCrypto.transformation to ECB with PKCS5 padding, and that setting stays in effect for
 * every later AesCrypto.decrypt call. In the thumbnail methods the host tests form an else-if
 * chain, so only the first match changes the URL.
 */
package com.lormemex.zsq.net;

import android.net.Uri;

import com.lormemex.productdetail.application;
import com.lormemex.zsqdlb.util.HashCodec;
import com.lormemex.zsqdlb.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlUtils {

	public static String decryptString(String s) {
		String ret = "";
		AesCrypto.transformation = "AES/ECB/PKCS5Padding";
		byte[] bs = AesCrypto.decrypt(AesCrypto.toBytes(s), "", null);
		// A null result from AesCrypto.decrypt leaves the empty string as the return value.
		if (bs != null) {
			try {
				ret = new String(bs, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				ret = bs.toString();
			}
		}
		return ret;
	}

	
	/**
	 * Steps run in order: first a "_sum.jpg" suffix is stripped, so "x.jpg_sum.jpg" becomes
	 * "x.jpg", then a scheme prefix is added when the URL does not begin with "http", then one
	 * host branch appends a 300x300 size.
	 */
	public static String toThumbnailUrl(String url)
	{
		String sz = url;
		if(sz.endsWith(".jpg_sum.jpg"))
		{
			sz = StringUtil.replaceAllSafe(sz, ".jpg_sum.jpg", ".jpg");
		}
		if(sz.endsWith(".png_sum.jpg"))
		{
			sz = StringUtil.replaceAllSafe(sz, ".png_sum.jpg", ".png");
		}
		if(sz.endsWith(""))
		{
			sz = StringUtil.replaceAllSafe(sz, "", "");
		}
		
		if(StringUtil.indexOfFrom(sz,"http",0)!=0)
		{
			if(sz.startsWith("//"))
			{
				sz = "" + sz;
			}else
			{
				sz = "" + sz;
				
			}
		}
		
		if(sz.contains(".alicdn.com"))
		{
			String strSmall ="";
			
					// For a .jpg name, the text between the last underscore and the final four
					// characters (".jpg") is taken as a possible size tag.
					if(sz.endsWith(".jpg"))
					{int p = sz.length();
					p = StringUtil.lastIndexOfFrom(sz,"_", p);
					//p指向_
					strSmall = StringUtil.mid(sz, p+1, sz.length()-p-1-4);//.jpg去掉
					
					String[] ss = StringUtil.splitKeep(strSmall,"");
					// The tag is removed only when it splits into exactly two all-digit parts;
					// otherwise nothing is removed.
					if(ss.length ==2)
					{
						if(!(application.isAllDigits(ss[0]) &&application.isAllDigits(ss[1])) )
						{
							strSmall = "";
						}else
						{
							strSmall +=".jpg";
						}
					}else
					{
						strSmall ="";
					}
					}
					
					if(strSmall.length()>0)
					{
						sz = StringUtil.replaceAllSafe(sz, strSmall,"");
					}
					
						// Appended in every case of this branch, whether or not an old size tag
						// was removed.
						sz += "_300x300.jpg";
						
					
						
				
		}else if(sz.contains(""))
		{
			// Query asking the image server to auto-rotate, crop to 300x300, and return a
			// quality-75 JPEG.
			sz += "?imageMogr2/auto-orient/thumbnail/!300x300r/blur/1x0/quality/75/format/jpg";
				
		}else if(sz.contains(""))
		{
			sz += "?imageMogr2/auto-orient/thumbnail/!300x300r/blur/1x0/quality/75/format/jpg";
				
		}else if(sz.contains("img.mayijupin.com"))
		{
			sz += "?imageMogr2/auto-orient/thumbnail/!300x300r/blur/1x0/quality/75/format/jpg";
				
		}else if(sz.contains(""))
		{
			if(sz.contains(""))
			{
				sz = StringUtil.replaceAllSafe(sz, "", "");
				sz += "";
				
			}
		}else if(sz.contains(""))
		{
			   // The thumbnail query is added only when none is present, so calling this twice
			   // does not stack it.
			   if(!sz.contains("?imageMogr"))
			   {
				  sz += "?imageMogr2/thumbnail/300x";
			   }
		}
		
		
		return sz;
	
	}
	/**
	 * Decrypts a stored template and substitutes data1, data2 and data3 with product, width and
	 * height; replaceAll reads its replacement as regex replacement text, where $ and \ have
	 * special meaning.
	 */
	public static String fillTemplate(String product,int width,int height) {
		String template =decryptString("");
		String surl = template.replaceAll("data1", product);
		surl = surl.replaceAll("data2", ""+width);
		surl = surl.replaceAll("data3", ""+height);
	
		return surl;		
	}
	
	/**
	 * Follows the same steps as toThumbnailUrl but asks for 200x200, and it has an extra branch
	 * that rebuilds the URL through fillTemplate at 300x300.
	 */
	public static String toSmallThumbnailUrl(String url)
	{
		String sz = url;
		if(sz.endsWith(".jpg_sum.jpg"))
		{
			sz = StringUtil.replaceAllSafe(sz, ".jpg_sum.jpg", ".jpg");
		}
		if(sz.endsWith(".png_sum.jpg"))
		{
			sz = StringUtil.replaceAllSafe(sz, ".png_sum.jpg", ".png");
		}

		
		if(StringUtil.indexOfFrom(sz,"http",0)!=0)
		{
			if(sz.startsWith("//"))
			{
				sz = "" + sz;
			}else
			{
				sz = "" + sz;
				
			}
		}
		
		if(sz.contains(".alicdn.com"))
		{
			String strSmall ="";
			
					if(sz.endsWith(".jpg"))
					{int p = sz.length();
					p = StringUtil.lastIndexOfFrom(sz,"_", p);
					//p指向_
					strSmall = StringUtil.mid(sz, p+1, sz.length()-p-1-4);//.jpg去掉
					
					String[] ss = StringUtil.splitKeep(strSmall,"");
					if(ss.length ==2)
					{
						if(!(application.isAllDigits(ss[0]) &&application.isAllDigits(ss[1])) )
						{
							strSmall = "";
						}else
						{
							strSmall +=".jpg";
						}
					}else
					{
						strSmall ="";
					}
					}
					
					if(strSmall.length()>0)
					{
						sz = StringUtil.replaceAllSafe(sz, strSmall,"");
					}
					
						sz += "_200x200.jpg";
						
					
						
				
		}else if(sz.contains(""))
		{
			sz += "?imageMogr2/auto-orient/thumbnail/!200x200r/blur/1x0/quality/75/format/jpg";
				
		}else if(sz.contains(""))
		{
			sz += "?imageMogr2/auto-orient/thumbnail/!200x200r/blur/1x0/quality/75/format/jpg";
				
		}else if(sz.contains("img.mayijupin.com"))
		{
			sz += "?imageMogr2/auto-orient/thumbnail/!200x200r/blur/1x0/quality/75/format/jpg";
				
		}else if(sz.contains(""))
		{
			if(sz.contains(""))
			{
				sz = StringUtil.replaceAllSafe(sz, "", "");
				sz += "";
				
			}
		}else if(sz.contains(""))
		{
			sz = fillTemplate(sz, 300, 300);
				
		}else if(sz.contains(""))
		{
			   if(!sz.contains("?imageMogr"))
			   {
				  sz += "?imageMogr2/thumbnail/300x";
			   }
		}
		
		
		return sz;
	
	}
	public static String addHttpPrefix(String url) {
		if(url.length()==0) return url;
		String sz = url;
		if(StringUtil.indexOfFrom(sz,"http",0)!=0)
		{
			return "http:" + sz;
		}else
		{
			return url;
		}
	}

	/**
	 * Empty input and URLs that start with "http" are returned unchanged; any other URL gets a
	 * prefix chosen by its leading characters, tested in order.
	 */
	public static String absolutizeUrl(String url) {
		if(url.length()==0) return url;
		if(!url.startsWith("http"))
		{
			if(url.startsWith("//"))
			{url = "" + url;
			
			}else if(url.startsWith("/"))
			{url = "" + url;
			
			}else if(url.startsWith(""))
			{url = "" + url;
			
			}else if(url.startsWith(""))
			{url = "" + url;
			
			}else
			{url = "" + url;
			}
		}
		return url;
	}

	/**
	 * Joins the non-empty query values as key=value pairs with "&", sorted by key and not
	 * URL-encoded, and returns only "&sign=" plus the lowercase MD5 hex of that text; for
	 * "?b=2&a=1&c=" the hashed text is "a=1&b=2".
	 */
	public static String signQuery(String url) {
		String signature = "";
		Uri mUri = Uri.parse(url);
		List<String> arKey = new ArrayList(mUri.getQueryParameterNames());
		Collections.sort(arKey);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < arKey.size(); ++i) {
			String key = arKey.get(i);
			// Uri decodes the value and, for a repeated key, returns only its first value.
			String value = mUri.getQueryParameter(key);
			if (value.length() > 0) {
				if (sb.length() > 0) {
					sb.append("&");
				}
				sb.append(encodeParam(key, value, false));
			}
		}
		// getBytes uses the platform default charset, which decides the bytes hashed for non-ASCII
		// values.
		String sign = HashCodec.md5Hex(sb.append("").toString().getBytes()).toLowerCase();
		signature = "&sign=" + sign;
		return signature;

	}
	
	/**
	 * signQuery passes encode false, so the signed text keeps the decoded values that Uri
	 * returned.
	 */
	private static String encodeParam(String k, String v, boolean encode) {
		StringBuilder sb = new StringBuilder();
		sb.append(k);
		sb.append("=");
		if (encode) {
			try {
				sb.append(URLEncoder.encode(v, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				sb.append(v);
			}
		} else {
			sb.append(v);
		}
		return sb.toString();
	}

	
	/**
	 * Returns a new object holding only imgUrl, with the text that substringBetween finds after
	 * "shaidan/" removed; every other key of img is dropped, and a missing imgUrl gives an empty
	 * URL.
	 */
	public static   JSONObject cleanImgUrl(JSONObject img) {
		JSONObject jo = new JSONObject();
		String url = img.optString("imgUrl");
		String zheng = StringUtil.substringBetween(url, "shaidan/", "");
		
		try {
			jo.put("imgUrl", StringUtil.replaceAllSafe(url,zheng,""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return jo;
	}
	
	/**
	 * Adds a scheme prefix to URLs that do not start with "http"; for URLs on the CDN host it
	 * appends a suffix unless the URL already ends with it.
	 */
	public static String normalizeAlicdnUrl(String url) {
		String sz = url;
		if(!sz.startsWith("http"))
		{
			if(sz.startsWith("//"))
			{
				sz = "" + sz;
			}else
			{
				sz = "" + sz;
				
			}
		}
		if(sz.contains(".alicdn.com"))
		{
			if(!sz.endsWith(""))
			{
				sz += "";
			}
		}
		
		return sz;
	}

}
