/*
 * Builds a full-width ad dialog, fetches the ad list, picks one eligible ad and shows the dialog
 * only after that ad's image has loaded. The constructor inflates the layout, wires the close and
 * image click listeners, and starts the request through loadAds. The response reaches onTextLoaded
 * through the TextResultListener passed to HttpRequest. That method filters the ads, sets
 * currentAd and calls showAd, which starts the image load. AdImageLoadListener then records the
 * view and shows the dialog, and AdClickListener reads currentAd to jump. Nothing appears when the
 * status is not 2, no ad qualifies, or the image never loads.
 */
package com.lormemex.zsq.sharedialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lormemex.productdetail.application;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.update.FormatUtil;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valbevan.Yinying.ScaleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

	public class AdDialog implements TextResultListener {

		public AdDialog(Context context) {

			this.context = context;

			this.dialog = new Dialog(this.context, R.style.ok_ios_custom_dialog_bk70);

			this.contentLayout = (LinearLayout) LayoutInflater.from(this.context)
					.inflate(R.layout.duihua_activitu_caotao, null);

			this.dialog.setContentView(this.contentLayout, new ViewGroup.LayoutParams(-1, -1));

			Window dialogWindow = this.dialog.getWindow();

			dialogWindow.setWindowAnimations(R.style.DialogAnimations);

			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			if (lp != null) {

				// -1 is MATCH_PARENT, so the dialog window spans the full screen width.
				lp.width = -1;
			}

			this.adImage = ((ScaleImageView) this.contentLayout.findViewById(R.id.caosou_logo));

			this.contentLayout.findViewById(R.id.guanbi).setOnClickListener(new AdCloseListener(this));

			this.adImage.setOnClickListener(new AdClickListener(this));

			// Creating an AdDialog is enough to trigger the fetch and, if an ad qualifies, the
			// later display.
			loadAds();
		}

		ScaleImageView adImage;
		private LinearLayout contentLayout;
		Context context;
		String adTitle = "";
		String adJson = "";
		Dialog dialog;
		/**
		 * The ad picked by onTextLoaded. It stays null until then and is read by the click and
		 * image-load listeners.
		 */
		AdItem currentAd;
		/**
		 * One eligible ad. The id feeds the daily-view key, the image URL is displayed, and the
		 * raw JSON goes to the jump handler on click.
		 */
		public class AdItem {
			public AdItem(String id, String imageUrl, String json) {
				this.id = id;
				this.imageUrl = imageUrl;
				this.json = json;
			}

			public String id;
			public String imageUrl;
			public String json;
		}

		public void loadAds() {

			String[] headerName = new String[] { "Content-Type" };

			String[] headerValue = new String[] { "application/json" };

			// The URL joins UrlUtils.decryptString output, the endpoint path and a timestamp.
			// signQuery's result over that whole string is appended after it.
			String str = new StringBuilder(String.valueOf(UrlUtils.decryptString("")))
					.append("/v1/app/getAdV2?leixing=8&").append("timestamp=").append(DateUtil.getTimestamp(2))
					.toString();

			// GET with a JSON content type, no body and a timeout of 10000.
			request(2, new StringBuilder(String.valueOf(str)).append(UrlUtils.signQuery(str)).toString(), null,
					headerName, headerValue, "utf-8", 10000, "GET", true);
		}

		public void request(int imageValue, String urlValue, byte[] postData, String[] nameValue, String[] headerValue,
				String encodingValue, int timeout, String method, boolean useHttp

		) {

			new HttpRequest(imageValue, urlValue, postData, nameValue, headerValue, encodingValue, timeout, this, method,
					useHttp);
		}

		@Override
		public void onTextLoaded(String result, String url, int statusCode) {
			try {
				// Only statusCode 2 is parsed. Any other code leaves currentAd unset and the
				// dialog hidden.
				if (statusCode == 2) {

					JSONObject resultObj = new JSONObject(result);
					JSONArray mDatas = resultObj.getJSONArray("data");
					JSONArray ads8 = null;
					// If several entries have type 8, the last one's ads array wins. A missing
					// group becomes an empty array, so the ad loop does nothing.
					for (int i = 0; i < mDatas.length(); i++) {
						if (mDatas.getJSONObject(i).getInt("type") == 8) {
							ads8 = mDatas.getJSONObject(i).getJSONArray("ads");
						}
					}
					if (ads8 == null) {
						ads8 = new JSONArray();
					}
					List<AdItem> tempAds=new ArrayList<AdDialog.AdItem>();
					for (int i = 0; i < ads8.length(); i++) {
						try {
							JSONObject rtg = ads8.getJSONObject(i);
							// Ads with frequency 666 are skipped outright.
							if (rtg.optInt("frequency") != 666) {

							// frequency 1: show at most once per day
							if (rtg.optInt("frequency") == 1) {
								// The key joins a fixed prefix, today's date string and the ad id.
								// AdImageLoadListener writes 1 there after the image loads, so a
								// frequency-1 ad already shown today reads 1 and is left out.
								if (PrefsUtil.getInt3("rtggjl", "yt" + DateUtil.getDateString("") + rtg.get("id").toString(), 0) == 0) {
									tempAds.add(new AdItem(rtg.get("id").toString(), rtg.get("img_url").toString(), rtg.toString()));
								}
							} else {
								tempAds.add(new AdItem(rtg.get("id").toString(), rtg.get("img_url").toString(), rtg.toString()));
							}
							}
						} catch (Exception e) {
							// A malformed ad, for example one missing id or img_url, is logged and
							// skipped without affecting the others.
							e.printStackTrace();
						}

					}
					// For example, three eligible ads take an index from
					// FormatUtil.randomBetween(0, 2), while a single ad is taken directly.
					if (tempAds.size()>0) {
						if (tempAds.size()==1) {
							currentAd=tempAds.get(0);
						}else {
							currentAd=tempAds.get(FormatUtil.randomBetween(0, tempAds.size()-1));
						}
						showAd();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				this.adTitle = "";
			}
		}

		@Override
		public void onBytesLoaded(byte[] data, String url, int statusCode) {

		}

		public void showAd() {
			if (currentAd !=null) {
				// The dialog is shown by the load listener only after the image finishes. A failed
				// or cancelled load leaves it hidden and records no view.
				ImageLoader.getInstance().displayImage(currentAd.imageUrl, adImage, application.buildPlainDisplayOptions(), new AdImageLoadListener(this));
			}
		}

	}
