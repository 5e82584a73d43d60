/*
 * Lays seats out in levels. Each added seat records a level number in indices, which either
 * repeats the last level or starts the next one. layoutChildren spreads the levels around the
 * center point by stepX and stepY and lines up each level's seats by spacingX and spacingY. It
 * then posts an update task to the engine when a seat listener is set.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;

public final class GridArranger extends SeatList {
   public float spacingX;
   public float spacingY;
   public float stepX;
   public float stepY;
   /**
    * Level of each seat added through addSeat or placeNextLevel, in seat order. Values never
    * decrease, so the last entry is the highest level.
    */
   public List<Integer> indices = new ArrayList<>();

   @Override
   public final void addSeat(byte first, byte second) {
      // The first seat starts at level 0; later ones join the current last level.
      int level = this.indices.size() > 0 ? this.indices.get(this.indices.size() - 1).intValue() : 0;
      this.indices.add(Integer.valueOf(level));
      super.addSeat(first, second);
   }

   public final void placeNextLevel(byte first, byte second) {
      int level = this.indices.size() > 0 ? this.indices.get(this.indices.size() - 1).intValue() + 1 : 0;
      this.indices.add(Integer.valueOf(level));
      super.addSeat(first, second);
   }

   public final float getStartX() {
      if(this.indices.size() == 0) {
         return this.centerX;
      }

      int level = this.indices.get(this.indices.size() - 1).intValue();
      // Shifts back by half the signed span of all levels and half an item, e.g. centerX 200,
      // stepX 40, last level 2, itemWidth 30 gives 200 - 40 - 15 = 145.
      return this.centerX - this.stepX * (level / 2.0F) - this.itemWidth / 2;
   }

   public final float getStartY() {
      if(this.indices.size() == 0) {
         return this.centerY;
      }

      int level = this.indices.get(this.indices.size() - 1).intValue();
      return this.centerY - this.stepY * (level / 2.0F) - this.itemHeight / 2;
   }

   @Override
   public final void layoutChildren() {
      if(this.indices.size() == 0) {
         return;
      }

      // With absolute steps, higher levels in layoutChildren always lie toward larger x and y,
      // whatever the sign of stepX and stepY.
      float absStepX = Math.abs(this.stepX);
      float absStepY = Math.abs(this.stepY);
      int lastLevel = this.indices.get(this.indices.size() - 1).intValue();

      for(int level = 0; level <= lastLevel; ++level) {
         int count = 0;
         for(int i = 0; i < this.size(); ++i) {
            if(this.indices.get(i).intValue() == level) {
               ++count;
            }
         }

         // Center each level around the start point, then center its seats within the level.
         float centerX = this.centerX - (lastLevel / 2.0F - level) * absStepX;
         // With last level 2 and a step of 40, level 0 is centered 40 before the center point,
         // level 1 on it and level 2 40 past it.
         float centerY = this.centerY - (lastLevel / 2.0F - level) * absStepY;
         // The level's width is count - 1 gaps plus one item, e.g. 3 seats, spacingX 20, itemWidth
         // 30 give 70, so left is 35 before the level center.
         float left = centerX - (this.spacingX * (count - 1) + this.itemWidth) / 2.0F;
         float top = centerY - (this.spacingY * (count - 1) + this.itemHeight) / 2.0F;
         int position = 0;

         for(int i = 0; i < this.size(); ++i) {
            if(this.indices.get(i).intValue() == level) {
               this.get(i).setToggled(false);
               // Z order grows with the seat index, offset by seatCount.
               this.get(i).setZOrder(this.seatCount + i);
               this.get(i).setPosition(this.spacingX * position + left, this.spacingY * position + top);
               ++position;
            }
         }
      }

      // Listener notification is deferred by posting an UpdateTask to the engine instead of
      // running inline.
      if(this.seatListener != null) {
         Engine engine = GameEngine.engine;
         UpdateTask task = new UpdateTask(this);
         engine.poster.postRunnable(task);
      }
   }
}
