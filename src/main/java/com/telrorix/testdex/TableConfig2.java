/*
 * Table sizes, each holding the byte 2, 4 or 6 in value.
 */
package com.telrorix.testdex;

public final class TableConfig2 {
   public static enum TableSize {
      TABLE2((byte)2),
      TABLE4((byte)4),
      TABLE6((byte)6);

      public byte value;
      private TableSize(byte value) {
         this.value = value;
      }
   }
}
