package com.telrorix.testdex;

import android.content.Context;

/**
 * Static holders start null. SeatLayoutController reads texture when constructed, so texture must
 * be assigned before that.
 */
public final class GameAssets {
	public static int defaultScale;
	public static TextureRegion texture;
	public static TextureRegion iconTexture;
	public static TextureRegion buttonTexture;
	public static TextureRegion smallTexture;
	public static AtlasRegistry atlasRegistry;

	public static Context appContext = null;

}
