package com.lormemex.lesson.keshi;

import android.content.Context;
import android.util.AttributeSet;

import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.zsq.net.account.GoodDetailRequest2;

/**
 * Goods card in the three-brand rows (layouts leibie_list2, xblist22_chaojibaokuan,
 * leibie_list2_dongdongqiang; filled by PinpaiAdapter and ProductListAdapter2 through setjson).
 * It is the XOkpinpaida card, answering taps through its own helpers OkpinpaiIdClickListener and
 * OkpinpaiResultCallback.
 */
public class XOkpinpai extends XOkpinpaida {
    LoadingDialog helper;

    public XOkpinpai(Context context) {
        this(context, null);
    }

    public XOkpinpai(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = loadingDialog;
        setOnClickListener(new OkpinpaiIdClickListener(this));
    }

    /** Shows the loading dialog and fetches the item; OkpinpaiResultCallback opens the detail. */
    @Override
    public void requestData(String itemId) {
        helper.show();
        new GoodDetailRequest2(new OkpinpaiResultCallback(this)).fetchItemInfo(itemId);
    }
}
