/*
 * Handles the Zhuxiao log-off reply that arrives through onError as a message string.
 */
package com.lormemex.productdetail;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.LogOffRequest;
import com.lormemex.zsq.net.account.UserSession;

class OperationResultCallback implements LogOffRequest.LogOffListener {
    final Zhuxiao owner;

    OperationResultCallback(Zhuxiao owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String message, int errorCode) {
		// Every reply is shown and the loading dialog closed. Only the exact text 操作成功 then stores
		// "" through UserSession.saveUser, sets result 202 and finishes.
		DensityUtil.showMessage(message);
		this.owner.loadingDialog.dismiss();
		if(message.equals("操作成功")){
			UserSession.saveUser("");
			this.owner.setResult(202);
			this.owner.finish();
		}
    }
}
