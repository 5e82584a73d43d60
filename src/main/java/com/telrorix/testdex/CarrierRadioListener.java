/*
 * Maps the checked button of a carrier RadioGroup to a PaymentCarrier and passes it to the
 * AddMoneyDialog through setTelco.
 */
package com.telrorix.testdex;

import android.widget.RadioGroup;

import com.brinelor.gamefun.choibaionline.R;

final class CarrierRadioListener
  implements RadioGroup.OnCheckedChangeListener
{
  final AddMoneyDialog presenter;
  
  CarrierRadioListener(AddMoneyDialog paramAddMoneyDialog)
  {
    this.presenter = paramAddMoneyDialog;
  }
  
  @Override
  public final void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
  {
    if (paramInt == R.id.radio_Viettel)
    {
      this.presenter.setTelco(PaymentCarrier.VTE);
      return;
    }
    if (paramInt == R.id.radio_Vinal)
    {
      this.presenter.setTelco(PaymentCarrier.VNP);
      return;
    }
    // Any other checked id, including -1 when the group is cleared, leaves the carrier unchanged.
    if (paramInt == R.id.radio_Mobile) {
      this.presenter.setTelco(PaymentCarrier.VMS);
    }
  }
}
