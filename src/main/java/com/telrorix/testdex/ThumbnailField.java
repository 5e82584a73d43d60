/*
 * Thumbnail field that passes its name and two sets to CompositeDriveField along with the fixed
 * number 4400000.
 */
package com.telrorix.testdex;

import java.util.Set;

final class ThumbnailField extends CompositeDriveField<com.google.android.gms.common.data.a> {
	ThumbnailField(String fieldName, Set deps, Set optionalFields) {
		super(fieldName, deps, optionalFields, 4400000);
	}
}
