/*
 * Handles the SMS dialog's submit button according to the owner's step. In step 2 the trimmed
 * input must be 10 to 12 characters; it is then stored as phoneNumber and posted in a
 * ShowMessageTask. In any other step it must be longer than 3 characters and is posted in a
 * SendPacketTask. Rejected input opens an information dialog stored as the owner's currentDialog.
 */
package com.telrorix.testdex;

import android.view.View;

import com.brinelor.gamefun.choibaionline.R;

class SubmitClickListener
implements android.view.View.OnClickListener
{
    final SmsAuthDialog owner;

	SubmitClickListener(SmsAuthDialog owner) {
		this.owner = owner;
	}
	
    public final void onClick(View view)
    {
    	DialogHelper dialog;
        String s = owner.phoneInput.getText().toString().trim();
        if (2 == owner.step)
        {
            if (!(s.length() >= 10 && s.length() <= 12))
            {
                dialog = new InputDialog(owner.context, R.layout.dlg_confirm, DialogHelper.ButtonType.Information, "Số điện thoại không hợp lệ!");
                dialog.show();
                owner.currentDialog = dialog;
                return;
            }
            
            owner.phoneNumber = s;
            ((FacebookBaseActivity)owner.context).postRunnable(new ShowMessageTask(this, s));
        } else
        {
            if (!(s.length() > 3))
            {
            	dialog = new InputDialog(owner.context, R.layout.dlg_confirm, DialogHelper.ButtonType.Information, "Mã số không hợp lệ.");
                dialog.show();
                owner.currentDialog = dialog;
                return;
            }
            
            ((FacebookBaseActivity)owner.context).postRunnable(new SendPacketTask(this, s));
        }
    }

}
