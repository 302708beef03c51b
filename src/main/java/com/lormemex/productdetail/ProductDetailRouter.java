/*
 * Routes a clip lookup result to Caotao. The third argument, named goodId, is parsed as JSON. When
 * Caotao.isActive is set and good_title is present, Caotao opens with leixing 1 and the whole JSON
 * as neirong. Any other case opens it with leixing 2 and either the JSON's data field or
 * titleShort.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import com.common.util.AppContext;
import com.lormemex.zsq.net.account.GoodClipRequest;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

class ProductDetailRouter implements GoodClipRequest.ClipCallback {

    @Override
    public void onClipResult(okActivity activity, String titleShort, String goodId) {
        Intent intent;
        String goodTitle;
        // This stays empty unless Caotao.isActive is set and parsing succeeds, and it decides the
        // fallback content.
        String goodId2 = "";
        
        try {
            // 将结果转换为JSONObject对象
            JSONObject jObj = new JSONObject(goodId);
            if (Caotao.isActive) {
                goodId2 = jObj.optString("data");
                try {
                    DecimalFormat df = new DecimalFormat("#0.00");
                    double origPrice = jObj.optDouble("good_price");
                    // optDouble yields NaN for a missing or non-numeric field, and such prices
                    // become 0.0.
                    if (Double.isNaN(origPrice)) {
                        origPrice = 0.0;
                    }
                    double couponPrice = jObj.optDouble("coupon_price");
                    if (Double.isNaN(couponPrice)) {
                        couponPrice = 0.0;
                    }
                    double afterPrice = origPrice - couponPrice;
                    // getString throws when good_title is missing. The inner catch then skips the
                    // leixing 1 launch and falls through to leixing 2, with data already read.
                    goodTitle = jObj.getString("good_title");
                    String productInfo = goodTitle + "\n------------\n原价：" + df.format(origPrice) + "元\n券后：" + df.format(afterPrice) + "元\n优惠券：" + df.format(couponPrice) + "元";
                    intent = new Intent(AppContext.getContext(), Caotao.class);
                    intent.putExtra("leixing", 1);
                    
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("neirong", jObj.toString());
				 application.startActivitySafely(activity, intent);
				 return;
                } catch (Exception e) {
                   e.printStackTrace();
			    }

            }
        } catch (JSONException e) {
			e.printStackTrace();
        } catch (Exception e) {
		     e.printStackTrace();
		} 
        intent = new Intent(AppContext.getContext(), Caotao.class);
        intent.putExtra("leixing", 2);
        // For example, {"data":"x1"} with isActive set but no good_title sends x1. Unparsable
        // text, isActive unset or an empty data field sends titleShort.
        intent.putExtra("neirong", goodId2.length() > 0 ? goodId2 : titleShort);
        
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivitySafely(activity,intent);
    }
	
}
