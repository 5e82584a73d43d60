// Stand-in for Google Play services' Drive metadata fields (Drive is not rebuilt): a whole-number field.
package com.telrorix.testdex;

final class IntegerDriveField extends DriveField<Integer> {
    IntegerDriveField(String name) {
        super(name);
    }
}
