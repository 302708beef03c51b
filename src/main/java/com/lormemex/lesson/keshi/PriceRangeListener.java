package com.lormemex.lesson.keshi;

import android.graphics.Color;

import java.text.DecimalFormat;

/**
 * Reads both price fields, stores them in order, and rebuilds the price filter query before
 * refreshing.
 */
class PriceRangeListener implements SyncListener {
	final Leitab owner;

	PriceRangeListener(Leitab owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm(String s) {
		double d = 0.0D;
		DecimalFormat decimalformat = new DecimalFormat("#0.00");
		double d1;
		// A field that is empty, longer than 9 characters or not a number counts as 0.
		if (owner.priceDialog.minPriceEdit.getText().toString().length() > 0
				&& owner.priceDialog.minPriceEdit.getText().toString().length() <= 9) {
			try { d1 = Double.parseDouble(owner.priceDialog.minPriceEdit.getText().toString()); } catch (NumberFormatException e) { d1 = 0.0D; }
		} else {
			d1 = 0.0D;
		}
		if (owner.priceDialog.maxPriceEdit.getText().toString().length() > 0
				&& owner.priceDialog.maxPriceEdit.getText().toString().length() <= 9) {
			try { d = Double.parseDouble(owner.priceDialog.maxPriceEdit.getText().toString()); } catch (NumberFormatException e) { d = 0.0D; }
		}
		// Bounds entered backwards are swapped. For example, min 50 and max 20 are stored as 20 to
		// 50. An empty or zero max leaves the min alone as a lower bound.
		if (d >= d1 || d == 0) {
			owner.minPrice = d1;
			owner.maxPrice = d;
		} else {
			owner.minPrice = d;
			owner.maxPrice = d1;
		}

		if (owner.minPrice + owner.maxPrice == 0) {// no price range set
			owner.priceTextView.setTextColor(Color.parseColor("#000000"));
			owner.priceFilter = "";
			owner.tabBar.refresh();
			return;
		}

		owner.priceTextView.setTextColor(Color.parseColor("#F42F19"));

		// For example, 20 and 50 produce
		// "&price_last_coupon_start=20.00&price_last_coupon_end=50.00".
		String priceFil = new StringBuilder()
				.append("&price_last_coupon_start=")
				.append(decimalformat.format(owner.minPrice))
				.append("&price_last_coupon_end=")
				.append(decimalformat.format(owner.maxPrice)).toString();
		owner.priceFilter = priceFil;
		owner.tabBar.refresh();
	}

	/**
	 * Submit and confirm do nothing for the price range.
	 */
	@Override
	public void onSubmit(String s) {
	}

	@Override
	public void onCancel(String s) {
	}
}
