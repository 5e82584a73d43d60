// Stand-in for Google Play services' Drive metadata fields (Drive is not rebuilt): a yes/no field, known from the given
// Play services version on.
package com.telrorix.testdex;

final class BooleanDriveField extends DriveField<Boolean> {
    final int sinceVersion;

    BooleanDriveField(String name, int sinceVersion) {
        super(name);
        this.sinceVersion = sinceVersion;
    }
}
