/*
 * Click handler that copies a tag's text into searchInput, puts the cursor after it and runs
 * submitSearch on KbSousuo.
 */
package com.lormemex.productdetail;

import android.view.View;
import android.widget.TextView;

class SearchTagClickListener implements View.OnClickListener
{
    final KbSousuo owner;

    SearchTagClickListener(KbSousuo owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            // A view that is not a TextView throws here; the exception is caught and logged, and
            // no search runs.
            TextView tv = (TextView) view;
            owner.searchInput.setText(tv.getText().toString());
            owner.searchInput.setSelection(tv.getText().toString().length());
            owner.submitSearch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
