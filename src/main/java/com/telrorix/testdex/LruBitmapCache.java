package com.telrorix.testdex;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bitmap cache for {@link ImageLoader}.
 */
public final class LruBitmapCache {
    public long currentSize = 0; // keep track of current cache size
    long maxSize = 1000000L; // capacity of the cache
    /**
     * Access order (true) makes each get move the entry to the end, so iteration starts at the
     * least recently used entry.
     */
    public Map<String, Bitmap> cache = Collections.synchronizedMap(
            new LinkedHashMap<String, Bitmap>(10, 1.5f, true)); // Last argument true for LRU ordering

    public LruBitmapCache() {
        // Overrides the initializer with a quarter of the heap limit, for example 64 MB for a 256
        // MB heap.
        this.maxSize = Runtime.getRuntime().maxMemory() / 4;
    }

    /**
     * Get a bitmap from cache.
     */
    public final Bitmap getBitmap(String url) {
        try {
            if (!cache.containsKey(url)) {
                return null;
            }

            return cache.get(url);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
