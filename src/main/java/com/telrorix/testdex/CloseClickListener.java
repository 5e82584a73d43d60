package com.telrorix.testdex;

import android.view.View;

class CloseClickListener
implements android.view.View.OnClickListener
{
    final SmsAuthDialog owner;

	CloseClickListener(SmsAuthDialog owner) {
		this.owner = owner;
	}
	
    public final void onClick(View view) {
        owner.dismiss();
    }
}
