/*
 * getOrdinalMap builds an array from RoomType ordinal to a fixed code from 1 to 5 and caches it in
 * a static field. typeForLevel picks a room type by level range.
 */
package com.telrorix.testdex;

public final class RoomTypeMapper {
   private static int[] ordinalMapCache;

   public static int[] getOrdinalMap() {
      int[] map;
      // Built on the first call only; later calls return the cached array.
      if ((map = ordinalMapCache) == null) {
         map = new int[RoomType.values().length];

         try {
            map[RoomType.BINH_DAN.ordinal()] = 1;
         } catch (NoSuchFieldError e) {
            ;
         }

         try {
            map[RoomType.DAI_GIA.ordinal()] = 2;
         } catch (NoSuchFieldError e) {
            ;
         }

         try {
            map[RoomType.RANDOM.ordinal()] = 5;
         } catch (NoSuchFieldError e) {
            ;
         }

         try {
            map[RoomType.SOLO.ordinal()] = 4;
         } catch (NoSuchFieldError e) {
            ;
         }

         try {
            map[RoomType.VIP.ordinal()] = 3;
         } catch (NoSuchFieldError e) {
            ;
         }

         ordinalMapCache = map;
      }

      return map;
   }

   public static RoomType typeForLevel(byte level) {
      // Example: 33 gives DAI_GIA and 100 gives RANDOM; levels above 120, and any level at or
      // below 30 including negatives, give BINH_DAN.
      return level <= 30 ? RoomType.BINH_DAN : (level <= 35 ? RoomType.DAI_GIA : (level <= 40 ? RoomType.VIP : (level <= 80 ? RoomType.SOLO : (level <= 120 ? RoomType.RANDOM : RoomType.BINH_DAN))));
   }
}
