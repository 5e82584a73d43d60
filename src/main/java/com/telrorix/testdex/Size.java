/*
 * Mutable pair of floats; the constructor stores width in x and height in y.
 */
package com.telrorix.testdex;

public final class Size {
    public float x, y;

    public Size() {}

    public Size(float width, float height) {
        this.x = width;
        this.y = height;
    }
}
