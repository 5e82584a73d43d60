/*
 * Mutable holder for an integer count, a float weight and an integer limit; the two-argument
 * constructor sets weight and limit and leaves count at zero.
 */
package com.telrorix.testdex;

public final class Counter {
	protected int count;
	public float weight;
	protected int limit;

	public final int getCount() {
		return this.count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final int getLimit() {
		return this.limit;
	}

	public final void setLimit(int limit) {
		this.limit = limit;
	}

	public Counter(float weight, int limit) {
		super();
		this.weight = weight;
		this.limit = limit;
	}

	public Counter() {
		super();
	}
}
