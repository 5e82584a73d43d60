/*
 * Shows remote images in ImageViews. display records the url each view wants, then either serves a
 * cached bitmap at once or submits a BitmapLoadTask to a five-thread pool. The task fetches
 * through the ImageFetcher, stores the result in the shared LruBitmapCache while trimming it to
 * its size limit, and posts a BitmapDisplayer to the handler. The imageViews map is the shared
 * state that lets each stage drop work for a view that has since been asked to show another url.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads bitmaps and caches them in memory via LRU.
 *
 * @see LruBitmapCache
 */
public final class ImageLoader {
    public ImageFetcher fetcher;// Download manager
    public LruBitmapCache memoryCache = new LruBitmapCache();// Memory cache
    /**
     * Latest url requested for each view. Weak keys let views be collected, and isReused compares
     * against this map.
     */
    private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    /**
     * Created with no looper argument, so BitmapDisplayer runs are posted to the looper of the
     * thread that constructed the loader.
     */
    Handler handler = new Handler();
    ExecutorService executor;

    public ImageLoader(ImageFetcher downloader) {
        fetcher = downloader;
        executor = Executors.newFixedThreadPool(5);
    }

    public ImageLoader(Context context) {
        this(new ImageDownloader(context));
    }

    /**
     * Loads image asynchronously.
     *
     * @param imageUrl  Image URL.
     * @param imageView Target view.
     */
    public final void display(String imageUrl, ImageView imageView) {
        // Recorded before the cache check, so any pending task for an older url on this view gets
        // dropped.
        imageViews.put(imageView, imageUrl);
        Bitmap bitmap = memoryCache.getBitmap(imageUrl);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // Queue it for download
            LoadRequest request = new LoadRequest(imageUrl, imageView);
            executor.submit(new BitmapLoadTask(request));
        }
    }

    /**
     * Returns true if view got reused for a new image.
     */
    final boolean isReused(LoadRequest request) {
        String tag = imageViews.get(request.imageView);
        // A view counts as reused when its entry is gone or names another url. For example, a view
        // asked for A and then B makes the task for A stop.
        return tag == null || !tag.equals(request.url);
    }

    /**
     * Clean up resources.
     */
    public final void clearCache() {
        if (fetcher != null) {
            fetcher.clear();
        }
        // Once cleared, the fetcher is null, and any later BitmapLoadTask ends in its outer catch
        // when it calls fetcher.get.
        fetcher = null;
        LruBitmapCache cache = memoryCache;
        try {
            cache.cache.clear();
            cache.currentSize = 0L;
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Helper interface for fetching bitmaps.
     */
    public interface ImageFetcher {
        void clear();

        Bitmap get(String url);
    }

    /**
     * Holds image load parameters.
     */
    private final class LoadRequest {
        public String url;
        public ImageView imageView;

        public LoadRequest(String u, ImageView i) {
            url = u;
            imageView = i;
        }
    }

    /**
     * Loads a bitmap, caches it and displays it in the specified ImageView.
     */
    final class BitmapLoadTask implements Runnable {
        LoadRequest request;

        BitmapLoadTask(LoadRequest request) {
            this.request = request;
        }

        /**
         * Fetch image, cache it and show it.
         */
        @Override
        public final void run() {
            try {
                // Checked before the fetch to skip a download the view no longer needs.
                if (isReused(request)) {
                    return;
                }
                Bitmap bmp = fetcher.get(request.url);
                LruBitmapCache cache = memoryCache;
                String url = request.url;
                // store in cache, keeping track of the cache size
                try {
                    // Locking the synchronized map's own monitor makes the size update and the
                    // eviction iteration atomic with other access to the map.
                    synchronized (cache.cache) {
                    if (cache.cache.containsKey(url)) {
                        Bitmap old = cache.cache.get(url);
                        // Size is counted as rowBytes times height. Replacing an entry first
                        // subtracts the old bitmap's size, so currentSize stays the sum of the
                        // stored bitmaps.
                        cache.currentSize -= (old == null ? 0L : old.getRowBytes() * old.getHeight());
                    }
                    // A null fetch result is stored too and adds nothing to the size. getBitmap
                    // then returns null, so display queues a new fetch.
                    cache.cache.put(url, bmp);
                    cache.currentSize += (bmp == null ? 0L : bmp.getRowBytes() * bmp.getHeight());
                    if (cache.currentSize > cache.maxSize) {
                        // least recently accessed item will be the first one iterated
                        Iterator<Map.Entry<String, Bitmap>> iter = cache.cache.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry<String, Bitmap> entry = iter.next();
                            Bitmap value = entry.getValue();
                            cache.currentSize -= (value == null ? 0L : value.getRowBytes() * value.getHeight());
                            iter.remove();
                            if (cache.currentSize <= cache.maxSize) {
                                break;
                            }
                        }
                    }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }

                // Checked again after the possibly slow fetch, since the view may have been
                // rebound meanwhile.
                if (isReused(request)) {
                    return;
                }

                // Grab the image and display it
                BitmapDisplayer bd = new BitmapDisplayer(bmp, request);
                handler.post(bd);
            } catch (Throwable th) {
                th.printStackTrace();
                // On OutOfMemoryError the whole memory cache is emptied to release its bitmaps.
                if (th instanceof OutOfMemoryError) {
                    LruBitmapCache cache = memoryCache;
                    try {
                        cache.cache.clear();
                        cache.currentSize = 0L;
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Sets decoded bitmap into the given ImageView.
     */
    final class BitmapDisplayer implements Runnable {
        Bitmap bitmap;
        LoadRequest request;

        public BitmapDisplayer(Bitmap b, LoadRequest req) {
            bitmap = b;
            request = req;
        }

        /**
         * Set image to the associated view.
         */
        @Override
        public final void run() {
            // Third check, run on the handler's thread just before the view is touched.
            if (isReused(request)) {
                return;
            }

            // A null bitmap leaves the view's current image in place.
            if (bitmap != null) {
                request.imageView.setImageBitmap(bitmap);
            }
        }
    }
}
