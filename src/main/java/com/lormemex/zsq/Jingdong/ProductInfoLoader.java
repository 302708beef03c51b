/*
 * Gathers a product's question summary, shop ratings and ad text through a chain of three
 * requests. loadProduct fetches the product page as request 2. Its handler sends request 1 for the
 * question list and pulls the ad text from an embedded item-info object. When a numeric vendor id
 * can be found, it also sends request 3 for shop info; both follow-up requests carry the page
 * reply's headers string as their Cookie. Each reply is parsed in onTextLoaded by requestId and
 * reported through ProductInfoCallback, and parse failures are printed without a callback.
 */
package com.lormemex.zsq.Jingdong;

import com.lormemex.productdetail.application;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfoLoader
        implements TextResultListener {

    ProductInfoCallback callback;
    String productId;
    /**
     * Holds the last processed ad text; it is overwritten each time a product page is handled.
     */
    String adText ="";

    public interface ProductInfoCallback {
        // 店铺信息
        void onShopInfo(
                String shopId,
                String logoUrl,
                String shopName,
                String userEvaluateScore,
                String logisticsLvyueScore,
                String afterServiceScore,
                String commentFactorGrade,
                String logisticsGrade,
                String afsGrade
        );

        // 问答摘要（两个问题）
        void onQuestions(
                String header1Text,
                String header1IconUrl,
                String question1Text,
                String question1Answer,
                String header2IconUrl,
                String question2Text,
                String question2Answer
        );

        // 广告回调
        void onAd(String adText);
    }

    public ProductInfoLoader(ProductInfoCallback callback ,String productId) {
        this.callback = callback;
        this.productId  =productId;
    }

    public void loadProduct( ) {
        String[] headerKeys = new String[]{"Content-Type", "token"};
        String[] headerValues = new String[]{"application/x-www-form-urlencoded", UserSession.getToken()};
        String url = "https://item.m.jd.com/product/"+this.productId+".html";
        // Only request 2 is started here, and requests 1 and 3 are issued from its reply, so this
        // is the single entry point.
        request(2, url, null, headerKeys, headerValues, "utf-8", 10000, "GET", true, "");
    }

    @Override
    public void onTextLoaded(String text, String headers, int requestId) {
        if(requestId == 1){
            try {
                // Cuts the reply to the text after the first '(', drops 13 more characters from
                // the end and then parses it; request 3 uses the same cut.
                text= StringUtil.mid(text,StringUtil.indexOfFrom(text,"(",0)+1,text.length()-StringUtil.indexOfFrom(text,"(",0)-1-13);
                JSONObject root = new JSONObject(text);
                root.getJSONObject("result").optString("totalItem");

                String header1Text = "问大家";           // 第一列标题
                String header1Icon = "http://gw.alicdn.com/tfs/TB1lneilZLJ8KJjy0FnXXcFDpXa-36-36.png";

                String question1Full = "";          // 第一条问答整句
                String question1Ans="";

                String header2IconUrl = "http://gw.alicdn.com/tfs/TB1lneilZLJ8KJjy0FnXXcFDpXa-36-36.png";

                String question2Full = "";          // 第二条问答整句
                String question2Ans="";

                // Each question is read in its own try, so a list with one entry still reports the
                // first question and leaves the second as empty strings.
                try {
                    question1Full = root.getJSONObject("result").getJSONArray("questionList").getJSONObject(0).getString("content");
                    question1Ans = root.getJSONObject("result").getJSONArray("questionList").getJSONObject(0).getString("answerCount") + "个回答";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    question2Full = root.getJSONObject("result").getJSONArray("questionList").getJSONObject(1).getString("content");
                    question2Ans = root.getJSONObject("result").getJSONArray("questionList").getJSONObject(1).getString("answerCount") + "个回答";
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // onQuestions is called even when the list is empty, with blank question and
                // answer strings.
                callback.onQuestions(   header1Text,
                        header1Icon,
                        question1Full,
                        question1Ans, header2IconUrl,
                        question2Full, question2Ans);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if(requestId ==2 ){
            // Built before request 1 and reused for request 3, so both requests send the same
            // Cookie value.
            String[] headerKeys = new String[] { "Content-Type", "Cookie" };
            String h2= headers;
            String[] headerValues = new String[] { "application/x-www-form-urlencoded", h2 };
            request(1, "https://wq.jd.com/questionanswer/GetSkuQuestionListWeChat?callback=askAnswerCBA&productId="+productId+"&t=0.1356" + DateUtil.getTimestamp(1), null, headerKeys, headerValues, "utf-8", 10000, "GET", true, "");

            // ===== 取 venderId =====
            String needle2 = "venderID\":\"";
            // The vendor id is first read from the page as the quoted value after venderID":".
            String venderId = StringUtil.substringBetween(text, needle2, "\"");


            // 提取广告文字
            String targetStr = "window._itemInfo = (";
            String targetEnd = ");";

            // The item-info object is taken from between its assignment and the next ');', and its
            // hex escapes are decoded before parsing.
            String jsonStr = StringUtil.unescapeHex(StringUtil.substringBetween(text, targetStr, targetEnd));
            try {

                JSONObject json = new JSONObject(jsonStr);
                adText = json.getJSONObject("AdvertCount").getString("ad");
                String HTMLS = StringUtil.substringBetween(adText, "<a", "</a>");

                // Everything between '<a' and '</a>' is replaced by '>', so x<a href=u>go</a>y
                // becomes x<a></a>y. onAd fires only if some text remains.
                adText = StringUtil.replaceAllSafe(adText, HTMLS, ">");

                if (adText.length() > 0) {
                    callback.onAd(adText);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // If the quoted id is not all digits, the unquoted value after vid": up to the next
            // comma is tried instead. Request 3 is sent only when one of them is numeric.
            if(application.isAllDigits(venderId)==false){
                String after =  StringUtil.substringBetween(text, "vid\":", ",");
                venderId =after;
            }
            if(application.isAllDigits(venderId)==true ) {
                // 店铺信息
                request(3, "https://wq.jd.com/mshop/BatchGetShopInfoByVenderId?callback=getVenderInfoCBA&venderIds="+venderId+"&t=0.1356" + DateUtil.getTimestamp(1), null, headerKeys, headerValues, "utf-8", 10000, "GET", true, "");

            }
        }
        if(requestId ==3 ){
            String jsonStr= StringUtil.mid(text,StringUtil.indexOfFrom(text,"(",0)+1,text.length()-StringUtil.indexOfFrom(text,"(",0)-1-13);

            try {
                JSONObject root = new JSONObject(jsonStr);
                // Only the first entry of data is used, since the request asks about a single
                // vendor id.
                JSONObject data = root.getJSONArray("data").getJSONObject(0);

                String shopId = data.getString("shopId");
                // The square logo path is passed through addHttpPrefix before being reported.
                String logoUrl = UrlUtils.addHttpPrefix(data.getString("squareLogo"));
                String shopName = data.getJSONObject("shopInfo").getString("shopName");

                String userEvaluateScore = data.getString("userEvaluateScore");
                String logisticsLvyueScore = data.getString("logisticsLvyueScore");
                String afterServiceScore = data.getString("afterServiceScore");
                String commentFactorScoreRankGrade = data.getString("commentFactorScoreRankGrade");
                String logisticsFactorScoreRankGrade = data.getString("logisticsFactorScoreRankGrade");
                String afsFactorScoreRankGrade = data.getString("afsFactorScoreRankGrade");


                // All nine values are required: a missing field throws into the catch, and
                // onShopInfo is not called.
                callback.onShopInfo( shopId,logoUrl , shopName  ,  userEvaluateScore,    logisticsLvyueScore,    afterServiceScore,
                        commentFactorScoreRankGrade,  logisticsFactorScoreRankGrade,    afsFactorScoreRankGrade);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onBytesLoaded(byte[] data, String headers, int requestId) {

    }

    /**
     * Passes everything but requestBody to a new HttpRequest with this loader as listener; what
     * comes back as requestId in onTextLoaded.
     */
    public void request(int what, String url, byte[] body, String[] headers, String[] headerValues, String contentType, int timeout, String method, boolean withSign, String requestBody){
        new HttpRequest(what, url, body, headers, headerValues, contentType, timeout, this,method,withSign);

    }
}
