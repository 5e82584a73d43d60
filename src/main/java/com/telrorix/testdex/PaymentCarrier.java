/*
 * Three payment carrier codes: VMS, VNP and VTE.
 */
package com.telrorix.testdex;

public enum PaymentCarrier {
	
	VMS, VNP, VTE;
}
