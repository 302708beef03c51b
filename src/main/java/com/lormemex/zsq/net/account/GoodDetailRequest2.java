/*
 * Fetches product details over HTTP and turns each reply into JSON, a JSON array or an image list
 * for a DetailCallback. Every request goes through startRequest, which builds an HttpRequest with
 * a type number and this object as listener. onTextLoaded branches on flags values that match
 * those type numbers. Some replies start a further request: a failed detail reply (2) can lead to
 * loadDesc (1001), a lookup reply (21) calls fetchDetail, 17 issues 18, and 19 can fall back to
 * 20. The four-slot header arrays are shared and refilled by each request that uses them, and the
 * static helpers flatten a detail reply into goods-entry JSON.
 */
package com.lormemex.zsq.net.account;

import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.lormemex.history.db.CacheStore;
import com.lormemex.productdetail.Denglu;
import com.lormemex.productdetail.application;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.HashCodec;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zsqdlb.util.UrlUtil;
import com.common.util.AppContext;
import com.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodDetailRequest2 implements TextResultListener
{
	/**
	 * Each endpoint is a path joined to a host from UrlUtils.decryptString in initUrls;
	 * detailApiUrl is the base of both fetchDetail and fetchTaggedDetail.
	 */
	String detailApiUrl = "";
	String likeGoodApiUrl = "";

	String baseApiUrl = "";

	/**
	 * Static, so it is shared by every instance: each constructor call resets it through initUrls,
	 * and toAbsoluteUrl reloads it when it is empty.
	 */
	static String cachedHost = "";

	/**
	 * descSignPrefix and signSuffix wrap the timestamp and sign in the URL that the type-17 branch
	 * builds; the local descUrl there shadows the descUrl field.
	 */
	String descSignPrefix = "";
	String signSuffix = "";
	String descUrl = "";

	public String shareTitle = "";
	public String shareLink = "";
	public String shareImage = "";

	/**
	 * Set by loadDesc and passed as the extra of the type-20 request started from the type-19
	 * branch.
	 */
	String itemIdForDesc = "";

	/**
	 * Four slots filled in full by loadDesc, loadDescById and the 17 and 19 branches, so each of
	 * those requests overwrites what the one before it set.
	 */
	String[] headerNames = new String[4];
	String[] headerValues = new String[4];

	/**
	 * Receives every result; the failure paths still call it with an empty or stub value.
	 */
	DetailCallback callback;

	/**
	 * Only suppresses toasts; callbacks fire either way.
	 */
	boolean silent = false;

	/**
	 * initUrls runs before the callback is stored; no request is sent until a fetch method is
	 * called.
	 */
	public GoodDetailRequest2(DetailCallback callback)
	{
		initUrls();
		this.callback = callback;
	}

	public void initUrls()
	{
		detailApiUrl = UrlUtils.decryptString("") + "/v1/app/good/tbGoodDetail";
		likeGoodApiUrl = UrlUtils.decryptString("") + "/v1/app/classify/getLikeGood";

		baseApiUrl = UrlUtils.decryptString("");
		descSignPrefix = UrlUtils.decryptString("");
		signSuffix = UrlUtils.decryptString("");
		cachedHost = UrlUtils.decryptString("");
		descUrl = UrlUtils.decryptString("");
	}

	public void setSilent(boolean silent)
	{
		this.silent = silent;
	}

	/**
	 * Without a valid session it opens the Denglu activity, needing FLAG_ACTIVITY_NEW_TASK because
	 * the start comes from the app context and not from an activity, then posts an empty message
	 * to a ResultHandler after 100 ms; otherwise it sends a cached, token-authenticated GET of
	 * type 2 with a 10 s value.
	 */
	public void fetchDetail(String itemId, String activityId)
	{
		if (!UserSession.hasValidSession())
		{
			try
			{
				Intent i = new Intent(AppContext.getContext(), Denglu.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				AppContext.getContext().startActivity(i);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			ResultHandler loginHandler = new ResultHandler(this);
			loginHandler.sendEmptyMessageDelayed(0, 100);
		}
		else
		{
			String[] authHeaders = new String[1];
			String[] authValues = new String[1];
			authHeaders[0] = "token";
			authValues[0] = UserSession.getToken();

			// The signature from signQuery is computed over the whole query and then appended, so
			// item_id, activityid and timestamp must all be in place before signing.
			String localUrl = detailApiUrl + "?item_id=" + itemId + "&activityid=" + activityId
					+ "&timestamp=" + DateUtil.getTimestamp(2);
			localUrl = localUrl + UrlUtils.signQuery(localUrl);
			this.startRequest(2, localUrl, null, authHeaders, authValues, "utf-8", 10000, "GET", true, "");
		}
	}

	/**
	 * Unlike fetchDetail there is no session check, and the item id travels as the extra so that
	 * the type-3 branch can still name the item when the reply fails.
	 */
	public void fetchTaggedDetail(String itemId, String activityId)
	{
		String[] headerNames = new String[1];
		String[] headerValues = new String[1];
		headerNames[0] = "token";
		headerValues[0] = UserSession.getToken();

		String localUrl = detailApiUrl + "?item_id=" + itemId + "&activityid=" + activityId
				+ "&timestamp=" + DateUtil.getTimestamp(2);
		localUrl = localUrl + UrlUtils.signQuery(localUrl);

		this.startRequest(3, localUrl, null, headerNames, headerValues, "utf-8", 10000, "GET", true, itemId);
	}

	/**
	 * Set by loadDescById and read by the type-17 branch to build its request body.
	 */
	String itemNumId;

	/**
	 * Request URLs remembered for types 2 and 3 so that a reply with info.ok false can drop its
	 * cached copy.
	 */
	String detailCacheUrl;
	String itemCacheUrl;

	/**
	 * Records the URL for types 2 and 3, then builds an HttpRequest that is not kept; its results
	 * come back through onTextLoaded or onBytesLoaded.
	 */
	public void startRequest(int type, String url, byte[] postBody, String[] headerNames,
							 String[] headerValues, String encoding, int breakpointValue, String method,
							 boolean useCache, String extra)
	{
		if (type == 2)
		{
			detailCacheUrl = url;
		}

		if (type == 3)
		{
			itemCacheUrl = url;
		}

		new HttpRequest(type, url, postBody, headerNames, headerValues, encoding, breakpointValue, this,
				method, useCache, extra, new int[0]);
	}

	/**
	 * The ifs are independent, but flags holds one value, so at most one branch runs per reply.
	 */
	@Override
	public void onTextLoaded(String content, String extra, int flags)
	{
		JSONObject root;

		// Hands the "data" array on; a parse failure or a missing key gives an empty array, so the
		// caller always gets one onArray call.
		if (flags == 1)
		{
			try
			{
				root = new JSONObject(content);
				callback.onArray(root.getJSONArray("data"));
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				callback.onArray(new JSONArray());
			}
		}

		if (flags == 3)
		{
			try
			{
				root = new JSONObject(content);
				// A missing "info" or "ok" throws JSONException and lands in the fallback below,
				// which gives the same stub as a false "ok".
				if (root.getJSONObject("info").getBoolean("ok") == false)
				{
					if (itemCacheUrl != null)
					{
						try
						{
							Uri uri = Uri.parse(itemCacheUrl);
							if (uri != null)
							{
								CacheStore store = CacheStore.getInstance(AppContext.getContext());

								String token3 = UserSession.getToken();

								CacheStore store3 = CacheStore.getInstance(AppContext.getContext());
								String cacheKey3 = store3.keyFor(uri, itemCacheUrl);

								// The type-3 cache key is the session token followed by the
								// store's key for the URL, hashed with String.hashCode; the type-2
								// branch hashes the store key alone.
								String fullCacheKey = token3 + cacheKey3;

								int fullHash = fullCacheKey.hashCode();

								store.remove(fullHash);
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}

					// Stub reply carrying only data.item_id, taken from the request's extra,
					// reported with state 0.
					JSONObject payload = new JSONObject();
					JSONObject data = new JSONObject();
					try
					{
						data.put("item_id", extra);
						payload.put("data", data);
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}

					callback.onObject(payload, 0);
				}
				else
				{
					// On success the whole reply goes on, with its "code" (0 if absent) as the
					// state.
					callback.onObject(root, root.optInt("code"));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();

				JSONObject fallback = new JSONObject();
				JSONObject data = new JSONObject();
				try
				{
					data.put("item_id", extra);
					fallback.put("data", data);
				}
				catch (JSONException ex2)
				{
					ex2.printStackTrace();
				}

				callback.onObject(fallback, 0);
			}
		}

		// Reads data.goods_id from a lookup reply and starts fetchDetail with an empty activity
		// id, so the result arrives later through the type-2 branch.
		if (flags == 21)
		{
			try
			{
				JSONObject root3 = new JSONObject(content);
				String itemId = root3.getJSONObject("data").getString("goods_id");
				fetchDetail(itemId, "");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				JSONObject failed = new JSONObject();
				callback.onObject(failed, 0);
			}
		}

		// Detail reply. The inner try handles a reply with info.ok false and swallows its own
		// errors, so the desc cleanup and the callback below still run.
		if (flags == 2)
		{
			try
			{
				root = new JSONObject(content);
				try
				{
					if (root.getJSONObject("info").getBoolean("ok") == false)
					{
						// Only the cache entry for the last type-2 URL is removed, keyed by the
						// hash of the store key for that URL.
						if (detailCacheUrl != null)
						{
							try
							{
								Uri uri = Uri.parse(detailCacheUrl);
								if (uri != null)
								{
									CacheStore store = CacheStore.getInstance(AppContext.getContext());
									String cacheKey = CacheStore.getInstance(AppContext.getContext())
											.keyFor(uri, detailCacheUrl);

									int keyHash = cacheKey.hashCode();
									store.remove(keyHash);
								}
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}

						String itemId = "";
						try
						{
							itemId = root.getJSONObject("data").optString("item_id");
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

						// Code 115 with a known item id retries through loadDesc and returns, so
						// the callback is not called now; it fires later from the 1001 branch.
						if (root.optInt("code") == 115 && itemId.length() > 0)
						{
							loadDesc(itemId);
							return;
						}

						// Code 122 shows no toast, 114 shows the bare code number, and any other
						// code shows info.message.
						if (root.optInt("code") != 122)
						{
							if (root.optInt("code") == 114)
							{
								if (!silent)
									DensityUtil.showToast("" + root.optInt("code"));
							}
							else
							{
								if (!silent)
									DensityUtil.showToast(root.getJSONObject("info").getString("message"));
							}
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				// Only a desc that is the string "null" is replaced; a JSON null value does not
				// equal that string and is left alone.
				if (root.getJSONObject("data").has("desc"))
				{
					if (root.getJSONObject("data").get("desc").equals("null"))
					{
						root.getJSONObject("data").put("desc", "");
					}
				}

				// Code 116 always clears the saved user; the next check can also retry through
				// loadDesc when the title is empty and an item id is present.
				if (root.optInt("code") == 116)
				{
					UserSession.saveUser("");
				}

				if (root.optInt("code") == 116)
				{
					if (root.getJSONObject("data").optString("title").length() == 0)
					{
						String itemId1 = "";
						try
						{
							itemId1 = root.getJSONObject("data").optString("item_id");
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

						if (itemId1.length() > 0)
						{
							loadDesc(itemId1);
							return;
						}
					}
				}

				callback.onObject(root, root.optInt("code"));
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				if (!silent)
					DensityUtil.showToast("");
				JSONObject root2 = new JSONObject();
				callback.onObject(root2, 0);
			}
		}

		if (flags == 17)
		{
			// The extra of this reply is kept as the cookie; the sign is built from a slice of it
			// cut by substringBetween, the timestamp and the JSON body naming itemNumId.
			cookie = extra;

			String timestamp = DateUtil.getTimestamp(1);
			String body = "{\"item_num_id\":\"" + itemNumId + "\",\"type\":\"0\"}";
			String part1 = StringUtil.substringBetween(cookie, "", "_");
			String sign = buildSign(part1, timestamp, "", body);
			String descUrl = descSignPrefix + timestamp + "&sign=" + sign + signSuffix
					+ UrlUtil.urlEncode(body, "utf-8");

			// The Referer is set to the same signed URL that is requested; this request is not
			// cached and uses a 5 s value.
			headerNames[0] = "Cookie";
			headerValues[0] = cookie;
			headerNames[1] = "Referer";
			headerValues[1] = descUrl;
			headerNames[2] = "user-agent";
			headerValues[2] = application.浏览器Useragent;
			headerNames[3] = "accept";
			headerValues[3] = "*/*";

			this.startRequest(18, descUrl, null, headerNames, headerValues, "utf-8", 5000, "GET", false, null);
		}

		if (flags == 18)
		{
			// Strip the JSONP callback wrapper
			int start = StringUtil.indexOfFrom(content, "(", 0) + 1;
			int end = content.length() - start - 1;
			String jsonPart = StringUtil.mid(content, start, end);

			try
			{
				JSONObject root4 = new JSONObject(jsonPart);
				JSONArray images = root4.getJSONObject("data").getJSONArray("images");
				List<String> urls = new ArrayList<>();

				for (int i = 0; i < images.length(); i++)
				{
					String url = images.getString(i);
					// A URL not starting with "http", such as "//host/a.jpg", gets "http:" in
					// front; any URL containing ".gif" is skipped.
					if (StringUtil.indexOfFrom(url, "http", 0) != 0)
					{
						url = "http:" + url;
					}
					if (url.contains(".gif") == false)
					{
						urls.add(url);
					}
				}

				callback.onImages(urls);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				callback.onImages(new ArrayList<>());
			}
		}

		// Each page is a markup string; the text between ">" and "<" is taken, and only strings
		// longer than 10 characters are kept, which drops empty or short fragments.
		if (flags == 20)
		{
			try
			{
				JSONObject root5 = new JSONObject(content);
				JSONArray pages = root5.getJSONObject("data").getJSONObject("wdescContent").getJSONArray("pages");
				List<String> urls = new ArrayList<>();

				for (int i = 0; i < pages.length(); i++)
				{
					try
					{
						String pageStr = pages.getString(i);
						String url = StringUtil.substringBetween(pageStr, ">", "<");
						if (url.length() > 10)
						{
							if (url.startsWith("http") == false)
							{
								url = "http:" + url;
							}
							urls.add(url);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}

				callback.onImages(urls);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				callback.onImages(new ArrayList<>());
			}
		}

		if (flags == 19)
		{
			// Strip the JSONP callback wrapper
			int start = StringUtil.indexOfFrom(content, "(", 0) + 1;
			int end = content.length() - start - 1;
			String jsonPart = StringUtil.mid(content, start, end);

			try
			{
				root = new JSONObject(jsonPart);

				// Fall back to the H5 description API
				if (root.optInt("code") == -9999)
				{
					headerNames[0] = "accept";
					headerValues[0] = "*/*";
					headerNames[1] = "Referer";
					headerValues[1] = UrlUtils.decryptString("");
					headerNames[2] = "user-agent";
					headerValues[2] = application.浏览器Useragent;
					headerNames[3] = "Cookie";
					String cookieValue = getCookie3("");
					headerValues[3] = cookieValue != null ? cookieValue : "";

					String timestamp = DateUtil.getTimestamp(1);

					String localUrl = "" + timestamp + "&api=mtop.taobao.detail.getdesc&v=6.0&ttid=2016%40taobao_h5_2.0.0&isSec=0&ecode=0&AntiFlood=true&AntiCreep=true&H5Request=true&data=%7B%22spm%22%3A%22a217e.12269107.1257388.4.5910349fgDLPSL%22%2C%22id%22%3A%22" + extra + "";
					localUrl = localUrl + UrlUtils.signQuery(localUrl);

					this.startRequest(20, localUrl, null, headerNames, headerValues, "UTF-8", 10000, "GET", true, itemIdForDesc);

					return;
				}

				// Each child's params string becomes one image URL; children that lack it are
				// skipped.
				JSONArray children = root.getJSONObject("model").getJSONArray("children");
				List<String> urls = new ArrayList<>();

				for (int i = 0; i < children.length(); i++)
				{
					try
					{
						JSONObject child = children.getJSONObject(i);
						JSONObject paramsObj = child.getJSONObject("params");
						String url = paramsObj.getString("");

						if (url.startsWith("http") == false)
						{
							url = "http:" + url;
						}

						urls.add(url);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}

				callback.onImages(urls);
			}
			catch (JSONException e)
			{
				// A reply that is not JSON, or has no model.children, gives an empty list.
				e.printStackTrace();
				List<String> empty = new ArrayList<>();
				callback.onImages(empty);
			}
		}

		// Builds a detail response from the H5 getdetail payload
		if (flags == 1001)
		{
			try
			{
				// Builds a reply shaped like a type-2 detail, with code 200, so callers read both
				// paths the same way.
				root = new JSONObject(content);
				JSONObject result = new JSONObject();

				result.put("code", 200);

				JSONObject info = new JSONObject();
				info.put("", true);
				info.put("message", "");

				result.put("info", info);

				JSONObject data = new JSONObject();

				String itemId = root.getJSONObject("data").getJSONObject("item").getString("itemId");

				data.put("item_id", root.getJSONObject("data").getJSONObject("item").getString("itemId"));
				data.put("title", root.getJSONObject("data").getJSONObject("item").getString("title"));
				data.put("category_name", root.getJSONObject("data").getJSONObject("seller").getString("shopName"));

				int categoryId = 0;
				data.put("category_id", categoryId);

				String shopType = root.getJSONObject("data").getJSONObject("seller").optString("shopType").toString();
				// istmall is "1" when the seller has no shopType and "0" otherwise.
				String shopFlag = shopType.equals("") ? "1" : "0";
				data.put("istmall", shopFlag);

				JSONArray images = root.getJSONObject("data").getJSONObject("item").getJSONArray("images");
				JSONArray smallImages = new JSONArray();
				for (int i = 0; i < images.length(); i++)
				{
					String image = UrlUtils.addHttpPrefix(images.getString(i));
					smallImages.put(image);
				}

				data.put("small_images", smallImages);
				// An empty images array makes get(0) throw, which ends in the toast and an empty
				// object with state 0.
				data.put("main_image", smallImages.get(0));
				data.put("good_detail_images", "");

				String apiStackValue = root.getJSONObject("data").getJSONArray("apiStack").getJSONObject(0).getString("value");
				JSONObject apiStackJson = new JSONObject(apiStackValue);

				String videoId = "";
				// The video id is optional; without one the value stays empty.
				try
				{
					videoId = apiStackJson.getJSONObject("item").getJSONArray("videos").getJSONObject(0).getString("videoId");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				data.put("", videoId);

				// Takes the first extraPrices text; if that is absent it uses price.price, and a
				// failure there throws out of this catch into the outer one.
				try
				{
					String priceText = apiStackJson.getJSONObject("price").getJSONArray("extraPrices").getJSONObject(0).getString("priceText");
					data.put("price", priceText);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					String fallbackPrice = apiStackJson.getJSONObject("price").getJSONObject("price").getString("priceText");
					data.put("price", fallbackPrice);
				}

				String monthAmount = apiStackJson.getJSONObject("item").optString("vagueSellCount");
				data.put("moth_amount", monthAmount);

				data.put("activityid", "");
				data.put("coupon_end_time", 0);
				data.put("coupon_start_time", 0);
				data.put("coupon_condition", "0");
				data.put("coupon_price", "0");

				String lastPrice = apiStackJson.getJSONObject("price").getJSONObject("price").getString("priceText");
				data.put("price_last_coupon", lastPrice);

				JSONArray priceTag = apiStackJson.getJSONObject("price").optJSONArray("priceTag");
				data.put("priceTag", priceTag);

				data.put("seller_id", itemId);

				String buyUrl = "";
				data.put("buy_url", "");

				data.put("", "");

				// buy_url gets the item id, pid and relationId only with a valid session; without
				// one it stays empty.
				if (UserSession.hasValidSession())
				{
					String pid = UserSession.getPid();
					String relationId = UserSession.getRelationId();

					buyUrl = buyUrl + itemId + "&pid=" + pid + "&relationId=" + relationId;

					data.put("buy_url", buyUrl);
					data.put("", "");
				}

				String priceValue = data.optString("price");
				// A range keeps its first part, so "12.5-20" becomes "12.5"; text starting with
				// "-" is left as it is.
				if (priceValue.startsWith("-") == false)
				{
					priceValue = StringUtil.splitOnce(priceValue, "-")[0];
					data.put("price", priceValue);
				}

				String lastPriceValue = data.optString("price_last_coupon");
				if (lastPriceValue.startsWith("-") == false)
				{
					lastPriceValue = StringUtil.splitOnce(lastPriceValue, "-")[0];
					data.put("price_last_coupon", lastPriceValue);
				}

				result.put("data", data);
				callback.onObject(result, result.optInt("code"));
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				if (!silent)
					DensityUtil.showToast("\u8be5\u5b9d\u8d1d\u5df2\u4e0b\u67b6\u6216\u975e\u6dd8\u5ba2\u5b9d\u8d1d!");
				JSONObject failed = new JSONObject();
				callback.onObject(failed, 0);
			}
		}
	}

	/**
	 * Syncing first makes cookies written by a WebView readable here; getCookie can return null,
	 * which callers replace with an empty value.
	 */
	public String getCookie3(String url)
	{
		CookieSyncManager.createInstance(AppContext.getContext()).sync();
		CookieManager cookieManager = CookieManager.getInstance();
		String cookieValue = cookieManager.getCookie(url);
		return cookieValue;
	}

	/**
	 * Byte results are ignored; every request here is handled as text.
	 */
	@Override
	public void onBytesLoaded(byte[] result, String extra, int flags)
	{
	}

	/**
	 * Fills all four shared header slots, including cookies from the WebView store, then sends a
	 * signed type-1001 request whose URL holds the item id twice and whose extra is the id.
	 */
	public void loadDesc(String itemNumId)
	{
		headerNames[0] = "accept";
		headerValues[0] = "*/*";
		headerNames[1] = "Referer";
		headerValues[1] = UrlUtils.decryptString("");
		headerNames[2] = "user-agent";
		headerValues[2] = application.浏览器Useragent;
		headerNames[3] = "Cookie";
		String cookieValue = getCookie3("");
		headerValues[3] = cookieValue != null ? cookieValue : "";

		itemIdForDesc = itemNumId;
		itemIdForDesc = itemNumId;

		String localUrl = UrlUtils.decryptString("") + "/h5/mtop.taobao.detail.getdetail/6.0/?appKey=APP_KEY&t=" + DateUtil
				.getTimestamp(1)
				+ "&api=mtop.taobao.detail.getdetail&v=6.0&ttid=2016%40taobao_h5_2.0.0&isSec=0&ecode=0&AntiFlood=true&AntiCreep=true&H5Request=true&data=%7B%22exParams%22%3A%22%7B%5C%22id%5C%22%3A%5C%22"
				+ itemNumId + ""
				+ itemNumId + "";
		localUrl = localUrl + UrlUtils.signQuery(localUrl);

		this.startRequest(1001, localUrl, null, headerNames, headerValues, "UTF-8", 10000, "GET", true, itemNumId);
	}

	/**
	 * JSONP request of type 19 whose "_" parameter is the current time in milliseconds, so each
	 * URL differs; itemNumId is stored for the type-17 branch and the id is also sent as extra.
	 */
	public void loadDescById(String itemNumId)
	{
		this.itemNumId = itemNumId;

		String localUrl = descUrl + "?item_id=" + itemNumId + "&_=" + DateUtil.currentMillis() + "&callback=descnew";

		headerNames[0] = "Cookie";
		headerValues[0] = "";
		headerNames[1] = "Referer";
		headerValues[1] = localUrl;
		headerNames[2] = "user-agent";
		headerValues[2] = application.浏览器Useragent;
		headerNames[3] = "accept";
		headerValues[3] = "*/*";

		// Caching is on for this request, with a 5 s value.
		boolean isCached = true;

		this.startRequest(19, localUrl, null, headerNames, headerValues, "", 5000, "GET", isCached, itemNumId);
	}

	String cookie;

	/**
	 * onObject gets a reply and its code, or 0 on failure; onArray and onImages may get empty
	 * collections.
	 */
	public interface DetailCallback
	{
		void onObject(JSONObject json, int stateValue);

		void onArray(JSONArray json);

		void onImages(List<String> urls);
	}

	// Hashes the parts joined with '&'
	public static String buildSign(String xContent, String timeString, String token, String Postdata)
	{
		String value = xContent + "&" + timeString + "&" + token + "&" + Postdata;
		String mdString = HashCodec.md5Hex(value.getBytes());
		value = StringUtil.toLower(mdString);
		return value;
	}

	public static String toAbsoluteUrl(String rurl)
	{
		if (rurl.startsWith("http") == false)
		{
			if (rurl.startsWith("//"))
			{
				rurl = "http:" + rurl;
			}
			else
			{
				if (cachedHost.length() == 0)
				{
					cachedHost = UrlUtils.decryptString("");
				}

				rurl = StringUtil.replaceAllSafe(cachedHost, "", rurl);
			}
		}

		return rurl;
	}

	/**
	 * Flattens a detail reply's data into a goods entry with types 4; the opt reads give defaults
	 * for missing fields (NaN for optDouble), and only a missing "data" makes the result an empty
	 * object.
	 */
	public static JSONObject toNormalGoodJson(JSONObject zeroObject, String urlString)
	{
		JSONObject out = new JSONObject();

		try
		{
			JSONObject data = zeroObject.getJSONObject("data");

			out.put("types", 4);

			String tryWenan = "";
			tryWenan = data.optString("desc");
			if (tryWenan.equals("null"))
			{
				tryWenan = "";
			}

			out.put("wenan", tryWenan);
			out.put("", data.optString("main_image"));
			out.put("good_price", data.optDouble("price"));
			out.put("coupon_price", data.optDouble("coupon_price"));
			out.put("activity_id", data.optString("activityid"));
			out.put("item_id", data.optString("item_id"));
			out.put("good_title", data.optString("title"));
			out.put("buy_brokerage", data.optString("buy_brokerage"));

			// -1 is written when the reply has no buy_brokerage.
			if (data.has("buy_brokerage"))
			{
				out.put("", data.optDouble("buy_brokerage"));
			}
			else
			{
				out.put("", -1);
			}

			try
			{
				out.put("next_grade_name", data.optString("next_grade_name"));
				out.put("next_buy_brokerage", data.optString("next_buy_brokerage"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			JSONArray small_images = zeroObject.getJSONObject("data").optJSONArray("small_images");
			if (small_images == null)
			{
				small_images = new JSONArray();
			}

			// Main image first, then the small images that differ from it
			JSONArray images = new JSONArray();
			String main_image = data.optString("main_image");
			images.put(main_image);

			for (int i = 0; i < small_images.length(); i++)
			{
				if (small_images.getString(i).hashCode()
						!= main_image.hashCode())
				{
					images.put(small_images.getString(i));
				}
			}

			out.put("xiaoliang", data.opt("moth_amount"));
			out.put("", data.opt(""));
			out.put("images", images);
			out.put("end_Price", data.optDouble("price_last_coupon"));
			out.put("", data.optInt("istmall"));
			out.put("", data.optString(""));
			out.put("seller_id", data.optString("seller_id"));
			out.put("url", urlString);
			out.put("", data.optDouble("coupon_price"));

			out.put("buy_num", data.optString("buy_num"));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			out = new JSONObject();
		}

		return out;
	}

	/**
	 * Same fields as toNormalGoodJson except that images holds only small_images, with no main
	 * image first, and there is no buy_num.
	 */
	public static JSONObject toPlainGoodJson(JSONObject root, String url)
	{
		JSONObject out = new JSONObject();

		try
		{
			JSONObject data = root.getJSONObject("data");

			out.put("types", 4);

			String tryWenan = data.optString("desc");
			if (tryWenan.equals("null"))
			{
				tryWenan = "";
			}

			out.put("wenan", tryWenan);
			out.put("", data.optString("main_image"));
			out.put("good_price", data.optDouble("price"));
			out.put("coupon_price", data.optDouble("coupon_price"));
			out.put("activity_id", data.optString("activityid"));
			out.put("item_id", data.optString("item_id"));
			out.put("good_title", data.optString("title"));
			out.put("buy_brokerage", data.optString("buy_brokerage"));

			if (data.has("buy_brokerage"))
			{
				out.put("", data.optDouble("buy_brokerage"));
			}
			else
			{
				out.put("", -1);
			}

			try
			{
				out.put("next_grade_name", data.optString("next_grade_name"));
				out.put("next_buy_brokerage", data.optString("next_buy_brokerage"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			JSONArray small_images = root.getJSONObject("data").optJSONArray("small_images");
			if (small_images == null)
			{
				small_images = new JSONArray();
			}

			JSONArray images = new JSONArray();

			for (int i = 0; i < small_images.length(); i++)
			{
				images.put(small_images.getString(i));
			}

			out.put("xiaoliang", data.opt("moth_amount"));
			out.put("", data.opt(""));
			out.put("images", images);
			out.put("end_Price", data.optDouble("price_last_coupon"));
			out.put("", data.optInt("istmall"));
			out.put("", data.optString(""));
			out.put("seller_id", data.optString("seller_id"));
			out.put("url", url);
			out.put("", data.optDouble("coupon_price"));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			out = new JSONObject();
		}

		return out;
	}

	/**
	 * Group-buy entry: toNormalGoodJson's fields without buy_num plus pintuan true, with the main
	 * image prepended without removing duplicates.
	 */
	public static JSONObject toGroupBuyJson(JSONObject zeroobj, String urlString)
	{
		JSONObject ret = new JSONObject();

		try
		{
			JSONObject data = zeroobj.getJSONObject("data");

			ret.put("types", 4);

			String tryWenan = "";
			tryWenan = data.optString("desc");
			if (tryWenan.equals("null"))
			{
				tryWenan = "";
			}

			ret.put("wenan", tryWenan);
			ret.put("pintuan", true);
			ret.put("", data.optString("main_image"));
			ret.put("good_price", data.optDouble("price"));
			ret.put("coupon_price", data.optDouble("coupon_price"));
			ret.put("activity_id", data.optString("activityid"));
			ret.put("item_id", data.optString("item_id"));
			ret.put("good_title", data.optString("title"));
			ret.put("buy_brokerage", data.optString("buy_brokerage"));

			if (data.has("buy_brokerage"))
			{
				ret.put("", data.optDouble("buy_brokerage"));
			}
			else
			{
				ret.put("", -1);
			}

			try
			{
				ret.put("next_grade_name", data.optString("next_grade_name"));
				ret.put("next_buy_brokerage", data.optString("next_buy_brokerage"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			JSONArray small_images = zeroobj.getJSONObject("data").optJSONArray("small_images");
			if (small_images == null)
			{
				small_images = new JSONArray();
			}

			JSONArray images = new JSONArray();
			images.put(data.optString("main_image"));

			for (int i = 0; i < small_images.length(); i++)
			{
				images.put(small_images.getString(i));
			}

			ret.put("xiaoliang", data.opt("moth_amount"));
			ret.put("", data.opt(""));
			ret.put("images", images);
			ret.put("end_Price", data.optDouble("price_last_coupon"));
			ret.put("", data.optInt("istmall"));
			ret.put("", data.optString(""));
			ret.put("seller_id", data.optString("seller_id"));
			ret.put("url", urlString);
			ret.put("", data.optDouble("coupon_price"));

			String pddCode = "";
			// A share text made from the title, price, final price and URL, followed by a fixed
			// closing line.
			pddCode = data.optString("title") + ""
					+ data.optDouble("price") + ""
					+ data.optDouble("price_last_coupon") + ""
					+ urlString
					+ "\n一键复制口令打开手机淘宝，领券优惠购";

			ret.put("", pddCode);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			ret = new JSONObject();
		}

		return ret;
	}

	/**
	 * Reads "images" from the root, not from "data"; an empty or missing array makes the whole
	 * result an empty object. Most price and id fields are fixed values, and types is 0.
	 */
	public static JSONObject toCompositeJson(JSONObject root, String url)
	{
		JSONObject out = new JSONObject();

		try
		{
			JSONArray images = root.getJSONArray("images");
			out.put("types", 0);

			String wenan = "";
			wenan = root.optString("wenan");

			if (wenan.equals("null"))
			{
				wenan = "";
			}

			// With a session, replaceAllSafe puts the user's code into the text before it is
			// stored.
			if (UserSession.hasValidSession())
			{
				String billCode = "";
				billCode = UserSession.getCode();
				wenan = StringUtil.replaceAllSafe(wenan, "", billCode);
			}

			out.put("wenan", wenan);
			out.put("", images.get(0));
			out.put("good_price", 0);
			out.put("coupon_price", 0);
			out.put("activity_id", 0);
			out.put("item_id", 88888);
			out.put("good_title", "");
			out.put("", -1);
			out.put("images", images);
			out.put("end_Price", 0);
			out.put("", 0);
			out.put("", "");
			out.put("seller_id", "");
			out.put("url", "");
			out.put("", 0);
			out.put("xiaoliang", root.opt("moth_amount"));
			out.put("", wenan);

			// A code_site longer than 10 characters is parsed as JSON into hechengmx; if parsing
			// fails, hecheng is set back to false.
			String site = root.optString("code_site");
			if (site.length() > 10)
			{
				out.put("hecheng", true);

				try
				{
					JSONObject sss = new JSONObject(site);
					out.put("hechengmx", sss);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					out.put("hecheng", false);
				}
			}
			else
			{
				out.put("hecheng", false);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			out = new JSONObject();
		}

		return out;
	}

	/**
	 * Like toNormalGoodJson but the wenan argument takes the slot that carries moth amount data
	 * elsewhere, coupon_condition is added, and there is no buy_brokerage string, next_* fields or
	 * image dedupe.
	 */
	public static JSONObject toCouponGoodJson(JSONObject zeroObj, String urlString, String wenan)
	{
		JSONObject ret = new JSONObject();

		try
		{
			JSONObject data = zeroObj.getJSONObject("data");

			ret.put("types", 4);

			String tryWenan = "";
			tryWenan = data.optString("desc");
			if (tryWenan.equals("null"))
			{
				tryWenan = "";
			}

			ret.put("wenan", tryWenan);
			ret.put("", data.optString("main_image"));
			ret.put("good_price", data.optDouble("price"));
			ret.put("coupon_price", data.optDouble("coupon_price"));
			ret.put("activity_id", data.optString("activityid"));
			ret.put("item_id", data.optString("item_id"));
			ret.put("good_title", data.optString("title"));

			if (data.has("buy_brokerage"))
			{
				ret.put("", data.optDouble("buy_brokerage"));
			}
			else
			{
				ret.put("", -1);
			}

			JSONArray small_images = zeroObj.getJSONObject("data").optJSONArray("small_images");
			if (small_images == null)
			{
				small_images = new JSONArray();
			}

			JSONArray images = new JSONArray();
			images.put(data.optString("main_image"));

			for (int i = 0; i < small_images.length(); i++)
			{
				images.put(small_images.getString(i));
			}

			ret.put("xiaoliang", data.opt("moth_amount"));
			ret.put("", wenan);
			ret.put("images", images);
			ret.put("end_Price", data.optDouble("price_last_coupon"));
			ret.put("", data.optInt("istmall"));
			ret.put("", data.optString(""));
			ret.put("seller_id", data.optString("seller_id"));
			ret.put("url", urlString);
			ret.put("", data.optDouble("coupon_price"));
			ret.put("coupon_condition", data.optDouble("coupon_condition"));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			ret = new JSONObject();
		}

		return ret;
	}

	/**
	 * Looks up a goods record by id on an outside service; the type-21 branch reads its goods_id
	 * and starts fetchDetail.
	 */
	public void fetchItemInfo(String id)
	{
		String[] headers = new String[3];
		String[] values = new String[3];
		headers[0] = "Content-Type";
		headers[1] = "Accept";
		headers[2] = "User-Agent";

		values[0] = "application/x-www-form-urlencoded;charset=utf-8";
		values[1] = "application/json";
		values[2] = "";

		String url = "http://mapi.dataoke.com/?v=28&app_version=3.2.1&requestId=860557152474712&id="
				+ id + "&app_id=APP_ID&origin=dtk&uid=null&remove_recommend=1&r=details%2Fdetails";

		this.startRequest(21, url, null, headers, values, "utf-8", 10000, "GET", true, "");
	}

	/**
	 * A goods entry of a share set (GoodsLoader) rebuilt from a detail reply: the fields of
	 * toNormalGoodJson with url = the short link, plus good_item_id and the reply's buy_tkl as tkl,
	 * which marks the entry as done.
	 */
	public static JSONObject buildGoodsItem(JSONObject zeroObject, String urlString)
	{
		JSONObject out = toNormalGoodJson(zeroObject, urlString);
		// optJSONObject gives null when "data" is missing, so tkl becomes empty instead of
		// throwing.
		JSONObject data = zeroObject.optJSONObject("data");
		try
		{
			out.put("good_item_id", out.optString("item_id"));
			out.put("tkl", data == null ? "" : data.optString("buy_tkl"));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return out;
	}
}
