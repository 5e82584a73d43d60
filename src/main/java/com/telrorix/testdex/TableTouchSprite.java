/*
 * Touch area placed at 0,0 that asks the table screen for a new round on touch events of type 1.
 */
package com.telrorix.testdex;

final class TableTouchSprite extends Camera {
   final TableScreen host;

   TableTouchSprite(TableScreen host, Grid context) {
      super(0.0F, 0.0F, context);
      this.host = host;
   }

   @Override
   public final boolean onTouch(GameEvent event, float x, float y) {
      // Type 1 falls through to default, so every event type returns true.
      switch (event.getType()) {
         case 1:
            this.host.requestNewRound();
         default:
            return true;
      }
   }
}
