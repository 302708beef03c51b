package com.lormemex.zsq.Jingdong;

import com.lormemex.lesson.keshi.SyncListener;

class JingdongPriceInputListener implements SyncListener { final Leitab outer;
	JingdongPriceInputListener(Leitab agentInstance) { outer = agentInstance; }
	@Override
	public void onCancel(final java.lang.String cc) {}
	@Override
	public void onConfirm(final java.lang.String cc) {
		// Two decimals always, e.g. 5 becomes "5.00" and 12.345 becomes about "12.35".
		final java.text.DecimalFormat df = new java.text.DecimalFormat("#0.00");

		double minPrice = 0;
		// Empty text or text longer than 9 characters counts as 0; non-numeric text also
		// counts as 0.
		if (outer.priceInput.minPriceEdit.getText().toString().length() > 0 && outer.priceInput.minPriceEdit.getText().toString().length() <= 9) {
			try { minPrice = java.lang.Double.parseDouble(outer.priceInput.minPriceEdit.getText().toString()); } catch (java.lang.NumberFormatException e) { minPrice = 0; }
		}
		double maxPrice = 0;
		if (outer.priceInput.maxPriceEdit.getText().toString().length() > 0 && outer.priceInput.maxPriceEdit.getText().toString().length() <= 9) {
			try { maxPrice = java.lang.Double.parseDouble(outer.priceInput.maxPriceEdit.getText().toString()); } catch (java.lang.NumberFormatException e) { maxPrice = 0; }
		}
		// Bounds are ordered so start never exceeds end, e.g. 50 and 10 give 10 to 50; an
		// empty or zero end leaves the start alone as a lower bound.
		if (maxPrice >= minPrice || maxPrice == 0) {
			outer.priceStart = minPrice;
			outer.priceEnd = maxPrice;
		} else {
			outer.priceStart = maxPrice;
			outer.priceEnd = minPrice;
		}
		// Only a zero sum clears the filter; one bound alone still filters, e.g.
		// "&price_start=0.00&price_end=30.00".
		if (outer.priceStart + outer.priceEnd == 0) { // 重置参数
			outer.priceLabel.setTextColor(android.graphics.Color.parseColor("#000000"));
			outer.priceFilter = "";
			outer.callback.onSync(outer.key);
		}else{
			outer.priceLabel.setTextColor(android.graphics.Color.parseColor("#F42F19"));
			java.lang.String shanxuantiaoj = "";
			shanxuantiaoj += ("&price_start=" + df.format(outer.priceStart));//起始金额
			shanxuantiaoj += ("&price_end=" + df.format(outer.priceEnd));//结束金额
			outer.priceFilter = shanxuantiaoj;
			outer.callback.onSync(outer.key);
		}
	}
	@Override
	public void onSubmit(final java.lang.String cc) {}
}
