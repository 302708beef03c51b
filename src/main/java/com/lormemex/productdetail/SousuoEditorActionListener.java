/*
 * Runs a search for any editor action from the input. It returns false so the action's default
 * handling still happens.
 */
package com.lormemex.productdetail;

import android.view.KeyEvent;
import android.widget.TextView;

class SousuoEditorActionListener implements TextView.OnEditorActionListener {
		final Sousuo owner;

		SousuoEditorActionListener(final Sousuo owner) {
			this.owner = owner;
		}

		@Override
		public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
			owner.search();
			return false;
		}
	}
