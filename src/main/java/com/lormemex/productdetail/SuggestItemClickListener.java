/*
 * Copies the clicked tag's text into the search input, moves the cursor to its end and searches.
 * Any exception, such as from a view that is not a TextView, is printed and ignored.
 */
package com.lormemex.productdetail;

import android.view.View;
import android.widget.TextView;

class SuggestItemClickListener implements View.OnClickListener {
		final Sousuo owner;

		SuggestItemClickListener(final Sousuo owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(final View v) {
			try {
				final TextView tv = (TextView) v;
				owner.searchInput.setText(tv.getText().toString());
				owner.searchInput.setSelection(tv.getText().toString().length());
				owner.search();

			} catch(final Exception e) {
				e.printStackTrace();
			}
		}
	}
