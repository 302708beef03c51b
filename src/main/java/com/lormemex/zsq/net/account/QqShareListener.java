/*
 * Receives Tencent share results for QqShareHelper and ignores completion, errors and cancellation
 * alike.
 */
package com.lormemex.zsq.net.account;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqShareListener implements IUiListener {
    final QqShareHelper helper;

    QqShareListener(QqShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onComplete(Object o) {
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }
}
