package com.lormemex.productdetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.selveren.goods.ServiceLoader;

class BrandDataCallback implements ServiceLoader.Callback {final okxiangqingpdd owner;
    BrandDataCallback(okxiangqingpdd owner)
    {this.owner = owner;}

    @Override
            public void onGoodsList(JSONArray jsonArray) {
                owner.adapter.dataList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        owner.adapter.dataList.add(jsonArray.getJSONObject(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                owner.adapter.refresh();
            }
            @Override
            public void onGoodsDetail(JSONObject jsonObject) {
                owner.bindGoodData(jsonObject, false);
                owner.loadingDialog.dismiss();
            }
        }
