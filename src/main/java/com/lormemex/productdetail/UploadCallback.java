package com.lormemex.productdetail;

import android.os.Message;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reply of Wode's avatar upload. The body, read in the given charset, goes to uploadHandler as
 * message 7 (handleUploadResponse); a network failure sends message 5.
 */
class UploadCallback implements Callback {
	final Wode owner;
	final String charset;

	UploadCallback(Wode owner, String charset) {
		this.owner = owner;
		this.charset = charset;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		e.printStackTrace();
		owner.uploadHandler.sendEmptyMessage(0x5);
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		String body;
		try {
			body = new String(response.body().bytes(), charset);
		} catch (IOException e) {
			e.printStackTrace();
			owner.uploadHandler.sendEmptyMessage(0x5);
			return;
		}
		Message msg = owner.uploadHandler.obtainMessage(0x7, body);
		owner.uploadHandler.sendMessage(msg);
	}
}
