/*
 * Profile editing screen: it fills the nickname, contact, real name, payout account, phone and
 * invite code fields from UserSession, lets the user pick and crop a new avatar, and saves the
 * edits on submit. Picking goes through a gallery request (128), then a square crop request (129)
 * whose output file path is kept in imagePath. Submitting calls uploadAvatar, which either uploads
 * that file as multipart with OkHttp or goes straight to saveProfile. After an upload, processing
 * continues in handleUploadResponse once uploadHandler gets the success code. saveProfile sends
 * the edited fields through UserInfoEditRequest, and loadingDialog is shown at the start of a
 * submit and dismissed on upload failures.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.edu.zafu.coreprogress.helper.ProgressHelper;
import cn.edu.zafu.coreprogress.listener.ProgressRequestListener;

import com.common.util.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.FileUriHelper;
import com.lormemex.zsq.net.account.UserInfoEditRequest;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zzb.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class Wode extends AppCompatActivity {
	
	/**
	 * One client shared by all instances; its connect and write timeouts are 5000 minutes and its
	 * read timeout is 1000 minutes.
	 */
	private static final okhttp3.OkHttpClient httpClient = new okhttp3.OkHttpClient.Builder().connectTimeout(1000 * 5, TimeUnit.MINUTES).readTimeout(1000, TimeUnit.MINUTES).writeTimeout(1000 * 5, TimeUnit.MINUTES).build();
	LinearLayout rootLayout;
	private View bindingView;
	ImageView avatarView;
	View nameRow;
	EditText nicknameEdit;
	EditText contactEdit;
	EditText realNameEdit;
	EditText alipayEdit;
	TextView sendCodeButton;
	EditText codeEdit;
	TextView submitButton;
	LoadingDialog loadingDialog;
	//图片上传
	String imagePath = "";
	/**
	 * Handles the upload outcome on the thread that built the activity. Code 0x5 dismisses the
	 * dialog with a failure toast, 0x7 passes msg.obj as the response body to
	 * handleUploadResponse, and any other code is ignored.
	 */
	Handler uploadHandler = new Handler() {
		// 5网络失败 7上传成功
		@Override
		public void handleMessage(final Message msg) {

			switch (msg.what) {
				case 0x5:// 网络失败
					loadingDialog.dismiss();
					DensityUtil.showToast("上传图片失败");
					break;
				case 0x7:// 7成功
					handleUploadResponse((String) msg.obj, "", 200);
					break;

			}

		}
	};
	/**
	 * URL of a freshly uploaded avatar; uploadAvatar resets it each submit, so saveProfile falls
	 * back to the session avatar unless this submit uploaded one.
	 */
	String avatarUrl = "";
	boolean codeEnabled = true;
	int countdownSeconds = 60;
	/**
	 * Code 0x1 shows countdownSeconds with an "s" suffix, for example "60s". Code 0x2 re-enables
	 * the code button and restores sendCodeString. The null checks cover messages that arrive
	 * before initViews has run.
	 */
	Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0x1: // 倒计时
					if (sendCodeButton != null) {
						sendCodeButton.setText(countdownSeconds + "s");
					}
					break;
				case 0x2: // 倒计时完成
					codeEnabled = true;
					if (sendCodeButton != null) {
						sendCodeButton.setText(sendCodeString);
					}
					break;
			}
		}
	};
	String sendCodeString = "";//按钮文字
	String phoneInput = "";
	View dividerView;
	View separatorView;
	TextView phoneText;
	TextView inviteCodeText;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoucang);
		// 设置全透状态栏
		StatusBarUtils.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});
	
		TextView biaoti = (TextView) findViewById(R.id.biaoti);
		biaoti.setTextColor(ContextCompat.getColor(Wode.this, R.color.fenggezhuse2));
		biaoti.setText("我的");
		Typeface face = Typeface.createFromAsset(getAssets(), "BigYoungBoldGB.TTF");
		biaoti.setTypeface(face);
		biaoti.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22); // 22dp

		ImageView houtui = (ImageView) findViewById(R.id.houtui);
		houtui.setColorFilter(ContextCompat.getColor(Wode.this, R.color.fenggezhuse2));
		houtui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		this.initViews();
	}
	
	
	
/*********************************UI****************************************************/	
	
	
	private void initViews() {

		// Created first because uploadHandler and the submit path both use it.
		loadingDialog = new LoadingDialog(this);

		rootLayout = (LinearLayout)findViewById(R.id.root);

		// The form is inflated into the root container, so every field lookup below goes through
		// bindingView.
		this.bindingView = LayoutInflater.from(this).inflate(R.layout.wode_tixian_bangding2, null);
		rootLayout.addView(this.bindingView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


		// 找到所有视图
		avatarView = (ImageView) this.bindingView.findViewById(R.id.img);
		nameRow = this.bindingView.findViewById(R.id.name);
		nicknameEdit = (EditText) this.bindingView.findViewById(R.id.nicheng);
		contactEdit = (EditText) this.bindingView.findViewById(R.id.lianxi);
		realNameEdit = (EditText) this.bindingView.findViewById(R.id.xingming);
		alipayEdit = (EditText) this.bindingView.findViewById(R.id.zhifubaohao);
		phoneText = (TextView) this.bindingView.findViewById(R.id.shoujihaoma);
		inviteCodeText = (TextView) this.bindingView.findViewById(R.id.yaoqiangma);
		codeEdit = (EditText) this.bindingView.findViewById(R.id.yanzhengma);
		dividerView = this.bindingView.findViewById(R.id.fange);
		separatorView = this.bindingView.findViewById(R.id.view3);
		sendCodeButton = (TextView) this.bindingView.findViewById(R.id.fayanzheng);
		submitButton = (TextView) this.bindingView.findViewById(R.id.tijiao);


		nicknameEdit.setText(UserSession.getNickname());
		contactEdit.setText(UserSession.getContactWay());
		realNameEdit.setText(UserSession.getRealName());
		alipayEdit.setText(UserSession.getAlipayAccount());
		phoneText.setText(UserSession.getPhone());
		inviteCodeText.setText(UserSession.getCode());
		sendCodeButton.setText("获取验证码");

		sendCodeButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				// Tapping the code button only moves focus to the code field.
				codeEdit.requestFocus();
			}
		});

		realNameEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		alipayEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		//设置按钮
		submitButton.setBackgroundDrawable(DrawableUtil.createRoundRect(
				DensityUtil.dp2px(21),
				ContextCompat.getColor(Wode.this,R.color.app_queren),
				ContextCompat.getColor(Wode.this,R.color.app_queren),
				-2
		));

		// The launcher icon serves as both placeholder and error image for the session's avatar
		// URL.
		this.loadImage(UserSession.getAvatarUrl(), avatarView, R.drawable.ic_launcher, R.drawable.ic_launcher);

		avatarView.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				pickImage();
			}
		});

		nameRow.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				nicknameEdit.requestFocus();
			}
		});

		// 提交个人信息
		submitButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				uploadAvatar();
			}
		});
		// Cleared so a submit made before any pick skips the upload.
		this.imagePath = "";
	}

	protected void onSetup() {
	}

	protected void onStateChanged(int state) {
	}

	public void zuo(View v) {//抖动控件
		// Plays the shake animation on whatever view is passed in.
		Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.ok_zhendong_zuo);
		v.startAnimation(shakeAnimation);

	}
	

	

/*********************************STORE**********************************************/

	protected void uploadAvatar() {
		loadingDialog.show();
		this.avatarUrl = "";
		// With a cropped file present, the URL is base address, path and a timestamp query.
		// signQuery's output for that exact string is then appended, so the timestamp must be
		// added before signing. Headers and text params stay empty, and the file goes under the
		// part name "file".
		if (imagePath.length() > 0) {
			String urlString = UrlUtils.decryptString("") + "/v1/common/oss/uploadImg" + "?&timestamp=" + DateUtil.getTimestamp(2);
			urlString = urlString + UrlUtils.signQuery(urlString);

			HashMap<String, String> headers = new HashMap<String, String>();
			HashMap<String, String> params = new HashMap<String, String>();
			Map<String, String> files = new HashMap<String, String>();
			files.put("file", this.imagePath);

			this.postMultipart(urlString, headers, params, files, "utf-8");
		} else {
			saveProfile();
		}
	}

	public void saveProfile() {
		JSONObject data = null;
		try {
			// Read only for its side effect: if the stored user JSON has no "user" object, a
			// JSONException jumps to the catch, which shows an error toast and returns without
			// sending.
			UserSession.getUserJson().getJSONObject("user");

			data = new JSONObject();
			// The avatar sent is the newly uploaded URL if there is one, otherwise the current
			// session avatar. Nickname, real name and payout account come straight from their edit
			// boxes.
			if (avatarUrl.length() > 0) {
				data.put("avatar", this.avatarUrl);
			} else {
				data.put("avatar", UserSession.getAvatarUrl());
			}
			data.put("nick_name", nicknameEdit.getText().toString());
			data.put("real_name", realNameEdit.getText().toString());
			data.put("alipay_account", alipayEdit.getText().toString());

		} catch (JSONException e) {
			e.printStackTrace();
			data = new JSONObject();
			DensityUtil.showToast("读取资料错误");
			return;
		}

		// The request carries the JSON as a string, and ProfileSaveListener handles the reply.
		UserInfoEditRequest request = new UserInfoEditRequest(new ProfileSaveListener(this));
		request.updateUserInfo(data.toString());
	}

	public void loadImage(String url, ImageView imageView, int placeholderResId, int defaultImageResId) {
		// The placeholder shows while loading and the error image on failure; the cross-fade
		// animates the swap.
		RequestOptions options = new RequestOptions()
			.placeholder(placeholderResId)
			.error(defaultImageResId);

		// 添加交叉淡入效果
		Glide.with(this).load(url).apply(options).transition(DrawableTransitionOptions.withCrossFade())
			.into(imageView);

	}










/**********************************图片上传******************************************/


	final void pickImage() {
		// Opens the gallery with request code 128; the chosen image comes back in
		// onActivityResult.
		Intent oIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(oIntent, 128);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Crop result: any non-null data reloads the avatar from the file the crop wrote to
		// imagePath.
		if (requestCode == 129) { // Crop
			if (data != null) {
				loadImage(this.imagePath, avatarView, R.drawable.ic_launcher, R.drawable.ic_launcher);

			}
		}

		if (requestCode == 128 && requestCode == 128) {
			if (data == null) {
				return;
			}
			// The picked content URI is resolved to a file path through the DATA column; a null or
			// empty cursor ends the flow quietly.
			Uri contentUri = data.getData();
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor oCursor = getContentResolver().query(contentUri, proj, null, null, null);

			if (oCursor == null || !oCursor.moveToFirst()) {
				return;
			}
			String imagePathString = oCursor.getString(oCursor.getColumnIndex(proj[0]));

			String targetDirectory = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(this, application.cacheRootDir + "/Cache").toString();
			// The crop target name comes from the source path's hash, so a hash of -12345 gives
			// "tx-12345.jpg" in the cache folder. The same source always maps to the same file,
			// and that file is deleted first.
			this.imagePath = targetDirectory + "/tx" + imagePathString.hashCode() + ".jpg";

			Uri srcUri = FileUriHelper.getFileUri(this, new File(imagePathString));
			try {
				new File(this.imagePath).delete();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Asks a crop handler for a 1:1 crop scaled to 300x300 JPEG, written to imagePath
			// rather than returned as data. The chooser lets the user pick the app and replies
			// with code 129.
			Intent intent1 = new Intent("com.android.camera.action.CROP");
			intent1.setDataAndType(srcUri, "image/*");
			intent1.putExtra("aspectX", 1);
			intent1.putExtra("aspectY", 1);
			intent1.putExtra("outputX", 300);
			intent1.putExtra("outputY", 300);
			intent1.putExtra("scale", false);
			intent1.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getFileUri(this, new File(this.imagePath)));
			intent1.putExtra("return-data", false);
			intent1.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			intent1.putExtra("noFaceDetection", true);
			startActivityForResult(Intent.createChooser(intent1, "裁剪图片"), 129);
		}
	}

	public void handleUploadResponse(String responseBody, String url, int statusCode) {
		try {
			// Expects {"info":{"ok":bool,"message":string}}. When ok is true, the message is the
			// image URL, prefixed with the base address unless it starts with "http", and
			// saveProfile runs. Otherwise the message is shown as a toast. Parse errors dismiss
			// the dialog with a failure toast.
			JSONObject json = new JSONObject(responseBody);

			if (!json.getJSONObject("info").getBoolean("ok")) {
				/* 失败 */
				loadingDialog.dismiss();
				DensityUtil.showToast(json.getJSONObject("info").getString("message"));

			} else {
				this.avatarUrl = json.getJSONObject("info").getString("message");
				if (!this.avatarUrl.startsWith("http")) {
					this.avatarUrl = UrlUtils.decryptString("") + this.avatarUrl;
				}

				saveProfile();
			}

		} catch (JSONException e) {
			e.printStackTrace();
			loadingDialog.dismiss();
			DensityUtil.showToast("上传图片失败");
		}

	}

	public void postMultipart(String urlString, Map<String, String> headers, Map<String, String> params, Map<String, String> files, String charset) {

		new ProgressRequestListener() {
			@Override
			public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
			}
		};
		// Logs bytes written and total bytes as the body is sent.
		ProgressRequestListener listener = new ProgressRequestListener() {
			@Override
			public void onRequestProgress(long progress, long total, boolean done) {
				System.out.println("progress:" + progress + ",total:" + total);

			}
		};

		okhttp3.OkHttpClient client = httpClient;
		String apiUrl = urlString;

		// Form multipart: each param becomes a text part, and each file path is read from disk and
		// attached under its key.
		okhttp3.MultipartBody.Builder requestBodyBuilder = new okhttp3.MultipartBody.Builder();
		requestBodyBuilder.setType(okhttp3.MultipartBody.FORM);
		okhttp3.Headers mhaders = okhttp3.Headers.of(headers);
		for (String key : params.keySet()) {
			requestBodyBuilder.addFormDataPart(key, params.get(key));
		}
		for (String key : files.keySet()) {
			String filePathString = files.get(key);
			File file = new File(filePathString);
			requestBodyBuilder.addFormDataPart(key, file.getName(), okhttp3.RequestBody.create(null, file));
			requestBodyBuilder.addPart(
					okhttp3.Headers.of("Content-Disposition", "form-data; name=\"" + key + "\";filename=\"blob\""),
					okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), file)
			);
		}

		okhttp3.MultipartBody requestBody = requestBodyBuilder.build();

		// The final URL passes through HttpClient.serverUrl, and the body is wrapped so send
		// progress reaches listener.
		okhttp3.Request request = new okhttp3.Request.Builder()
			.url(com.lormemex.zsq.net.HttpClient.serverUrl(apiUrl))
			.headers(mhaders)
			.post(ProgressHelper.addProgressRequestListener(requestBody, listener))
			.build();

		// enqueue returns at once; UploadCallback, given the activity and charset, receives the
		// response off the main thread.
		client.newCall(request).enqueue(new UploadCallback(this, charset));
	}
}
