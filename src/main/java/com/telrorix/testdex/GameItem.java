/*
 * Holds one item's name, display texts, amount with its limit, shop group, level, selection flag
 * and whether shop lists leave it out.
 */
package com.telrorix.testdex;

public class GameItem {
   public String name;
   public String title;
   public String description;
   public int amount;
   public int limit;
   public ShopItemType group;
   public byte level;
   boolean selected = false;
   /** Kept out of the shop lists (rewards). */
   public boolean hidden;


   public GameItem(String name, int amount, int limit) {
      this.name = name;
      this.amount = amount;
      this.limit = limit;
   }
}
