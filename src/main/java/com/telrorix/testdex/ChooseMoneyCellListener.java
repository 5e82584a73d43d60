/*
 * Click handler for one button of the money grid. It passes the amount at its row and column of
 * AppConstants.bonusTiers to the popup's listener, then closes the popup.
 */
package com.telrorix.testdex;

import android.view.View;

final class ChooseMoneyCellListener
  implements View.OnClickListener
{
  final ChooseMoneyPopup popup;
  private final int row;
  private final int column;
  
  ChooseMoneyCellListener(ChooseMoneyPopup paramChooseMoneyPopup, int paramInt1, int paramInt2)
  {
    this.popup = paramChooseMoneyPopup;
    this.row = paramInt1;
    this.column = paramInt2;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // With no listener set, the click does nothing and the popup stays open.
    if (this.popup.selectListener != null)
    {
      this.popup.selectListener.onMoneySelected(AppConstants.bonusTiers[this.row][this.column]);
      this.popup.dismiss();
    }
  }
}
