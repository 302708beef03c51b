/*
 * Forwards each onPageChosen position unchanged to the host's notifyItemClick, with no range check
 * or modulo here.
 */
package com.lormemex.lesson.keshi;

class PageSelectListener implements oku65b0u7231u5947u827au8f6eu64ad.PositionListener {
    final oku65b0u7231u5947u827au8f6eu64ad host;

    PageSelectListener(oku65b0u7231u5947u827au8f6eu64ad host) {
        this.host = host;
    }

    @Override
    public void onPageChosen(int position) {
        this.host.notifyItemClick(position);
    }
}
