/*
 * Empty marker interface with no methods; MediationTagImpl implements it.
 */
package com.telrorix.testdex;

public interface MediationTag{
	
}
