/*
 * Supplies a bitmap of a fixed size in which every pixel is 0, which in ARGB is fully transparent.
 * The size is set at construction and reported by getWidth and getHeight. createBitmap builds a
 * new bitmap on each call.
 */
package com.telrorix.testdex;

import android.graphics.Bitmap;

public final class EmptyBitmapSource
        extends BitmapSourceBase
        implements BitmapProvider
{
    private final int width;
    private final int height;

    public EmptyBitmapSource(int width, int height)
    {
        this(width, height, (byte) 0);
    }

    private EmptyBitmapSource(int width, int height, byte data)
    {
        this.width = width;
        this.height = height;
    }

    @Override
    public final int getWidth()
    {
        return width;
    }

    @Override
    public final int getHeight()
    {
        return height;
    }

    @Override
    public final Bitmap createBitmap(Bitmap.Config localConfig)
    {
        int[] arrayOfInt = new int[width * height];
        for (int i = 0; i < height; i++)
        {
            for (int j = 0; j < width; j++)
            {
                // Row-major index: in a 3-wide bitmap, row 1, column 2 is index 2 + 1 * 3 = 5.
                arrayOfInt[(j + i * width)] = 0;
            }
        }
        return Bitmap.createBitmap(arrayOfInt, width, height, localConfig);
    }

    @Override
    public final String toString()
    {
        StringBuilder localStringBuilder = new StringBuilder(String.valueOf(getClass().getSimpleName()));
        // Example: a 3 x 2 source prints as EmptyBitmapSource(3 x 2).
        return localStringBuilder.append("(").append(width).append(" x ").append(height).append(")").toString();
    }
}
