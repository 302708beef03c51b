package com.lormemex.zsqdlb.keshi;

import android.view.View;

class QieliekeshiClickListener implements View.OnClickListener {
    final Qieliekeshi owner;

    QieliekeshiClickListener(Qieliekeshi owner) {
        this.owner = owner;
    }

    /**
     * A tab without a listener ignores the tap.
     */
    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onTabSelected(owner.index);
        }
    }
}
