/*
 * Holds one static HashMap from String keys to Bitmaps, shared by every caller.
 */
package com.telrorix.testdex;

import android.graphics.Bitmap;

import java.util.HashMap;

public final class BitmapCache
{
  public static HashMap<String, Bitmap> bitmaps = new HashMap<>();
}
