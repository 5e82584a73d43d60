package com.telrorix.testdex;

/**
 * Keeps list positions stable for elements that are already present.
 */
public final class ParcelableListUtil
{
    // Index of the element in the list, appending it first if absent; -1 for null.
    public static <T> int indexOrAdd(T element, java.util.List<T> list)
    {
        if(element != null) {
            // equals() decides presence, so an equal element reuses its existing index.
            int index = list.indexOf(element);
            if(index >= 0) {
                return index;
            }
        
            list.add(element);
            return list.size() - 1;
       }

        return -1;
    }
}
