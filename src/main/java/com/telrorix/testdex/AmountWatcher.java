/*
 * Keeps the host activity's bet amount in step with a text field: after each edit the text becomes
 * betMoney, or zero, and the money labels are redrawn.
 */
package com.telrorix.testdex;

import android.text.Editable;
import android.text.TextWatcher;

final class AmountWatcher implements TextWatcher
{
    final HostActivity owner;
    
    AmountWatcher(final HostActivity owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    @Override
    public void afterTextChanged(final Editable editable) {
        // Nine characters at most, so an all-digit entry such as "999999999" fits in an int;
        // empty, null or longer text gives zero.
        if (editable != null && editable.length() > 0 && editable.length() < 10) {
            this.owner.betMoney = Integer.parseInt(editable.toString());
        }
        else {
            this.owner.betMoney = 0;
        }
        this.owner.updateMoneyLabels();
    }
}
