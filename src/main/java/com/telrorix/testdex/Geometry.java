/*
 * Adds no members of its own and exposes the GeometryUtils static helpers through a subclass.
 */
package com.telrorix.testdex;

public class Geometry extends GeometryUtils
{
}
