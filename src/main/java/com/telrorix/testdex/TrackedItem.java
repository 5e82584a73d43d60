/*
 * Records a title and detail together with a random UUID and the creation time taken at
 * construction.
 */
package com.telrorix.testdex;

import java.util.Calendar;
import java.util.UUID;

public class TrackedItem {
	public UUID uuid;
	public String title;
	private String detail;
	public long createdAt;

	public TrackedItem(String title, String detail) {
		this.uuid = UUID.randomUUID();
		this.title = title;
		this.detail = detail;
		// Milliseconds since the epoch, read from the current calendar time.
		this.createdAt = Calendar.getInstance().getTime().getTime();
	}
}
