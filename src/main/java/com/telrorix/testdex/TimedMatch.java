/*
 * Copies name, amount, limit, level, group, title and description from a GameItem, and adds a
 * cachedAt time that the constructor leaves at 0.
 */
package com.telrorix.testdex;

public final class TimedMatch extends GameItem {
	public long cachedAt;

	public TimedMatch(GameItem item) {
		super(item.name, item.amount, item.limit);

		this.level = item.level;
		this.group = item.group;
		this.title = item.title;
		this.description = item.description;
	}
}
