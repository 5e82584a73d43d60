/*
 * Reacts to the end of an in-app purchase for AddMoneyActivity. A nonzero response code shows an
 * alert with the result's message. A zero code with a product stores that product on the activity
 * and passes it to sendIapPurchase2.
 */
package com.telrorix.testdex;

import android.app.AlertDialog;

final class BillingFinishedHandler implements IabHelper.PurchaseFinishedListener {

    BillingFinishedHandler(AddMoneyActivity addmoneyactivity)
    {
        this.activity = addmoneyactivity;
    }

    @Override
	public final void onPurchaseFinished(BillingResult billingresult, final Product paramProduct)
    {
        
        boolean flag;
        if (billingresult.response == 0)
            flag = false;
        else
            flag = true;
        
        if(flag)
        {
        	AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            builder.setMessage((new StringBuilder("Có lỗi đã xảy ra :")).append(billingresult.message).toString());
            builder.setNeutralButton("OK", null);
            AlertDialog alertdialog = builder.create();
            alertdialog.show();
           
        } else
        if(paramProduct!=null){
            activity.selectedProduct = paramProduct;
        	activity.sendIapPurchase2(paramProduct);
        	
        }
    }

    final AddMoneyActivity activity ;
}
