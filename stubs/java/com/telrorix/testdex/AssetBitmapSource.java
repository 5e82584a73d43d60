// Stand-in for the 2D engine the game tables draw with: a PNG read from the app's assets.
package com.telrorix.testdex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the asset once, returning that Bitmap for any config; a failed read gives a null, 0 x 0
 * source.
 */
public final class AssetBitmapSource extends BitmapSourceBase {
    private final String path;
    private final Bitmap bitmap;

    public AssetBitmapSource(Context context, String path) {
        this.path = path;
        Bitmap decoded = null;
        try (InputStream in = context.getAssets().open(path)) {
            decoded = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e("AssetBitmapSource", "cannot load " + path, e);
        }
        this.bitmap = decoded;
    }

    @Override
    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    public Bitmap createBitmap(Bitmap.Config config) {
        return bitmap;
    }

    @Override
    public String toString() {
        return "AssetBitmapSource(" + path + ")";
    }
}
