/*
 * Plain mutable holder of a code byte, name, value, count and timestamp, with no behavior.
 */
package com.telrorix.testdex;

public final class DataRecord {
	public byte code;
	public String name;
	public String value;
	public int count;
	public long timestamp;
}
