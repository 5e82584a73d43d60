/*
 * Static holders shared across the game for sprite sheets, a font, a default scale and the app
 * Context; all start null or zero.
 */
package com.telrorix.testdex;

import android.content.Context;

public final class GameAssets {
	public static int defaultScale;
	public static SpriteSheet texture;
	public static SpriteSheet iconTexture;
	public static SpriteSheet buttonTexture;
	public static SpriteSheet smallTexture;
	public static Font atlasRegistry;

	public static Context appContext = null;

}
