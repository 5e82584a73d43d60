// Stand-in for Google Play services' Drive metadata fields (Drive is not rebuilt): a named metadata field.
package com.telrorix.testdex;

class DriveField<T> {
    final String name;

    DriveField(String name) {
        this.name = name;
    }
}
