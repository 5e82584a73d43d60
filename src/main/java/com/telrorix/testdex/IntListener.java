package com.telrorix.testdex;

/**
 * A callback that receives one selected integer through onValueSelected.
 */
public abstract interface IntListener
{
	public abstract void onValueSelected(int paramInt);
}
