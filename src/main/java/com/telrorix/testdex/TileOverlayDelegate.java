/*
 * Keeps the TileOverlayOptions it was built with, plus a TileSource obtained from those options
 * through the static TileOverlayOptions.ˊ call.
 */
package com.telrorix.testdex;

public final class TileOverlayDelegate implements TileHolder {
  final com.google.android.gms.maps.model.TileOverlayOptions options;
  private final TileSource tileOverlay;
  
  /**
   * options is assigned first because the TileSource lookup reads this.options.
   */
  public TileOverlayDelegate(com.google.android.gms.maps.model.TileOverlayOptions options) {
    this.options = options;
    tileOverlay = com.google.android.gms.maps.model.TileOverlayOptions.ˊ(this.options);
  }
}
