/*
 * Callbacks on a GameHost for a payment request and for loaded payment lists, list pairs and
 * option ids.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

public interface PaymentCallback extends GameHost {
    void onPaymentRequested(String actionDesc, boolean continueProcess);
    void onPaymentListLoaded(ArrayList paymentParams);
    void onPaymentListsLoaded(ArrayList paymentParams, ArrayList itemAdapters);
    void onPaymentOptionsLoaded(ArrayList paymentOptionIds);
}
