/*
 * Click listener that BuyPromoteAdapter attaches to every row's buy button, keeping a reference to
 * that adapter.
 */
package com.example.youti_jiaolian.promote.ui;

import android.view.View;

final class BuyItemButtonClickListener implements View.OnClickListener
{
  private final BuyPromoteAdapter adapter;

  BuyItemButtonClickListener(BuyPromoteAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view)
  {
  }
}
