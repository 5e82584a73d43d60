package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds Product entries keyed by string. getValuesByKey returns the value of each product whose
 * category equals the key, in HashMap iteration order, which is not fixed.
 */
public final class ItemRegistry
{
	Map<String, SkuDetails> groupMap = new HashMap();
	public Map<String, Product> entries = new HashMap();

	ItemRegistry()
	{
	}

	final ArrayList getValuesByKey(String paramString)
	{
		ArrayList localArrayList = new ArrayList();
		for (Product localProduct : this.entries.values())
		{
			if (localProduct.category.equals(paramString))
				localArrayList.add(localProduct.value);
		}
		return localArrayList;
	}
}
