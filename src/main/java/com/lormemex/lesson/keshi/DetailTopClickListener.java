/*
 * Back-to-top action: jumps to the first item, asks the data client to reload favorites, and hides
 * the button.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class DetailTopClickListener implements View.OnClickListener {
    final FavoritesView owner;

    DetailTopClickListener(FavoritesView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.recyclerView.scrollToPosition(0);

        owner.dataClient.loadFavorites();

        owner.topButton.setVisibility(View.GONE);
    }
}
