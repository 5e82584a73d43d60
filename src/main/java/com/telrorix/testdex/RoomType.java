/*
 * Room kinds that RoomTypeMapper numbers and picks from a level byte.
 */
package com.telrorix.testdex;

public enum RoomType {
   BINH_DAN,
   DAI_GIA,
   VIP,
   SOLO,
   RANDOM;
}
