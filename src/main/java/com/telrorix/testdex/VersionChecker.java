/*
 * Compares dotted three-part version strings to decide whether the installed version needs a
 * required update, an optional one, or none.
 */
package com.telrorix.testdex;

public final class VersionChecker {
	/**
	 * Returns MajorUpdate when the current version is below the required one, else MinorUpdate
	 * when it is below the latest, else Same. Malformed input (not three parts, non-numeric parts,
	 * null) falls back to Same through the length check or the catch.
	 */
	public static UpdateResult checkUpdate(String currentVersion, String latestVersion, String requiredVersion) {
		try {
			String[] savedVersion = currentVersion.split("\\.");
			String[] serverVersion = latestVersion.split("\\.");
			String[] requiredVersionSplit = requiredVersion.split("\\.");
			if ((serverVersion.length != 3)
					| (savedVersion.length != 3)
					| (requiredVersionSplit.length != 3)) {
				return UpdateResult.Same;
			}
	
			// Parts are compared left to right, and the first part that is higher ends the loop,
			// so 2.0.0 against required 1.9.9 is not a major update, while 1.2.3 against 1.3.0 is.
			for (int count = 0; count < 3; count++) {
				int saved = Integer.parseInt(savedVersion[count]);
				int required = Integer.parseInt(requiredVersionSplit[count]);
				if (saved < required) {
					return UpdateResult.MajorUpdate;
				}
				if (saved > required) {
					break;
				}
			}
	
			for (int count = 0; count < 3; count++) {
				int saved = Integer.parseInt(savedVersion[count]);
				int latest = Integer.parseInt(serverVersion[count]);
				if (saved < latest) {
					return UpdateResult.MinorUpdate;
				}
				if (saved > latest) {
					break;
				}
			}
			return UpdateResult.Same;
		} catch (Exception e) {
			return UpdateResult.Same;
		}
	}

	public enum UpdateResult {
		Same,
		MinorUpdate,
		MajorUpdate,
	}
}
