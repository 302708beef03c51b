/*
 * Fetches a goods page over HTTP and pulls shop, review, tag, question, promotion, video and
 * service data out of the JSON embedded in the returned HTML. loadGoods builds a GET request with
 * a browser-like User-Agent and the configured cookie, tagged with request code 2. This loader is
 * the result listener, and onTextLoaded acts only on code 2. It extracts the embedded object and
 * reports each section through DetailCallback, each in its own try block so one missing section
 * does not stop the others. It then hands the whole object to ProductInfoParser, which reports the
 * remaining sections. Callbacks run on whatever thread delivers onTextLoaded.
 */
package com.selveren.goods;

import android.os.Handler;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.update.AppConfig;
import com.lormemex.zsqdlb.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailLoader implements TextResultListener {

    private static Handler handler = new Handler();
    /**
     * Receives every parsed section; it is set once in the constructor and is also used by the
     * inner ProductInfoParser.
     */
    DetailCallback callback;

    public GoodsDetailLoader(DetailCallback callback) {
        this.callback = callback;
    }

    public void loadGoods(String goodsId) {
        String userAgent = "Mozilla/5.0 (Linux; Android 9.0; HMA-AL00 Build/HUAWEIHMA-AL00; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/57.0.2987.132 MQQBrowser/6.2 TBS/044408 Mobile Safari/537.36 MMWEBID/3759 MicroMessenger/7.0.3.1400(0x2700033A) Process/tools NetType/WIFI Language/zh_CN";
        // The goods id is appended as-is, without URL encoding.
        String url = "https://mobile.yangkeduo.com/goods.html?goods_id=" + goodsId;
        String[] fieldsName = {"User-Agent", "Cookie"};
        // The cookie is read from AppConfig on each call, so a cookie changed between loads is
        // picked up by the next request.
        String[] fieldsValue = {userAgent, AppConfig.getCookie()};
        int timeOut = 10000;
        // Request code 2 is the only code onTextLoaded handles, so the two must stay in step. No
        // body is sent, text is decoded as utf-8, and 10000 is passed as the timeout.
        this.sendRequest(2, url, null, fieldsName, fieldsValue, "utf-8", timeOut, "GET", true, "");
    }

    public void sendRequest(int requestWhat, String url, byte[] content, String[] fieldsName, String[] fieldsValue, String charsetName, int timeOut, String requestMode, boolean refererOverride, String testStr) {
        // This loader is passed as the listener, so results come back to onBytesLoaded or
        // onTextLoaded with requestWhat as their requestCode.
        new HttpRequest(requestWhat, url, content, fieldsName, fieldsValue, charsetName, timeOut, this, requestMode, refererOverride, testStr, new int[]{});
    }

    @Override
    public void onBytesLoaded(byte[] data, String error, int requestCode) {
    }

    @Override
    public void onTextLoaded(String data1, String error, int requestCode) {
        try {
            if (requestCode == 2) {
                // Defaults: commentsAmount is "0" and the other optional shop fields are "" when
                // their JSON is missing, so onShopInfo still gets non-null strings.
                String commentsAmount = "0";
                String mallLogo, logoUrl, mallName, descScore, serviceScore, logisticsScore, mallRatingTextList1, mallRatingTextList2, mallRatingTextList3;
                logoUrl = descScore = serviceScore = logisticsScore = mallRatingTextList1 = mallRatingTextList2 = mallRatingTextList3 = "";
                // the page embeds its data as a JSON object assigned to window.rawData
                data1 = StringUtil.substringBetween(data1, "window.rawData=", "};") + "}";
                // Only the "store" object is used for the sections below. A page without the
                // marker text or without "store" throws JSONException into the outer catch, and no
                // callback fires at all.
                JSONObject data = new JSONObject(data1).getJSONObject("store");
                try {
                    // A page without reviews keeps the "0" default instead of losing the whole
                    // shop block.
                    commentsAmount = data.getJSONObject("initDataObj").getJSONObject("reviews").get("commentsAmount").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The mall object, logo and name have no inner catch. If any is missing, the outer
                // catch ends parsing before onShopInfo and every later callback.
                JSONObject mall = data.getJSONObject("initDataObj").getJSONObject("mall");
                mallLogo = UrlUtils.addHttpPrefix(mall.get("logo").toString());
                mallName = mall.get("mallName").toString();
                try {
                    logoUrl = UrlUtils.addHttpPrefix(mall.getJSONObject("logoTag").get("logoUrl").toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // These six reads share one try block, so a failure keeps earlier values and
                    // leaves every later one as "". For example, if mallRatingTextList has only
                    // two entries, list1 and list2 are set and list3 stays "".
                    descScore = mall.getJSONObject("dsr").get("descScore").toString();
                    serviceScore = mall.getJSONObject("dsr").get("serviceScore").toString();
                    logisticsScore = mall.getJSONObject("dsr").get("logisticsScore").toString();
                    mallRatingTextList1 = mall.getJSONObject("dsr").getJSONArray("mallRatingTextList").getJSONObject(0).getJSONObject("mall_rating_value").get("txt").toString();
                    mallRatingTextList2 = mall.getJSONObject("dsr").getJSONArray("mallRatingTextList").getJSONObject(1).getJSONObject("mall_rating_value").get("txt").toString();
                    mallRatingTextList3 = mall.getJSONObject("dsr").getJSONArray("mallRatingTextList").getJSONObject(2).getJSONObject("mall_rating_value").get("txt").toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The fifth argument, bourse, is always passed as "" by this loader.
                callback.onShopInfo(commentsAmount, mallLogo, mallName, logoUrl, "", descScore, serviceScore, logisticsScore, mallRatingTextList1, mallRatingTextList2, mallRatingTextList3);
                try {
                    JSONArray detailList = data.getJSONObject("initDataObj").getJSONObject("reviews").getJSONArray("detailList");
                    // Only the first review is reported. An empty list gives no onReviewer call,
                    // not an empty one.
                    if (detailList.length() > 0) {
                        JSONObject firstDetail = detailList.getJSONObject(0);
                        callback.onReviewer(UrlUtils.addHttpPrefix(firstDetail.get("avatar").toString()), firstDetail.get("name").toString(), firstDetail.get("comment").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    JSONArray tagList = data.getJSONObject("initDataObj").getJSONObject("reviews").getJSONArray("tagList");
                    if (tagList.length() > 0) {
                        List<String> tags = new ArrayList<>();
                        for (int i = 0; i < tagList.length(); i++) {
                            try {
                                // A tag entry without "text" is skipped on its own, so the
                                // remaining tags are still collected.
                                tags.add(tagList.getJSONObject(i).getString("text"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // onTags fires only with at least one tag, never with an empty list.
                        if (tags.size() > 0) {
                            callback.onTags(tags);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The questions block sits under store.data.vertical.askAll. When questNum is
                    // missing or not above 0, onQuestions is not called.
                    JSONObject askAll = data.getJSONObject("data").getJSONObject("vertical").getJSONObject("askAll");
                    int questNum = askAll.getInt("questNum");
                    if (questNum > 0) {
                        // The count is shown in brackets. For example, questNum 5 gives the label
                        // followed by "(5)".
                        String questMessage = "问大家(" + questNum + ")";
                        String askIcon1 = "";
                        String askText1 = "";
                        String answerCountText1 = "";

                        // The first and second questions are read in separate try blocks, so a
                        // missing second entry still leaves the first. Within one entry, a field
                        // that fails stops the fields after it, which stay "".
                        try {
                            askIcon1 = UrlUtils.addHttpPrefix(askAll.getJSONArray("model4XList").getJSONObject(0).getString("askIcon"));
                            askText1 = askAll.getJSONArray("model4XList").getJSONObject(0).getString("askText");
                            answerCountText1 = askAll.getJSONArray("model4XList").getJSONObject(0).getString("answerCountText");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String askIcon2 = "";
                        String askText2 = "";
                        String answerCountText2 = "";
                        try {
                            askIcon2 = UrlUtils.addHttpPrefix(askAll.getJSONArray("model4XList").getJSONObject(1).getString("askIcon"));
                            askText2 = askAll.getJSONArray("model4XList").getJSONObject(1).getString("askText");
                            answerCountText2 = askAll.getJSONArray("model4XList").getJSONObject(1).getString("answerCountText");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callback.onQuestions(questMessage, askIcon1, askText1, answerCountText1, askIcon2, askText2, answerCountText2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs only after the callbacks above. The constructor parses right away, and it
                // gets the whole extracted object, not just "store", so its paths start from the
                // root.
                new ProductInfoParser(data1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the parsed sections. Each method is called at most once per onTextLoaded, only when
     * its section parsed, and in the order the parsing reaches it.
     */
    public interface DetailCallback {
        /**
         * mallLogoTag carries the optional logoTag URL. Score and rating text fields are "" when
         * the dsr block fails.
         */
        void onShopInfo(String commentsAmount,
                        String mallLogo,
                        String mallName,
                        String mallLogoTag,
                        String bourse,
                        String descScore,
                        String serviceScore,
                        String logisticsScore,
                        String mallRatingTextList1,
                        String mallRatingTextList2,
                        String mallRatingTextList3);

        void onReviewer(String avatar, String name, String comment);

        void onTags(List<String> tags);

        void onVideo(String url);

        void onServices(String serviceType, List<Map<String, String>> serviceList);

        /**
         * progress is the value read from the "progress" field. Times are passed through exactly
         * as read from the JSON.
         */
        void onQiangou(String soldText, int progress, long startTime, long endTime, String jumpUrlLogo, String jumpUrlTitle);

        void onJhsInfo(int soldCount, long startTime, long endTime, String jumpUrlLogo, String jumpUrlTitle);

        /**
         * Slot 2 fields are "" when the list has only one entry.
         */
        void onQuestions(String questMessage,
                         String askIcon1, String askText1, String answerCountText1,
                         String askIcon2, String askText2, String answerCountText2);
    }

    /**
     * Parses promotion, video and service data from the raw embedded JSON and reports them through
     * the outer loader's callback. Parsing runs synchronously inside the constructor.
     */
    public class ProductInfoParser {

        String json;

        public ProductInfoParser(String json) {
            this.json = json;
            parse();
        }

        public void parse() {
            try {
                // Two separate parses of the same text are kept: productJson is used for delivery
                // and item, jsonObject for everything else.
                JSONObject productJson = new JSONObject(json);
                JSONObject jsonObject = new JSONObject(json);
                JSONArray service;
                try {
                    JSONObject store = jsonObject.getJSONObject("initDataObj").getJSONObject("goods");
                    // Missing service data falls back to an empty array, so onServices still fires
                    // with "" and an empty list.
                    service = store.getJSONObject("mallService").getJSONArray("service");
                } catch (Exception e) {
                    e.printStackTrace();
                    service = new JSONArray();
                }

                try {
                    JSONObject vertical = jsonObject.getJSONObject("vertical");
                    JSONObject jhs = vertical.getJSONObject("jhs");
                    // A missing status reads as -1, and only status 1 triggers onJhsInfo. Missing
                    // soldCount, endTime or startTime read as 0.
                    int status = jhs.optInt("status", -1);
                    if (status == 1) {
                        int soldCount = jhs.optInt("soldCount");
                        long endTime = jhs.optLong("endTime");
                        long startTime = jhs.optLong("startTime");
                        String jumpUrlLogo = "";
                        String jumpUrlTitle = "";
                        try {
                            // The channel logo and title are optional. If they are missing, the
                            // callback still fires with "" for both.
                            JSONObject channel = jsonObject.getJSONObject("consumerProtection").getJSONObject("channel");
                            jumpUrlLogo = UrlUtils.addHttpPrefix(channel.optString("logo"));
                            jumpUrlTitle = jsonObject.getJSONObject("consumerProtection").getJSONObject("channel").optString("title");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callback.onJhsInfo(soldCount, startTime, endTime, jumpUrlLogo, jumpUrlTitle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    JSONObject vertical = jsonObject.getJSONObject("vertical");
                    // Independent of the block above, so onJhsInfo and onQiangou can both fire for
                    // one page.
                    JSONObject jhs = vertical.getJSONObject("qianggou");
                    int status = jhs.optInt("status", -1);
                    if (status == 1) {
                        // soldText uses getString, so a qianggou object without it skips onQiangou
                        // entirely, while progress and times default to 0.
                        String soldText = jhs.getString("soldText");
                        int soldCount = jhs.optInt("progress");
                        long endTime = jhs.optLong("endTime");
                        long startTime = jhs.optLong("startTime");
                        String jumpUrlLogo = "";
                        String jumpUrlTitle = "";
                        try {
                            JSONObject channel = jsonObject.getJSONObject("consumerProtection").getJSONObject("channel");
                            jumpUrlLogo = UrlUtils.addHttpPrefix(channel.optString("logo"));
                            jumpUrlTitle = jsonObject.getJSONObject("consumerProtection").getJSONObject("channel").optString("title");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callback.onQiangou(soldText, soldCount, startTime, endTime, jumpUrlLogo, jumpUrlTitle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    JSONObject goods = jsonObject.getJSONObject("initDataObj").getJSONObject("goods");
                    JSONArray videoArray = goods.getJSONArray("videoGallery");
                    // Only the first video is reported. An empty or missing videoGallery throws
                    // here, and onVideo is not called.
                    callback.onVideo(UrlUtils.addHttpPrefix(videoArray.getJSONObject(0).getString("url")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String result = "";
                List<Map<String, String>> serviceList = new ArrayList<>();
                for (int i = 0; i < service.length(); i++) {
                    Map<String, String> serviceMap = new HashMap<>();
                    // An entry without "type" throws JSONException into the outer catch, which
                    // skips onServices and everything after it.
                    String type = service.getJSONObject(i).getString("type");

                    // payment methods are not listed as services
                    if (type.equals("信用卡支付")) {
                    } else if (type.equals("集分宝")) {

                    } else if (type.equals("支付宝支付")) {
                    } else if (type.equals("蚂蚁花呗")) {
                    } else {
                        // The summary looks only at indices 0 to 2, counting the skipped payment
                        // entries. For example, types [payment, B, C, D] give "B · C", while
                        // serviceList gets B, C and D.
                        if (i < 3) {
                            if (result.length() == 0) {
                                result = service.getJSONObject(i).getString("type");
                            } else {
                                result += " · " + service.getJSONObject(i).getString("type");
                            }
                        }
                        String neirong;
                        try {
                            // A missing description becomes "", so the entry is still listed.
                            neirong = service.getJSONObject(i).getString("desc");
                        } catch (Exception e) {
                            neirong = "";
                            e.printStackTrace();
                        }
                        String biaoti = type;
                        // Each map holds exactly two keys: "biaoti" for the type and "neirong" for
                        // the description.
                        serviceMap.put("biaoti", biaoti);
                        serviceMap.put("neirong", neirong);
                        serviceList.add(serviceMap);
                    }
                }
                callback.onServices(result, serviceList);
                JSONObject delivery = productJson.getJSONObject("delivery");
                String postage = delivery.getString("postage");
                String from = delivery.getString("from");
                JSONObject item = productJson.getJSONObject("item");
                String soldText = "已销售" + item.optInt("vagueSellCount");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
