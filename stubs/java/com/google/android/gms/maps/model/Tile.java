// Stand-in for Play services maps' Tile (the app shows no map): the empty tile that TileHolder keeps.
package com.google.android.gms.maps.model;

public final class Tile {
}
