/*
 * Reads an optional int array from an extra packet and passes it to onCardsReceived. The value
 * passed is null when the leading flag is false.
 */
package com.telrorix.testdex;

public final class IntArrayPacketHandler extends ServerMessageHandler {
  public IntArrayPacketHandler(LodeTypeActivity paramActivity) {
    super(paramActivity);
  }
  
  @Override
  protected final void onExtraPacket(PacketReader paramPacketReader) {
    int[] arrayOfInt = null;
    if (paramPacketReader.readBoolean()) {
      int count = paramPacketReader.readInt();
      // Initial capacity is capped at 16 and doubles as needed, so a large count allocates nothing
      // up front. A count of 20 grows the array from 16 to 32, then trims it to 20; a negative
      // count gives an empty array.
      int[] values = new int[Math.max(0, Math.min(count, 16))];
      int n = 0;
      for (int i = 0; i < count; i++) {
        int value = paramPacketReader.readInt();
        if (n == values.length)
          values = java.util.Arrays.copyOf(values, Math.max(1, values.length * 2)); 
        values[n++] = value;
      } 
      arrayOfInt = (n == values.length) ? values : java.util.Arrays.copyOf(values, n);
    } 
    ((CardCallback)this.gameUi).onCardsReceived(arrayOfInt);
  }
}
