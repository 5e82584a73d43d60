package com.telrorix.testdex;

import java.util.Comparator;

/**
 * A raw Comparator: both arguments are cast to AccountInfo, so any other element type throws
 * ClassCastException.
 */
final class SuggestedAppComparator implements Comparator {

	final AppSuggestionActivity owner;

	SuggestedAppComparator(AppSuggestionActivity owner) {
		this.owner = owner;
	}

	@Override
	public final int compare(Object first, Object second) {
		AccountInfo firstApp = (AccountInfo) first;
		AccountInfo secondApp = (AccountInfo) second;
		// Orders by serverId, descending.
		if (firstApp.serverId < secondApp.serverId)
			return 1;
		if (firstApp.serverId > secondApp.serverId)
			return -1;
		// Equal ids tie. For example, 3 against 7 gives 1, which puts 7 first.
		return 0;
	}
}
