/*
 * Product card for a brand list. setneirong binds one goods JSON object to the thumbnail, the
 * current price, a commission badge and a coupon badge, and it stores the last object in data,
 * including null. Each of the three constructors calls initViews, which inflates the layout, finds
 * the child views, creates the priceFormat used by formatBrokerage and installs
 * MxBuyClickListener.
 */
package com.lormemex.lesson.keshi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.productdetail.application;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class okpinpaimx extends LinearLayout {
	private ImageView avatar;
	View brokerageBg;
	private TextView brokerageText;
	LoadingDialog brandHelper;
	View couponBg;
	private TextView couponPrice;
	private TextView priceLast;
	DecimalFormat priceFormat;
	JSONObject data;
	GoodDetailRequest2 model;

	public okpinpaimx(Context context) {
		super(context);
		initViews();

	}

	public okpinpaimx(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();

	}

	public okpinpaimx(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();

	}

	private void initViews() {
		brandHelper = new LoadingDialog(getContext());
		LayoutInflater.from(getContext()).inflate(R.layout.ok_fenlei_pinpai,this, true);

		avatar = (ImageView) findViewById(R.id.avater);
		priceLast = (TextView) findViewById(R.id.xianjia);
		couponPrice = (TextView) findViewById(R.id.xianjia3);
		couponBg = findViewById(R.id.quan_bj);
		brokerageBg = findViewById(R.id.jrt_yjjfs_bj);
		brokerageText = (TextView) findViewById(R.id.jrt_yjjfs);

		priceFormat = new DecimalFormat("#0.00");

		setSoundEffectsEnabled(false);
		setOnClickListener(new MxBuyClickListener(this));
	}

	/**
	 * Builds the commission text for the current user class by multiplying 0.89 by the rate and by
	 * 0.5, 0.8 or 0.9 for classes 2, 3 and 6. NaN or any other class gives an empty string. For
	 * example, a rate of 10 at class 3 gives 0.89*10*0.8 = 7.12, which is shown as "7.12".
	 */
	public String formatBrokerage(double brokerr) {
		String brokerageRate = "";
		if (Double.isNaN(brokerr))
			return brokerageRate;
		if (UserSession.getUserClass() < 2) {
			brokerageRate = "";
		} else if (UserSession.getUserClass() == 2) {
			brokerageRate = priceFormat.format(0.89 * brokerr * 0.5);
		} else if (UserSession.getUserClass() == 3) {
			brokerageRate = priceFormat.format(0.89 * brokerr * 0.8);
		} else if (UserSession.getUserClass() == 6) {
			brokerageRate = priceFormat.format(0.89 * brokerr * 0.9);
		} else {
			brokerageRate = "";
		}
		return brokerageRate;
	}

	public void setneirong(JSONObject jsonObject) {
		String avatarUrl;
		data = jsonObject;

		// A null object makes the card INVISIBLE (4) so that it keeps its slot; any other object
		// makes the card VISIBLE (0).
		if (jsonObject == null) {
			setVisibility(4);
			return;
		} else {
			setVisibility(0);
		}

		avatarUrl = jsonObject.optString("good_main_image");
		if (avatar.getTag() == null) {
			avatar.setTag("");
		}
		// The tag stores the raw URL while the thumbnail form of that URL is loaded, so rebinding
		// the same product skips the image request.
		if(!avatarUrl.equals(avatar.getTag().toString()))
			ImageLoader.getInstance().displayImage(UrlUtils.toThumbnailUrl(avatarUrl), avatar, application.defaultDisplayOptions);
		avatar.setTag(avatarUrl);

		double d = jsonObject.optDouble("good_price_last_coupon");
		// Uses string concatenation rather than priceFormat, so 12.5 is shown as "12.5".
		priceLast.setText(d+"");

		String brokerageRate = formatBrokerage(jsonObject.optDouble("good_brokerage"));
		// The badge is shown by default and hidden when formatBrokerage returns an empty string or
		// a negative value.
		brokerageBg.setVisibility(VISIBLE);
		if (brokerageRate.length() == 0) {
			brokerageBg.setVisibility(GONE);
		} else if (brokerageRate.startsWith("-")) {
			brokerageBg.setVisibility(GONE);
		} else {
			brokerageText.setText(brokerageRate);
		}

		DecimalFormat decimalformat = new DecimalFormat("#0.0");
		try {
			// The coupon amount, or 0 when absent, is formatted to one decimal and passed to
			// StringUtil.replaceAllSafe with ".0" and an empty replacement. The badge hides when
			// that result parses as zero.
			String formattedCoupon = StringUtil
					.replaceAllSafe(decimalformat.format(Double
							.parseDouble((new StringBuilder())
									.append(jsonObject.optDouble("coupon_price", 0.0D))
									.toString())), ".0", "");
			if (Double.parseDouble(formattedCoupon) == 0.0D)
				couponBg.setVisibility(ImageView.GONE);
			else
				couponBg.setVisibility(ImageView.VISIBLE);
			couponPrice.setText(formattedCoupon);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			couponBg.setVisibility(ImageView.GONE);
		}
	}

}
