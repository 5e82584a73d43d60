/*
 * Holds two Drive status descriptors: an integer contentAvailability, and a boolean isPinnable
 * built with 4300000.
 */
package com.telrorix.testdex;

public final class DriveStatusFields {

	public static final DriveField<Integer> contentAvailability = new IntegerDriveField("contentAvailability");
	public static final DriveField<Boolean> isPinnable = new BooleanDriveField("isPinnable", 4300000);
}
