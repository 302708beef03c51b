package com.lormemex.lesson.keshi;

class PageSelectListener implements com.lormemex.lesson.keshi.PositionListener {
    final oku65b0u7231u5947u827au8f6eu64ad host;

    PageSelectListener(oku65b0u7231u5947u827au8f6eu64ad host) {
        this.host = host;
    }

    /**
     * Forwards the chosen position unchanged.
     */
    @Override
    public void onPageChosen(int position) {
        this.host.selectPage(position);
    }
}
