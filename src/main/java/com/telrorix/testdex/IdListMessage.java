/*
 * Message carrying a list of ids that joinIds turns into one semicolon-separated string and
 * splitIds parses back into a list.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;

public final class IdListMessage extends TrackedItem {
	public List<String> ids;
	public ReadStatus payload;
	public String label;
	
	public IdListMessage(String id, String label) {
		super(id, label);
	}
	
	/**
	 * ids must be non-null and non-empty, since the first element is read unconditionally;
	 * ["a","b","c"] yields "a;b;c".
	 */
	public final String joinIds() {
		final StringBuilder sb = new StringBuilder();
		sb.append(ids.get(0));
		{
			for (int i = 1; i < ids.size(); i++) {
				sb.append(";" + ids.get(i));
			}
		}
		return sb.toString();
	}
	
	public static ArrayList splitIds(String message) {
		final ArrayList ids = new ArrayList();
		// A null or empty message gives an empty list rather than one empty id; "a;b" gives a and
		// b, and trailing empty pieces are dropped by split.
		if (message == null || message.length() == 0)
			return ids;
		final String[] split = message.split(";");
		for (String id : split) {
			ids.add(id);
		}
		return ids;
	}
}
