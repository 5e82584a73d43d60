package com.telrorix.testdex;

/**
 * Lays items out in two rows, filling them column by column.
 */
public final class TwoColumnLayout extends SpreadLayout {

  @Override
  protected final float computeX(final int index) {
    float x = this.x;
    if (centerLastRow) {
    	// Example: 6 items give 3 columns, centred at anchorX - (2 * columnSpacing + itemWidth) /
    	// 2. Even indices go to row 0, odd ones to row 1.
    	final int steps = (size() + 1) / 2;
      x -= ((columnSpacing * (steps - 1)) + itemWidth) / 2.0f;
    }
    x += (columnSpacing * (index / 2));
    return x;
  }

  @Override
  protected final float computeY(final int index) {
    return y - (itemHeight / 2) + (rowSpacing * (index % 2));
  }
}
