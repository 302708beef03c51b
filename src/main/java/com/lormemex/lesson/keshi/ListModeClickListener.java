/*
 * Click handler that puts a Gaojishaixuan2 filter bar into its plain layout. It sets advancedOpen,
 * shows the normal panel, hides the advanced, price and sort panels, swaps the two buttons and
 * then notifies the filter listener.
 */
package com.lormemex.lesson.keshi;

import android.view.View;
import android.widget.ImageView;

class ListModeClickListener implements View.OnClickListener {
  final Gaojishaixuan2 gaojishaixuan;

  ListModeClickListener(Gaojishaixuan2 gaojishaixuan) {
    this.gaojishaixuan = gaojishaixuan;
  }

  @Override
  public void onClick(View view) {
    gaojishaixuan.advancedOpen = true;
    gaojishaixuan.normalPanel.setVisibility(ImageView.VISIBLE);
    gaojishaixuan.advancedPanel.setVisibility(ImageView.GONE);
    gaojishaixuan.priceContainer.setVisibility(ImageView.GONE);
    gaojishaixuan.sortContainer.setVisibility(ImageView.GONE);
    gaojishaixuan.showButton.setVisibility(ImageView.VISIBLE);
    // INVISIBLE rather than GONE, so the hidden button still keeps its space in the layout.
    gaojishaixuan.hideButton.setVisibility(ImageView.INVISIBLE);
    gaojishaixuan.listener.onFilterChanged();
  }
}
