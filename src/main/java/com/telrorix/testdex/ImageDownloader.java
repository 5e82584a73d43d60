/*
 * Fetches images for ImageLoader and keeps each one as a file in FileCache's directory, named
 * after the decimal hash code of its URL string. A request first tries to decode that file. Only
 * when this gives no bitmap does it download over HTTP into the file and decode the file again.
 * Decoding downsamples by powers of two, stopping before either side would fall below 85 pixels.
 * clear empties the disk cache and sets it to null, so get must not be called on the same instance
 * after clear.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageDownloader implements ImageLoader.ImageFetcher
{
    /**
     * Not final, because clear sets it to null.
     */
    FileCache diskCache;
    private Context context;
    
    public ImageDownloader(final Context context) {
        this.context = context;
        this.diskCache = new FileCache(context);
    }
    
    @Override
    public final Bitmap get(final String s) {
        return this.downloadBitmap(s);
    }
    
    private Bitmap downloadBitmap(final String s) {
        // The same URL always maps to the same file, which is what lets a later request find an
        // earlier download.
        final File file = new File(this.diskCache.cacheDir, String.valueOf(s.hashCode()));
        Bitmap bitmap;
        // A missing file makes decodeSampledBitmap return null; this is the cache miss that leads
        // to the download below.
        if ((bitmap = decodeSampledBitmap(file)) != null) {
            return bitmap;
        }
        try {
            final URL url = new URL(s);
            final HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
            // Both timeouts are 30 seconds. When one expires, an exception is raised and caught by
            // the outer handler, which gives a null result.
            httpURLConnection.setConnectTimeout(30000);
            httpURLConnection.setReadTimeout(30000);
            httpURLConnection.setInstanceFollowRedirects(true);
            // Becomes true only after the whole body is written. If opening the stream, opening
            // the file or copying throws, it stays false and the last finally deletes the file.
            boolean copied = false;
            try {
                final InputStream inputStream = httpURLConnection.getInputStream();
                try {
                    final FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        // Copied here rather than by GameUtils.copyStream, which swallows read
                        // errors, so that a broken download throws and its partial file goes.
                        final byte[] buffer = new byte[1024];
                        int read;
                        while ((read = inputStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, read);
                        }
                        copied = true;
                    }
                    finally {
                        // Streams close from the inside out: first the output file, then the input
                        // stream, and last the connection in the outer finally.
                        fileOutputStream.close();
                    }
                }
                finally {
                    inputStream.close();
                }
            }
            finally {
                httpURLConnection.disconnect();
                if (!copied) {
                    file.delete();
                }
            }
            // The bitmap is decoded from the saved file rather than from the network stream, so
            // fresh downloads are downsampled the same way as cached ones.
            bitmap = decodeSampledBitmap(file);
        }
        catch (Throwable t) {
            t.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }
    
    /**
     * Reads the file twice: a bounds-only pass to learn the size, then a real decode with the
     * chosen sample size. Returns null when the file is missing, when an IOException occurs, or
     * when BitmapFactory cannot decode the content.
     */
    private static Bitmap decodeSampledBitmap(final File file) {
        try {
            final BitmapFactory.Options inJustDecodeBounds = new BitmapFactory.Options();
            inJustDecodeBounds.inJustDecodeBounds = true;
            final FileInputStream boundsStream = new FileInputStream(file);
            BitmapFactory.decodeStream((InputStream)boundsStream, null, inJustDecodeBounds);
            boundsStream.close();
            int outWidth = inJustDecodeBounds.outWidth;
            int outHeight = inJustDecodeBounds.outHeight;
            int inSampleSize = 1;
            // Halves both sides while both halves stay at least 85. For 400x300, the first pass
            // gives 200x150 with sample 2; the next check fails because 75 < 85. So the image is
            // decoded at sample 2, about 200x150.
            while (outWidth / 2 >= 85 && outHeight / 2 >= 85) {
                outWidth /= 2;
                outHeight /= 2;
                inSampleSize *= 2;
            }
            final BitmapFactory.Options inSampleSize2 = new BitmapFactory.Options();
            inSampleSize2.inSampleSize = inSampleSize;
            final FileInputStream fileInputStream = new FileInputStream(file);
            final Bitmap stream = BitmapFactory.decodeStream((InputStream)fileInputStream, null, inSampleSize2);
            fileInputStream.close();
            return stream;
        }
        catch (FileNotFoundException ex) {
            return null;
        }
        catch (IOException ex2) {
            ex2.printStackTrace();
        }
        return null;
    }
    
    @Override
    public final void clear() {
        // Empties the cache directory through FileCache.clear before the reference is dropped.
        this.diskCache.clear();
        this.diskCache = null;
    }
}
