package com.lormemex.zsq.net.category.grid;

import android.view.View;

class PageClickListener implements View.OnClickListener {
  final ChatAdapter.ReceivedImageHolder owner;

  private final int position;

  PageClickListener(ChatAdapter.ReceivedImageHolder receivedImageHolder, int position) {
    this.owner = receivedImageHolder;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    owner.adapter.listener.onItemClick(view, position - 1, 1);
  }
}
