/*
 * Places a card actor at one of four screen slots. onSelect records the slot in slotCol and runs
 * its layoutSlotN, which takes the anchor from getSlotX and getSlotY, recentres, refreshes labels
 * and sets a target offset. Subclasses override these steps and call up first. reset reapplies the
 * stored slot's layout before updating layout.
 */
package com.telrorix.testdex;

public class MoveStateSprite extends CardActor {
   public MoveStateSprite(ItemInfo info) {
      super(info);
   }

   @Override
   public void reset() {
      super.reset();
      this.onSelect(this.slotCol);
      this.updateLayout();
   }

   @Override
   public void setHand(TicketList cards) {
      super.setHand(cards);
      // anchorX is forced to 50 before updateLayout, whatever the slot.
      this.anchorX = 50.0F;
      this.updateLayout();
   }

   @Override
   public final void onSelect(int slot) {
      this.slotCol = slot;
      switch(slot) {
      case 0:
         this.layoutSlot0();
         return;
      case 1:
         this.layoutSlot1();
         return;
      case 2:
         this.layoutSlot2();
         return;
      case 3:
         this.layoutSlot3();
         return;
      // Any other slot value is stored but lays nothing out.
      default:
      }
   }

   protected void layoutSlot0() {
      float x = getSlotX(0);
      float y = getSlotY(0);
      this.anchorX = x;
      this.anchorY = y;
      this.centerRoot();
      this.updateLabels();
      // Target offsets from the anchor differ per slot: slot 0 is -50 in x, slot 1 is -150 in x,
      // slot 2 is -50 in x and +20 in y, and slot 3 has none.
      this.targetX = this.anchorX - 50.0F;
      this.targetY = this.anchorY;
   }

   protected void layoutSlot1() {
      float x = getSlotX(1);
      float y = getSlotY(1);
      this.anchorX = x;
      this.anchorY = y;
      this.centerRoot();
      this.updateLabels();
      this.targetX = this.anchorX - 150.0F;
      this.targetY = this.anchorY;
   }

   protected void layoutSlot2() {
      float x = getSlotX(2);
      float y = getSlotY(2);
      this.anchorX = x;
      this.anchorY = y;
      this.centerRoot();
      this.updateLabels();
      this.targetX = this.anchorX - 50.0F;
      this.targetY = this.anchorY + 20.0F;
   }

   protected void layoutSlot3() {
      float x = getSlotX(3);
      float y = getSlotY(3);
      this.anchorX = x;
      this.anchorY = y;
      this.centerRoot();
      this.updateLabels();
      this.targetX = this.anchorX;
      this.targetY = this.anchorY;
   }

   /**
    * With a screen width of 800, slots 0 to 3 give (400, 380), (750, 240), (400, 60) and (50,
    * 240); unknown slots fall back to slot 3's (50, 240).
    */
   public static float getSlotX(int slot) {
      switch(slot) {
      case 0:
         return GameEngine.screenWidth / 2;
      case 1:
         return GameEngine.screenWidth - 50;
      case 2:
         return GameEngine.screenWidth / 2;
      case 3:
         return 50.0F;
      default:
         return 50.0F;
      }
   }

   public static float getSlotY(int slot) {
      switch(slot) {
      case 0:
         return 380.0F;
      case 1:
         return 240.0F;
      case 2:
         return 60.0F;
      case 3:
         return 240.0F;
      default:
         return 240.0F;
      }
   }
}
