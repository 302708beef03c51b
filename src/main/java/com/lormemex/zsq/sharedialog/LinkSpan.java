/*
 * Clickable span, drawn red and without underline, that opens a goods link. Without a valid
 * session, it starts the login activity with request code 601. Otherwise it records a browse entry
 * built from the JSON data string. If the url has an id query parameter, it shows a loading dialog
 * and requests a conversion, whose result LinkResponseHandler handles; otherwise it opens the url
 * directly.
 */
package com.lormemex.zsq.sharedialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lormemex.productdetail.Denglu;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.history.db.BrowseShareDatabase;
import com.lormemex.zsq.net.account.GoodConvertRequest;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsq.trade.TradeLauncher;

import org.json.JSONObject;

public class LinkSpan extends ClickableSpan {
	String url;
    String data;

    LoadingDialog progressDialog;

	/**
	 * data is expected to be JSON text, and the context must be an Activity for the login path.
	 */
	public LinkSpan(String url, Context context, String data) {
		this.url = url;
		this.data = data;
		this.context = context;
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		super.updateDrawState(paint);
		paint.setColor(Color.parseColor("#ef3d3d"));
		paint.setUnderlineText(false);
	}

	@Override
	public void onClick(View view) {
		try {
            //未登录，跳转到登录页面
            if (!UserSession.hasValidSession()) {
                // The context is cast to Activity, so a non-Activity context throws, and the outer
                // catch only prints the error.
                Intent intentLogin = new Intent(this.context, Denglu.class);
                ((Activity) this.context).startActivityForResult(intentLogin, 601);
            } else {
                // The loading dialog is created once per span and reused on later clicks.
                if (this.progressDialog == null)
                    this.progressDialog = new LoadingDialog(this.context);

                JSONObject jsonObject;

                try {
                    // Invalid data falls back to an empty object, so goodsId becomes an empty
                    // string and the browse record is still saved.
                    jsonObject = new JSONObject(this.data);
                } catch (Exception e) {
                    e.printStackTrace();
                    jsonObject = new JSONObject();
                }

                String goodsId = jsonObject.optString("id");
                //保存浏览历史记录
                BrowseShareDatabase.getInstance(this.context).saveBrowseRecord(goodsId, this.data.toString(), 3);
                // The url's id query parameter decides between a conversion and a direct open;
                // e.g. a url ending in ?id=5 gives itemId "5".
                Uri uri = Uri.parse(this.url);
                String itemId = uri.getQueryParameter("id");
                if (itemId != null) {
                    // The dialog is shown before the request starts, and LinkResponseHandler
                    // dismisses it when the result arrives.
                    this.progressDialog.show();
                    //转链
                    new GoodConvertRequest(this.context, goodsId, itemId, new LinkResponseHandler(this));
                } else {
                    TradeLauncher.openUrl(this.url, this.context);
                }
            }
		} catch (Exception e) {
			// Any failure in the click path is printed, and the click does nothing more.
			e.printStackTrace();
		}

	}

	Context context;
}
