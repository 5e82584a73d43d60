/*
 * Fetches bitmaps by URL from three sources in turn: a file in the disk cache named by the URL's
 * hash, a Base64 PNG copy in the ArcherPrefsFile preferences, and a network download. A download
 * is written to that file, decoded at reduced size, stored in preferences under "soccerimage" plus
 * the URL, and its URL appended to the ";"-separated "soccerimage" list. The constructor uses that
 * list to delete every stored copy when the saved "soccerimage_version" differs from
 * AppConstants.soccerImageVersion.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SoccerImageCache implements ImageLoader.ImageFetcher {
    /**
     * Static, so shared by every instance and kept only while the process lives; it holds URLs
     * downloaded so far, and only those are looked up in preferences.
     */
    private static Set<String> cachedKeys;
    private Context context;
    FileCache diskCache;
    /**
     * URLs read from the "soccerimage" list at construction; null when the list is absent, empty
     * or wiped for a version change.
     */
    Set<String> savedKeys;

    public SoccerImageCache(FragmentActivity activity) {
        this.context = activity;
        this.diskCache = new FileCache(activity);
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("soccerimage")) {
            String string = sharedPreferences.getString("soccerimage", "");
            if (!string.isEmpty()) {
                // A list such as "a;b;" splits to {a, b}, since split drops trailing empty
                // strings.
                this.savedKeys = new HashSet(Arrays.asList(string.split(";")));
            }
        }
        SharedPreferences sharedPreferences2 = activity.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
        // A missing version reads as -1, so a first run counts as a change unless the constant
        // itself is -1; the new version is committed before any cleanup.
        boolean z = sharedPreferences2.getInt("soccerimage_version", -1) != AppConstants.soccerImageVersion;
        if (z) {
            sharedPreferences2.edit().putInt("soccerimage_version", AppConstants.soccerImageVersion).commit();
        }
        // Cleanup needs the loaded list to know which per-URL entries to remove, so it is skipped
        // when savedKeys is null.
        if (z && this.savedKeys != null) {
            SharedPreferences.Editor edit = activity.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).edit();
            for (String str : this.savedKeys) {
                edit.remove("soccerimage" + str);
            }
            edit.remove("soccerimage");
            this.savedKeys = null;
            edit.commit();
        }
    }

    /**
     * Returns the commit result; e.g. stored "a;b;" with keys {b, c} becomes "a;b;c;".
     */
    private boolean saveKeys(String[] keys) {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        String stored = sharedPreferences.getString("soccerimage", "");
        Set<String> storedKeys = new HashSet<String>(Arrays.asList(stored.split(";")));
        StringBuilder stringBuilder = new StringBuilder(stored);
        int i = 0;
        // Each key not yet in the stored list is appended to it.
        while (i < keys.length) {
            if (storedKeys.add(keys[i])) {
                stringBuilder.append(keys[i]).append(";");
            }
            i++;
        }
        edit.putString("soccerimage", stringBuilder.toString());
        return edit.commit();
    }

    @Override
    public final Bitmap get(String str) {
        return fetchBitmap(str);
    }

    private Bitmap fetchBitmap(String url) {
        // The file name is the decimal hashCode of the URL, so URLs with equal hashes share one
        // file.
        File file = new File(this.diskCache.cacheDir, String.valueOf(url.hashCode()));
        Bitmap decodeSampled = decodeSampled(file);
        if (decodeSampled != null) {
            return decodeSampled;
        }
        try {
            Bitmap bitmap;
            ByteArrayOutputStream byteArrayOutputStream;
            // For a URL already in cachedKeys no download is tried: a missing preference entry, or
            // the value "photo", yields null.
            if (cachedKeys != null && cachedKeys.contains(url)) {
                SharedPreferences sharedPreferences = this.context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
                if (sharedPreferences.contains("soccerimage" + url)) {
                    String string = sharedPreferences.getString("soccerimage" + url, "");
                    assert string != null;
                    if (!string.equals("photo")) {
                        byte[] decode = Base64.decode(string, Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(decode));
                    } else {
                        bitmap = null;
                    }
                    return bitmap;
                }
                return null;
            }
            URL url2 = new URL(url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url2.openConnection();
            try {
                // Connect and read each time out after 30 seconds; the nested finally blocks close
                // the file, then the stream, then disconnect, even when the copy fails.
                httpURLConnection.setConnectTimeout(30000);
                httpURLConnection.setReadTimeout(30000);
                httpURLConnection.setInstanceFollowRedirects(true);
                InputStream inputStream = httpURLConnection.getInputStream();
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        GameUtils.copyStream(inputStream, fileOutputStream);
                    } finally {
                        fileOutputStream.close();
                    }
                } finally {
                    inputStream.close();
                }
            } finally {
                httpURLConnection.disconnect();
            }
            // If the file can't be decoded, bitmap is null and compress below throws, which the
            // catch turns into null; the URL is already in cachedKeys by then, so later calls take
            // the preferences branch.
            bitmap = decodeSampled(file);
            if (cachedKeys == null) {
                cachedKeys = new HashSet();
            }
            cachedKeys.add(url);
            byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
            cachedKeys.add(url);
            SharedPreferences.Editor edit = this.context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).edit();
            String str = "soccerimage" + url;
            ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream2);
            edit.putString(str, Base64.encodeToString(byteArrayOutputStream2.toByteArray(), Base64.DEFAULT));
            edit.commit();
            // Recording the URL lets the constructor remove this entry on a version change.
            saveKeys(new String[]{url});
            return bitmap;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads only the bounds first, then halves both sides while each half stays at least 85; e.g.
     * 400x300 gives sample size 2 (200x150), since halving again would make 75. A file that isn't
     * an image yields -1 bounds, size 1 and a null decode.
     */
    private static Bitmap decodeSampled(File f) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            FileInputStream fileInputStream = new FileInputStream(f);
            BitmapFactory.decodeStream(fileInputStream, null, options);
            fileInputStream.close();
            int i = options.outWidth;
            int i2 = options.outHeight;
            int i3 = 1;
            while (i / 2 >= 85 && i2 / 2 >= 85) {
                i /= 2;
                i2 /= 2;
                i3 *= 2;
            }
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = i3;
            fileInputStream = new FileInputStream(f);
            Bitmap decodeStream = BitmapFactory.decodeStream(fileInputStream, null, options2);
            fileInputStream.close();
            return decodeStream;
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    @Override
    public final void clear() {
        // After clear, get must not be called on this instance, since fetchBitmap reads
        // diskCache.cacheDir.
        this.diskCache.clear();
        this.diskCache = null;
    }
}
