/*
 * Gives every implementing type one shared empty Tile constant, EMPTY_TILE.
 */
package com.telrorix.testdex;

import com.google.android.gms.maps.model.Tile;

public interface TileHolder {
  Tile EMPTY_TILE = new Tile();
}
