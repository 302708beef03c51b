/*
 * Receives the product-detail request results for MainActivity2. Only object results are used:
 * they are forwarded to bindDetail, while image lists and arrays are ignored.
 */
package com.brineto.okvitamiomg;

import com.lormemex.zsq.net.account.GoodDetailRequest2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// 商品详情结果回调
class DetailResultCallback implements GoodDetailRequest2.DetailCallback 
{
    final MainActivity2 activity;

    DetailResultCallback(MainActivity2 act)
    {
        this.activity = act;
    }

    @Override
    public void onImages(List<String> images) 
    {
    }

    @Override
    public void onArray(JSONArray array) 
    {
    }

    @Override
    public void onObject(JSONObject data, int type)
    {
        // 类型不是122时绑定商品详情
        if (type != 122) 
        {
            // Any type other than 122 goes to bindDetail; a type-122 object is dropped without any
            // effect.
            activity.bindDetail(data);
            return;
        }
    }
}
