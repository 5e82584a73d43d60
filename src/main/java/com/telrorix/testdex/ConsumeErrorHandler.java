/*
 * Shows an alert over AddMoneyActivity when consuming a purchase fails; a response code of zero
 * counts as success and shows nothing.
 */
package com.telrorix.testdex;

import android.app.AlertDialog;

final class ConsumeErrorHandler implements IabHelper.ConsumeFinishedListener
{
	ConsumeErrorHandler(AddMoneyActivity addmoneyactivity)
	{
	   this.activity = addmoneyactivity;
	}
	
	@Override
	public final void onConsumeFinished(BillingResult billingresult) {
		boolean flag;
		if (billingresult.response == 0)
			flag = false;
		else
			flag = true;
		if(flag)
		{
			 AlertDialog.Builder alert = new AlertDialog.Builder(activity);
	         // The result is joined into the message through its toString form.
	         alert.setMessage("Error while consuming: " + billingresult);
	         alert.setNeutralButton("OK", null);
	         AlertDialog alertD = alert.create();
	         alertD.show(); 
		
		}
		
	}

	final AddMoneyActivity activity;
}
