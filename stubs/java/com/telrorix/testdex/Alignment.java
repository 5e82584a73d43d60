// Stand-in for the 2D engine the game tables draw with: how the lines of a text line up.
package com.telrorix.testdex;

public enum Alignment {
    LEFT, CENTER, RIGHT
}
