package com.lormemex.lesson.keshi;

import android.graphics.Color;

import java.text.DecimalFormat;

class PriceRangeWatcher implements SyncListener {
	final Gaojishaixuan2 gaojishaixuan;

	PriceRangeWatcher(Gaojishaixuan2 gaojishaixuan) {
		this.gaojishaixuan = gaojishaixuan;
	}

	@Override
	public void onCancel(String s) {
	}

	@Override
	public void onSubmit(String s) {
	}

	@Override
	public void onConfirm(String s) {
		DecimalFormat decimalformat = new DecimalFormat("#0.00");
		double d;
		double d1;
		// Input that is empty or longer than 9 characters counts as 0, so an overlong value never
		// reaches parseDouble; non-numeric input also counts as 0.
		if (gaojishaixuan.priceFields.minPriceEdit.getText().toString().length() <= 0
				|| gaojishaixuan.priceFields.minPriceEdit.getText().toString().length() > 9)
			d = 0.0D;
		else
			try { d = Double.parseDouble(gaojishaixuan.priceFields.minPriceEdit.getText()
					.toString()); } catch (NumberFormatException e) { d = 0.0D; }
		if (gaojishaixuan.priceFields.maxPriceEdit.getText().toString().length() <= 0
				|| gaojishaixuan.priceFields.maxPriceEdit.getText().toString().length() > 9)
			d1 = 0.0D;
		else
			try { d1 = Double.parseDouble(gaojishaixuan.priceFields.maxPriceEdit.getText()
					.toString()); } catch (NumberFormatException e) { d1 = 0.0D; }
		// Bounds are swapped when entered in reverse, so minPrice never exceeds maxPrice; 50 and
		// 20 give min 20, max 50. An empty or zero max leaves the min alone as a lower bound.
		if (d1 >= d || d1 == 0) {
			gaojishaixuan.minPrice = d;
			gaojishaixuan.maxPrice = d1;
		} else {
			gaojishaixuan.minPrice = d1;
			gaojishaixuan.maxPrice = d;
		}
		// A zero sum, as when both fields are empty, clears both query strings and turns the
		// labels back to black.
		if (gaojishaixuan.minPrice + gaojishaixuan.maxPrice == 0.0D) {
			gaojishaixuan.priceLabelLeft.setTextColor(Color.parseColor("#000000"));
			gaojishaixuan.priceLabelRight.setTextColor(Color.parseColor("#000000"));
			gaojishaixuan.priceQuery = "";
			gaojishaixuan.priceQueryInt = "";
		} else {
			gaojishaixuan.priceLabelLeft.setTextColor(Color.parseColor("#F42F19"));
			gaojishaixuan.priceLabelRight.setTextColor(Color.parseColor("#F42F19"));
			// Prices are formatted with two decimals, so 5 becomes "5.00".
			gaojishaixuan.priceQuery = (new StringBuilder("&price_last_coupon_start="))
					.append(decimalformat.format(gaojishaixuan.minPrice))
					.append("&price_last_coupon_end=").append(
							decimalformat.format(gaojishaixuan.maxPrice)).toString();
			// The integer form truncates, so 19.99 becomes 19.
			gaojishaixuan.priceQueryInt = (new StringBuilder("&start_price="))
					.append((int) gaojishaixuan.minPrice).append("&end_price=").append(
							(int) gaojishaixuan.maxPrice).toString();
		}
		gaojishaixuan.listener.onFilterChanged();
	}
}
